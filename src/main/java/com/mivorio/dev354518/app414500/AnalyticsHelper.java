/*
 * Static facade that fans each tracking call out to up to three back ends chosen by static flags:
 * EasyTracker, the Analytics singleton and an ad hook. The user's choice lives in the default
 * SharedPreferences under enable_analytics, written by setAnalyticsEnabled and read by
 * isAnalyticsEnabled. init should run before the tracking calls so EasyTracker has a context and
 * the Analytics tracker can exist. onStart and onStop report the activity lifecycle, and
 * setupPreferences adds the checkbox screen and binds a change listener to it.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

public final class AnalyticsHelper
{
  // Which analytics back ends are active.
  private static boolean easyTrackerEnabled = true;
  private static boolean gaEnabled = false;
  private static boolean adEnabled = false;
  
  static void setAnalyticsEnabled(Context context, boolean enabled)
  {
    if (context != null)
    {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      if (preferences != null)
      {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("enable_analytics", enabled);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
      }
    }
  }
  
  static void init(Context context)
  {
    if (easyTrackerEnabled) {
      EasyTracker.getInstance().setContext(context);
    }
    if (gaEnabled) {
      Analytics.getInstance().init(context);
    }
  }
  
  /**
   * Adds the analytics screen only if some back end is enabled. The checkbox is wired to GA when
   * gaEnabled is set, or to the alternate listener when adEnabled is set without it.
   */
  static void setupPreferences(SherlockPreferenceActivity activity)
  {
    if (isEnabled())
    {
      activity.addPreferencesFromResource(R.xml.analytics_prefs);
      // Null when the loaded resource has no preference with this key, and then nothing is wired.
      CheckBoxPreference checkBox = (CheckBoxPreference)activity.findPreference("enable_analytics");
      if (checkBox != null)
      {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (preferences != null)
        {
          // The callback overwrites both the stored value and the checkbox with whatever opt-out
          // state the library reports.
          OptOutPreferenceCallback optOutCallback = new OptOutPreferenceCallback(preferences, checkBox);
          if (gaEnabled)
          {
            // Does nothing if Analytics.init never created the GoogleAnalytics instance, leaving
            // the checkbox at its stored value.
            Analytics.getInstance().requestOptOut(optOutCallback);
            checkBox.setOnPreferenceChangeListener(new AnalyticsPrefListener());
          }
          else if (adEnabled)
          {
            checkBox.setOnPreferenceChangeListener(new AnalyticsPrefListenerAlt());
          }
        }
      }
    }
  }
  
  /**
   * Call from onStart and pair with onStop in the activity's onStop, so EasyTracker sees matching
   * start and stop calls.
   */
  static void onStart(Activity activity, String screenName)
  {
    if (easyTrackerEnabled) {
      EasyTracker.getInstance().activityStart(activity);
    }
    if (gaEnabled) {
      Analytics.getInstance().sendView(screenName);
    }
  }
  
  static void onStop(Activity activity)
  {
    if (easyTrackerEnabled) {
      EasyTracker.getInstance().activityStop(activity);
    }
    if (gaEnabled) {
      // Runs only while Analytics sending is enabled, and then only if its tracker exists.
      Analytics.getInstance().sendEmptyEvent();
    }
  }
  
  static void trackAdAction()
  {
    // The ad back end records nothing for an event.
  }
  
  static void trackAdClicked()
  {
    trackAdEvent("AdMob", "Clicked");
  }
  
  static void trackAdEvent(String category, String action)
  {
    // One call reaches each enabled back end in turn: EasyTracker, then the Analytics singleton,
    // then the ad hook; each checks its own flag.
    trackEvent(category, action);
    trackGaEvent(category, action);
    trackAdAction();
  }
  
  static void trackAdFailed()
  {
    trackAdEvent("AdMob", "Failed (Nothing Received)");
  }
  
  static void trackAdReceived()
  {
    trackAdEvent("AdMob", "Received");
  }
  
  static boolean isAnalyticsEnabled(Context context)
  {
    boolean enabled = false;
    if (context != null)
    {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      if (preferences != null) {
        // A missing key counts as enabled, so analytics is on until the user turns it off; a null
        // context yields false.
        enabled = preferences.getBoolean("enable_analytics", true);
      }
    }
    return enabled;
  }
  
  static boolean isEnabled()
  {
    return (easyTrackerEnabled) || (gaEnabled) || (adEnabled);
  }
  
  static void trackEvent(String category, String action)
  {
    if (easyTrackerEnabled)
    {
      EasyTracker.getInstance();
      // Label and value are passed as null.
      EasyTracker.getTracker().sendEvent(category, action, null, null);
    }
  }
  
  static void trackGaEvent(String category, String action)
  {
    if (gaEnabled)
    {
      Analytics.getInstance();
      // Events reach Analytics only while its sendingDisabled flag is false, a check
      // Analytics.sendEvent does not make by itself.
      if (!Analytics.isSendingDisabled()) {
        Analytics.getInstance().sendEvent(category, action, null, null);
      }
    }
  }
  
  static void trackView(String screenName)
  {
    if (easyTrackerEnabled)
    {
      EasyTracker.getInstance();
      // Only EasyTracker gets the view; the Analytics singleton is not told.
      EasyTracker.getTracker().sendView(screenName);
    }
  }
}
