/*
 * Ad network that reports failure from every override: it is never available, fills no view, and
 * its show returns false without touching the activity or the container.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that never shows anything.
 */
public final class EmptyAdNetwork extends AdNetwork {
  /**
   * {@inheritDoc}
   */
  @Override
  protected int getLayoutId() {
    // Layout id 0 is never inflated here, because show is overridden and returns before any
    // inflation.
    return 0;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean isAvailable() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean fillView(final Activity activity, final View adView) {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean show(final Activity activity, final ViewGroup container,
      final AdConfig config) {
    return false;
  }
}
