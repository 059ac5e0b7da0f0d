package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Base class for ad networks that inflate an ad view into a container.
 */
public abstract class AdNetwork {  
  /**
   * Listener asked for the next network when this one fails.
   */
  FallbackListener listener;

  /**
   * True if shown.
   */
  boolean shown;

  /**
   * True if ad loaded.
   */
  private boolean loaded;
  
  /**
   * A new network starts neither shown nor loaded.
   */
  public AdNetwork() {
    shown = false;
    loaded = false;
  }

  /**
   * @param activity The activity containing the ad network.
   */
  protected void onCreate(final Activity activity) {}

  /**
   * Checks if network can be used.
   * @return Returns true if network can be used.
   */
  protected abstract boolean isAvailable();

  /**
   * Fills a view inflated from the layout returned by getLayoutId().
   * @param activity The activity instance hosting the ad network view.
   * @param view A view inflated from the layout returned by getLayoutId().
   * @return Returns true if view was successfully filled; otherwise, returns false.
   */
  protected abstract boolean fillView(final Activity activity,
      final View view);
  /**
   * Shows the ad.
   * 
   * @param activity The activity containing the ad network.
   * @param adcontainer The container the ad view is added to.
   * @param config The slide direction for the ad view.
   * @return Returns true if the ad was shown.
   */
  public boolean show(final Activity activity,
      final ViewGroup adcontainer,
      final AdConfig config) {
    boolean result = false;

    // Returns false and adds nothing when activity or container is null, the network is
    // unavailable, or inflation yields null.
    if (activity != null && adcontainer != null) {
      final LayoutInflater inflater = activity.getLayoutInflater();
      final int layoutId = getLayoutId();
      // Inflated with no parent and added to the container afterwards.
      final View v = (isAvailable() && inflater != null)
          ? inflater.inflate(layoutId, null) : null;
          if (v != null) {
            // Once inflation succeeds, the view is added and true returned whatever fillView
            // reports.
            fillView(activity, v);
          }

          if (v != null) {
            adcontainer.addView(v);

            // config must not be null, because switching on a null enum throws
            // NullPointerException.
            switch (config) {
              case UP:
                // Slide view up
                if (AdAnimations.isEnabled(activity)) {
                  // The Handler binds to the calling thread's Looper, so show must run on a looper
                  // thread when animations are enabled.
                  final Handler h = new Handler();
                  // The end Y of -1 is relative to the view's own height, so a 50 px view slides
                  // 50 px up.
                  final TranslateAnimation animation =
                    new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1f);
                  animation.setDuration(500);
                  animation.setInterpolator(new AccelerateInterpolator(1));
                  animation.setAnimationListener(new VisibilityEndListener(v));
                  // Starts after 20000 ms (20 s) and lasts 500 ms. AnimationStarter skips it if
                  // the view is gone or GONE by then.
                  h.postDelayed(new AnimationStarter(v, animation), 
                      20000L);
                }
                break;
              case DOWN:
                // Slide view down
                if (AdAnimations.isEnabled(activity)) {
                  final Handler h = new Handler();
                  // Mirrors UP with end Y 1: one full view height downward.
                  final TranslateAnimation animation = 
                    new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f);
                  animation.setDuration(500);
                  animation.setInterpolator(new AccelerateInterpolator(1));
                  animation.setAnimationListener(new VisibilityEndListener(v));
                  h.postDelayed(new AnimationStarter(v, animation), 
                      20000L);
                }
                break;
              default:
                // Do nothing
            }

            result = true;
          }
    }

    return result;
  }

  /**
   * Gets resource identifier for layout to inflate.
   * @return resource identifier.
   */
  protected abstract int getLayoutId();

  /**
   * @param activity The activity containing the ad network.
   */
  protected void onResume(final Activity activity) {}

  /**
   * @param activity The activity containing the ad network.
   */
  protected void onPause(final Activity activity) {}
}
