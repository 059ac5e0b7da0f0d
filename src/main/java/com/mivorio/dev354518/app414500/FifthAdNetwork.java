/*
 * An ad network whose every answer is no: unavailable, layout 0, no view filled and no ad shown.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class FifthAdNetwork
  extends AdNetwork
{
  @Override
  protected final boolean fillView(Activity activity, View view)
  {
    return false;
  }
  
  @Override
  protected final int getLayoutId()
  {
    return 0;
  }
  
  @Override
  protected final boolean isAvailable()
  {
    return false;
  }
  
  /**
   * Always false; the container is left untouched and nothing appears.
   */
  @Override
  public final boolean show(Activity activity, ViewGroup container, AdConfig config)
  {
    return false;
  }
}
