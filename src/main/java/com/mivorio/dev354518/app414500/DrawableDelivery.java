/*
 * Runnable that hands a freshly loaded drawable to the request's callback on the thread of the
 * loader's handler; a request without a callback gets nothing.
 */
package com.mivorio.dev354518.app414500;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {
    final IconRequest request;
    final IconLoaderTask loader;
    final Drawable drawable;

    DrawableDelivery(final IconLoaderTask loader,
            final IconRequest request,
            final Drawable drawable) {
        this.loader = loader;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            request.callback.
                onLoaded(drawable);
        }
    }
}
