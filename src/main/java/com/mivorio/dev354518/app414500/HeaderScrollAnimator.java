/*
 * Runnable that reposts itself on a Handler to move PullToRefreshBase's header scroll with
 * ease-in-out timing. It stops when the target is reached or stop is called. The first run only
 * records the start time, and each later run sets the interpolated position.
 */
package com.mivorio.dev354518.app414500;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

// Scrolls the header from fromY to toY over 190 ms, one frame every 16 ms
final class HeaderScrollAnimator
  implements Runnable
{
  private final int fromY;
  private final int toY;
  private boolean running = true;
  private long startTime = -1L;
  private int currentY = -1;
  private final Handler handler;
  private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
  final PullToRefreshBase pullToRefreshBase;
  
  public HeaderScrollAnimator(PullToRefreshBase pullToRefreshBase, Handler handler, int fromY, int toY)
  {
    this.pullToRefreshBase = pullToRefreshBase;
    this.handler = handler;
    this.fromY = fromY;
    this.toY = toY;
  }
  
  @Override
  public final void run()
  {
    if (this.startTime == -1L)
    {
      this.startTime = System.currentTimeMillis();
    }
    else
    {
      // Progress is in thousandths, clamped to 0..1000. For example, 95 ms gives 95*1000/190 =
      // 500, the curve gives 0.5 there, and a move from 0 to -100 puts the header at -50.
      long elapsed = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / 190L, 1000L), 0L);
      int delta = Math.round(this.interpolator.getInterpolation((float)elapsed / 1000.0F) * (this.fromY - this.toY));
      this.currentY = (this.fromY - delta);
      this.pullToRefreshBase.setHeaderScroll(this.currentY);
    }
    // Once progress reaches 1000 the interpolation is 1 and currentY equals toY, so posting ends
    // there.
    if ((this.running) && (this.toY != this.currentY)) {
      this.handler.postDelayed(this, 16L);
    }
  }
  
  public final void stop()
  {
    this.running = false;
    this.handler.removeCallbacks(this);
  }
}
