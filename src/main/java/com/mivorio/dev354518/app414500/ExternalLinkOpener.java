package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link outside the app, in whatever the system has for it.
 */
final class ExternalLinkOpener {
    private ExternalLinkOpener() {
    }

    /**
     * @throws android.content.ActivityNotFoundException when nothing can view the link
     */
    static void openLink(final Context context, final String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
