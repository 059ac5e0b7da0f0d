/*
 * Runnable that shows a short toast with the stored message, using the RssService as its context.
 */
package com.mivorio.dev354518.app414500;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    String message;
    final RssService host;

    public ToastRunnable(RssService host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
    }
}
