/*
 * Handles changes to the analytics checkbox when the GA back end is on, reporting each change as
 * an event and applying it as the GA opt-out.
 */
package com.mivorio.dev354518.app414500;

import android.preference.Preference;

import com.google.analytics.tracking.android.GAServiceManager;

final class AnalyticsPrefListener
  implements Preference.OnPreferenceChangeListener
{
  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // newValue is the checkbox's new Boolean, so unchecking gives optOut true.
    boolean optOut = !(Boolean) newValue;
    if (optOut)
    {
      // Sent and flushed while still opted in; the matching enable event below is sent only after
      // the opt-out is cleared.
      AnalyticsHelper.trackAdEvent("Analytics", "Disabled in Prefs");
      GAServiceManager.getInstance().dispatch();
    }
    Analytics.getInstance().setOptOut(optOut);
    if (!optOut) {
      AnalyticsHelper.trackAdEvent("Analytics", "Enabled in Prefs");
    }
    // Returning true lets the checkbox store its new value.
    return true;
  }
}
