package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's one-time start-up step: the first screen that calls it, on the app's first run, opens
 * dialog 0.
 */
final class AppInitializer {
    private AppInitializer() {
    }

    static void initialize(final Activity activity) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!preferences.getBoolean("first_run_done", false)) {
            preferences.edit().putBoolean("first_run_done", true).commit();
            activity.showDialog(0);
        }
    }
}
