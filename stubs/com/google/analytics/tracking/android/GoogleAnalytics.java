/*
 * Stand-in for Google Analytics v2's GoogleAnalytics, which no registry serves. The app's opt-out
 * is stored in the app's shared preferences and reported back as it was set.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.content.SharedPreferences;

public class GoogleAnalytics {
    public interface AppOptOutCallback {
        void reportAppOptOut(boolean optOut);
    }

    private static GoogleAnalytics instance;
    private final SharedPreferences preferences;

    private GoogleAnalytics(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("google_analytics", Context.MODE_PRIVATE);
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public void setAppOptOut(boolean optOut) {
        preferences.edit().putBoolean("app_opt_out", optOut).commit();
    }

    public void requestAppOptOut(AppOptOutCallback callback) {
        callback.reportAppOptOut(preferences.getBoolean("app_opt_out", false));
    }
}
