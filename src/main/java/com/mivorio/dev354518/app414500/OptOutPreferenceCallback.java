package com.mivorio.dev354518.app414500;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.GoogleAnalytics;

/**
 * Writes the inverse of the reported opt-out to preferences and to the checkbox: opted out means
 * analytics disabled and the box unchecked.
 */
final class OptOutPreferenceCallback
  implements GoogleAnalytics.AppOptOutCallback
{
  final SharedPreferences preferences;
  final CheckBoxPreference checkBox;
  
  OptOutPreferenceCallback(SharedPreferences paramSharedPreferences, CheckBoxPreference paramCheckBoxPreference)
  {
    this.preferences = paramSharedPreferences;
    this.checkBox = paramCheckBoxPreference;
  }
  
  @Override
  public final void reportAppOptOut(boolean paramBoolean)
  {
    boolean bool;
    if (!paramBoolean) {
      bool = true;
    } else {
      bool = false;
    }
    SharedPreferences.Editor localEditor = this.preferences.edit();
    localEditor.putBoolean("enable_analytics", bool);
    localEditor.commit();
    this.checkBox.setChecked(bool);
  }
}
