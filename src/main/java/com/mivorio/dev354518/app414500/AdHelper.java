package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The screens' one door to the ad layer: the banner with its fallback networks, and the
 * interstitial shown between screens.
 */
public final class AdHelper {
    /**
     * This app's banner network. It has no ads available, so the fallback networks are asked.
     */
    private static final AdNetwork bannerNetwork = new EmptyAdNetwork();
    private static final AdFallbackManager fallbackManager = new AdFallbackManager();
    private static InterstitialController interstitialController;

    private AdHelper() {
    }

    /**
     * Shows the banner in the container, or hands the container to the fallback networks. With
     * fallbackOnly set the banner network is passed over.
     */
    static void attach(final Activity activity, final ViewGroup container, final AdConfig config,
            final boolean fallbackOnly) {
        if (interstitialController == null) {
            interstitialController = new InterstitialController(activity);
        }
        if (fallbackOnly || !bannerNetwork.show(activity, container, config)) {
            bannerNetwork.listener = fallbackManager;
            fallbackManager.resetFallbackIndex();
            fallbackManager.getNextFallbackNetwork(activity, container);
        }
        AdFallbackManager.dispatchCreate(activity);
    }

    static void onStart(final Activity activity) {
        AdFallbackManager.checkFallbackNetworks();
    }

    static void onStop(final Activity activity) {
        AdFallbackManager.checkFallbackNetworksAgain();
    }

    static void onPause(final Activity activity) {
        AdFallbackManager.dispatchPause(activity);
    }

    static void onResume(final Activity activity) {
        AdFallbackManager.dispatchResume(activity);
    }

    static void onDestroy(final Activity activity) {
        AdFallbackManager.dispatchDestroy();
    }

    static void onBackPressed(final Activity activity) {
        fallbackManager.resetFallbackIndex();
    }

    /**
     * Asks for an interstitial to show before the next launch.
     */
    static void prepare() {
        if (interstitialController != null) {
            interstitialController.load();
        }
    }

    /**
     * Shows the interstitial when it is loaded, and its close or failure runs the starter, as its
     * RunPolicy says; otherwise runs the starter at once.
     */
    static void launch(final Activity activity, final IntentStarter starter) {
        final InterstitialController controller = interstitialController;
        if (controller == null || controller.interstitial == null || !controller.interstitial.isLoaded()) {
            starter.run();
            return;
        }
        controller.pendingLaunch = starter;
        controller.interstitial.show();
    }
}
