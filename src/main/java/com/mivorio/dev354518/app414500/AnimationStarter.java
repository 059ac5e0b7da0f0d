/*
 * Runnable posted with a delay that starts a prepared animation on an ad view, unless the view has
 * been collected or set to GONE in the meantime.
 */
package com.mivorio.dev354518.app414500;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
	
	/**
	 * A weak reference does not stop the view from being garbage collected while the post is
	 * pending.
	 */
	private final WeakReference<View> viewRef;
	private final Animation animation;
	public AnimationStarter(final View aView,
			final Animation anAnimation) {
		viewRef = new WeakReference<View>(aView);
		animation = anAnimation;
	}
	
	/** {@inheritDoc} */
	@Override
	public void run() {
		final View adView = viewRef.get();
		
		if (adView != null && animation != null 
				&& adView.getVisibility() != View.GONE) {
			adView.startAnimation(animation);
		}
	}

}
