/*
 * Sets a view to GONE when its animation ends. The view is held only through a weak reference, so
 * this listener does not keep it alive.
 */
package com.mivorio.dev354518.app414500;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityEndListener implements Animation.AnimationListener {
	final WeakReference<View> viewRef;
	final int hiddenVisibility;

    public VisibilityEndListener(View view) {
        this.viewRef = new WeakReference<View>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
		// The view may already have been collected; in that case nothing is done.
		View view = viewRef.get();
		if (view != null) {
			view.setVisibility(hiddenVisibility);
		}
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
