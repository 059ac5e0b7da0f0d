/*
 * Stand-in for Google Analytics v2's EasyTracker, which no registry serves. It sends nothing:
 * activity starts and stops and every hit stay in its Tracker.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
    private static final EasyTracker instance = new EasyTracker();
    private static final Tracker tracker = new Tracker("easy");
    private Context context;

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public void setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void activityStart(Activity activity) {
        tracker.hits.add("activityStart " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        tracker.hits.add("activityStop " + activity.getClass().getSimpleName());
    }
}
