/*
 * Routes Custompage207912's WebView geolocation prompts to that page; the constructor keeps only
 * the page.
 */
package com.mivorio.dev354518.app414500;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Answers the page's geolocation prompts from the page's geolocationEnabled flag.
 */
final class PageChromeClientC extends WebChromeClient {
    final Custompage207912 page;

    PageChromeClientC(final Custompage207912 page, final byte unused) {
        this.page = page;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
            final GeolocationPermissions.Callback callback) {
        // The flag is read as each prompt comes, and retain is false, so the WebView asks again
        // next time and a changed flag takes effect.
        callback.invoke(origin, page.geolocationEnabled, false);
    }
}
