/*
 * Opens the settings screen through the settings menu item of three screens and checks that each
 * one starts SettingsActivity. Then, from the last captured intent, it checks that the analytics
 * checkbox starts checked and agrees with AnalyticsHelper. Tapping the checkbox's row turns both
 * the stored preference and AnalyticsHelper off. A freshly built settings activity still shows it
 * off, so the choice is read back from the default shared preferences.
 */
package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static CheckBoxPreference analyticsCheckBox(SettingsActivity settings) {
        return (CheckBoxPreference) settings.findPreference("enable_analytics");
    }

    @Test
    public void settingsFromAnyScreensMenuTurnsAnalyticsOffForGood() {
        Intent settingsIntent = null;
        // Each pass asserts the intent; the loop keeps only the last one, from Rss62098, for
        // building the settings screen.
        for (Class<? extends Activity> screen : new Class[] {MainMenu.class, Custompage207910.class, Rss62098.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(shadowOf(activity).clickMenuItem(R.id.settings));
            settingsIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        assertTrue(analyticsCheckBox(settings).isChecked());
        assertTrue(AnalyticsHelper.isAnalyticsEnabled(settings));

        // Row 0 of the preference list is the analytics checkbox, so tapping it toggles that
        // preference.
        settings.getListView().performItemClick(null, 0, 0);
        assertFalse(analyticsCheckBox(settings).isChecked());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("enable_analytics", true));
        assertFalse(AnalyticsHelper.isAnalyticsEnabled(settings));

        // A second activity from the same intent must read the stored false value rather than the
        // default true.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        assertFalse(analyticsCheckBox(again).isChecked());
        assertFalse(AnalyticsHelper.isAnalyticsEnabled(again));
    }
}
