package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an intent from an activity when AdHelper runs it.
 */
final class IntentStarter implements Runnable {
    final Activity activity;
    final Intent intent;

    IntentStarter(final Activity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
    }
}
