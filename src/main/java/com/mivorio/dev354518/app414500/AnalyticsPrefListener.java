package com.mivorio.dev354518.app414500;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

/**
 * Unchecking logs "Disabled" and dispatches before opting out, so that event still leaves.
 * Checking logs "Enabled" after opting back in. Returning true keeps the change.
 */
final class AnalyticsPrefListener
  implements Preference.OnPreferenceChangeListener
{
  @Override
  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    boolean bool;
    if (!((Boolean)paramObject).booleanValue()) {
      bool = true;
    } else {
      bool = false;
    }
    if (bool)
    {
      AnalyticsHelper.trackAdEvent("Analytics", "Disabled in Prefs");
      GAServiceManager.getInstance().dispatch();
    }
    Analytics.getInstance().setOptOut(bool);
    if (!bool) {
      AnalyticsHelper.trackAdEvent("Analytics", "Enabled in Prefs");
    }
    return true;
  }
}
