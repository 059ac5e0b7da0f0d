/*
 * Checkbox listener used when only the ad back end is on: it reports enabling or disabling as an
 * event and flushes GA on disable, but changes no opt-out setting.
 */
package com.mivorio.dev354518.app414500;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class AnalyticsPrefListenerAlt
  implements Preference.OnPreferenceChangeListener
{
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    boolean optOut = !(Boolean) newValue;
    if (optOut)
    {
      AnalyticsHelper.trackAdEvent("Analytics", "Disabled in Prefs");
      GAServiceManager.getInstance().dispatch();
    }
    if (!optOut) {
      AnalyticsHelper.trackAdEvent("Analytics", "Enabled in Prefs");
    }
    // Returning true lets the checkbox store its new value.
    return true;
  }
}
