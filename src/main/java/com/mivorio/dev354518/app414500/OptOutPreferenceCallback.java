/*
 * Receives the library's opt-out answer for the preferences screen and mirrors it into both the
 * stored enable_analytics value and the on-screen checkbox.
 */
package com.mivorio.dev354518.app414500;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class OptOutPreferenceCallback
  implements GoogleAnalytics.AppOptOutCallback
{
  final SharedPreferences preferences;
  final CheckBoxPreference checkBox;
  
  OptOutPreferenceCallback(SharedPreferences preferences, CheckBoxPreference checkBox)
  {
    this.preferences = preferences;
    this.checkBox = checkBox;
  }
  
  @Override
  public final void reportAppOptOut(boolean optOut)
  {
    // The preference means enabled, so the flag is inverted: optOut true stores and shows false.
    boolean enabled = !optOut;
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putBoolean("enable_analytics", enabled);
    editor.commit();
    // Setting the checkbox directly does not call its change listener, so no enable or disable
    // event is tracked here.
    this.checkBox.setChecked(enabled);
  }
}
