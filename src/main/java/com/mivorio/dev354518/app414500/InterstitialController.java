/*
 * Holds one interstitial ad and the launch that waits on it. load creates and requests the ad, and
 * AdHelper.launch stores the pending launch before showing it. onInterstitialClosed and
 * onInterstitialFailed run that launch as runPolicy allows.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial between screens and runs the pending launch when its RunPolicy says.
 */
final class InterstitialController {
    final Context context;
    final RunPolicy runPolicy = RunPolicy.RUN_ON_CLOSED_OR_FAILED;
    InterstitialAd interstitial;
    Runnable pendingLaunch;

    InterstitialController(final Context context) {
        // The application context keeps the ad from holding on to the activity that created the
        // controller.
        this.context = context.getApplicationContext();
    }

    void load() {
        // The ad is created and requested only once, and later calls do nothing.
        if (interstitial == null) {
            interstitial = new InterstitialAd(context);
            interstitial.setAdListener(new InterstitialListener(this));
            interstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    void trackResult(final String result) {
        AnalyticsHelper.trackAdEvent("Interstitial", result);
    }

    void onInterstitialClosed() {
        if (runPolicy == RunPolicy.RUN_ON_CLOSED || runPolicy == RunPolicy.RUN_ON_CLOSED_OR_FAILED) {
            runPendingLaunch();
        }
    }

    void onInterstitialFailed() {
        // Under RUN_ON_CLOSED_OR_FAILED, a failed ad still lets the user move on to the next
        // screen.
        if (runPolicy == RunPolicy.RUN_ON_CLOSED_OR_FAILED) {
            runPendingLaunch();
        }
    }

    void runPendingLaunch() {
        // Clearing the field before running stops a second callback, such as a close after a
        // failure, from starting the screen twice.
        final Runnable launch = pendingLaunch;
        pendingLaunch = null;
        if (launch != null) {
            launch.run();
        }
    }
}
