/*
 * An AdNetwork that is never available: show returns false and puts nothing in the container,
 * fillView fills nothing, and getLayoutId gives 0 instead of a layout.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NinthAdNetwork extends AdNetwork {
	
	@Override
	protected final boolean fillView(Activity host, View adView) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	public final boolean show(Activity host, ViewGroup container, AdConfig adConfig) {
		return false;
	}

}
