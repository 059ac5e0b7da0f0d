/*
 * Shows the settings screen as a preference activity. On create it sets up analytics, styles the
 * action bar and builds the analytics preferences, and it reports the screen's start and stop to
 * analytics under the name "Settings".
 */
package com.mivorio.dev354518.app414500;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: the analytics switch.
 */
public class SettingsActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.init(this);
        ActionBarHelper.applyStyle(this, ActionBarHelper.getActionBar(this), ActionBarHelper.getStyle(this));
        AnalyticsHelper.setupPreferences(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.onStart(this, "Settings");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.onStop(this);
    }
}
