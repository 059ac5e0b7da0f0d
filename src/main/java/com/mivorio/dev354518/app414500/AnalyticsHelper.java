package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Sends each tracking call to every enabled back end. Nothing in this class reassigns the flags,
 * so by default only EasyTracker calls reach a service.
 */
public final class AnalyticsHelper
{
  // Which analytics back ends are active.
  private static boolean easyTrackerEnabled = true;
  private static boolean gaEnabled = false;
  private static boolean adEnabled = false;
  
  /**
   * Stores the "enable_analytics" switch. A null context or null preferences leaves the stored
   * value unchanged.
   */
  static void setAnalyticsEnabled(Context paramContext, boolean paramBoolean)
  {
    if (paramContext != null)
    {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
      if (localSharedPreferences != null)
      {
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putBoolean("enable_analytics", paramBoolean);
        localEditor.commit();
      }
    }
  }
  
  /**
   * Gives each enabled back end its context. Analytics.init keeps the context only when its own
   * debug flag is set.
   */
  static void init(Context paramContext)
  {
    if (easyTrackerEnabled) {
      EasyTracker.getInstance().setContext(paramContext);
    }
    if (gaEnabled) {
      Analytics.getInstance().init(paramContext);
    }
    if (adEnabled) {
      Token localToken = TokenHolder.token;
    }
  }
  
  /**
   * Adds the analytics screen only if some back end is enabled. The checkbox is wired to GA when
   * gaEnabled is set, otherwise to the alternate listener.
   */
  static void setupPreferences(SherlockPreferenceActivity paramSherlockPreferenceActivity)
  {
    if (isEnabled())
    {
      paramSherlockPreferenceActivity.addPreferencesFromResource(R.xml.analytics_prefs);
      CheckBoxPreference localCheckBoxPreference = (CheckBoxPreference)paramSherlockPreferenceActivity.findPreference("enable_analytics");
      if (localCheckBoxPreference != null)
      {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramSherlockPreferenceActivity);
        if (localSharedPreferences != null)
        {
          // Keeps the stored switch and the checkbox in step with the opt-out state that GA
          // reports.
          OptOutPreferenceCallback localOptOutPreferenceCallback = new OptOutPreferenceCallback(localSharedPreferences, localCheckBoxPreference);
          if (gaEnabled)
          {
            Analytics.getInstance().requestOptOut(localOptOutPreferenceCallback);
            localCheckBoxPreference.setOnPreferenceChangeListener(new AnalyticsPrefListener());
          }
          else if (adEnabled)
          {
            Token localToken = TokenHolder.token;
            localCheckBoxPreference.setOnPreferenceChangeListener(new AnalyticsPrefListenerAlt());
          }
        }
      }
    }
  }
  
  /**
   * Call from onStart and pair with onStop in the activity's onStop, so EasyTracker sees matching
   * start and stop calls.
   */
  static void onStart(Activity paramActivity, String paramString)
  {
    if (easyTrackerEnabled) {
      EasyTracker.getInstance().activityStart(paramActivity);
    }
    if (gaEnabled) {
      Analytics.getInstance().sendView(paramString);
    }
    if (adEnabled) {
      Token localToken = TokenHolder.token;
    }
  }
  
  static void onStop(Activity paramActivity)
  {
    if (easyTrackerEnabled) {
      EasyTracker.getInstance().activityStop(paramActivity);
    }
    if (gaEnabled) {
      Analytics.getInstance().sendEmptyEvent();
    }
    if (adEnabled) {
      Token localToken = TokenHolder.token;
    }
  }
  
  static void trackAdAction()
  {
    if (adEnabled) {
      Token localToken = TokenHolder.token;
    }
  }
  
  static void trackAdClicked()
  {
    trackAdEvent("AdMob", "Clicked");
  }
  
  /**
   * One ad event goes to every enabled back end, in this order.
   */
  static void trackAdEvent(String paramString1, String paramString2)
  {
    trackEvent(paramString1, paramString2);
    trackGaEvent(paramString1, paramString2);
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
  
  /**
   * Returns true when the key was never written, and false for a null context or null preferences.
   */
  static boolean isAnalyticsEnabled(Context paramContext)
  {
    boolean bool = false;
    if (paramContext != null)
    {
      SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
      if (localSharedPreferences != null) {
        bool = localSharedPreferences.getBoolean("enable_analytics", true);
      }
    }
    return bool;
  }
  
  static boolean isEnabled()
  {
    return (easyTrackerEnabled) || (gaEnabled) || (adEnabled);
  }
  
  static void trackEvent(String paramString1, String paramString2)
  {
    if (easyTrackerEnabled)
    {
      EasyTracker.getInstance();
      EasyTracker.getTracker().sendEvent(paramString1, paramString2, null, null);
    }
  }
  
  /**
   * Sends nothing while Analytics reports sending as disabled, which is its initial state.
   */
  static void trackGaEvent(String paramString1, String paramString2)
  {
    if (gaEnabled)
    {
      Analytics.getInstance();
      if (!Analytics.isSendingDisabled()) {
        Analytics.getInstance().sendEvent(paramString1, paramString2, null, null);
      }
    }
  }
  
  static void trackView(String paramString)
  {
    if (easyTrackerEnabled)
    {
      EasyTracker.getInstance();
      EasyTracker.getTracker().sendView(paramString);
    }
  }
}
