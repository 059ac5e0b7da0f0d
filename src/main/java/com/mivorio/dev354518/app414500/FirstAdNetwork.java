/*
 * An ad network that never has an ad: each method returns false or zero, whatever it is given.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class FirstAdNetwork
  extends AdNetwork
{
  @Override
  protected final boolean fillView(Activity paramActivity, View paramView)
  {
    return false;
  }
  
  /**
   * Layout 0 is the value for which AdViews.obtainView returns null instead of inflating a view.
   */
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
   * False for every activity, container and config; nothing is added.
   */
  @Override
  public final boolean show(Activity paramActivity, ViewGroup paramViewGroup, AdConfig paramAdConfig)
  {
    return false;
  }
}
