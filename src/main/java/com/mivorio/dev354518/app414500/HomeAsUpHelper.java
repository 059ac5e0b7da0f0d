package com.mivorio.dev354518.app414500;

import android.app.Activity;

public final class HomeAsUpHelper
{
  private boolean computed = false;
  private boolean useHomeAsUp = false;
  
  // The answer is worked out on the first call and cached afterwards
  public final boolean shouldUseHomeAsUp(Activity activity, String mode)
  {
    if (!this.computed)
    {
      // True unless mode is "none" and there is no action bar. Later calls ignore their arguments,
      // even a different activity.
      this.useHomeAsUp = (!"none".equals(mode)) || (ActionBarHelper.getActionBar(activity) != null);
      this.computed = true;
    }
    return this.useHomeAsUp;
  }
}
