package com.mivorio.dev354518.app414500;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

/**
 * Uses the same order as AnalyticsPrefListener: "Disabled" is logged and dispatched before the
 * change, "Enabled" after it. Returning true keeps the change.
 */
final class AnalyticsPrefListenerAlt
  implements Preference.OnPreferenceChangeListener
{
  @Override
  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    boolean bool1;
    if (!((Boolean)paramObject).booleanValue()) {
      bool1 = true;
    } else {
      bool1 = false;
    }
    if (bool1)
    {
      AnalyticsHelper.trackAdEvent("Analytics", "Disabled in Prefs");
      GAServiceManager.getInstance().dispatch();
    }
    Token localToken = TokenHolder.token;
    if (!bool1) {
      AnalyticsHelper.trackAdEvent("Analytics", "Enabled in Prefs");
    }
    return true;
  }
}
