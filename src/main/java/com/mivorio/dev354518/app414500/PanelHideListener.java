/*
 * Hides a sliding panel by setting it to GONE when its animation ends; start and repeat events do
 * nothing.
 */
package com.mivorio.dev354518.app414500;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

    PanelHideListener(SlidingPanel slide) {
        panel = slide;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
