/*
 * Ties Custompage207912's WebView load events to the page: each start calls showProgress and each
 * finish calls hideProgress. The constructor keeps only the page and drops its byte argument.
 */
package com.mivorio.dev354518.app414500;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's action-bar progress while a page loads.
 */
final class PageWebClientC extends WebViewClient {
    final Custompage207912 page;

    PageWebClientC(final Custompage207912 page, final byte unused) {
        this.page = page;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        page.showProgress();
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        page.hideProgress();
    }
}
