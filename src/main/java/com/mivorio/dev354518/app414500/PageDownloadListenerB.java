package com.mivorio.dev354518.app414500;

import android.webkit.DownloadListener;

/**
 * Hands a download to the system, as ExternalLinkOpener opens a link.
 */
final class PageDownloadListenerB implements DownloadListener {
    final Custompage207911 page;

    PageDownloadListenerB(final Custompage207911 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(final String url, final String userAgent,
            final String contentDisposition, final String mimetype, final long contentLength) {
        ExternalLinkOpener.openLink(page, url);
    }
}
