/*
 * Runnable posted to the loader's handler when a requested icon is already in the cache; when it
 * runs, it reads the drawable from the cache and passes it to the request's callback.
 */
package com.mivorio.dev354518.app414500;

import android.graphics.drawable.Drawable;

final class CacheDelivery implements Runnable {
    final IconRequest request;
    final IconLoaderTask loader;

    CacheDelivery(final IconLoaderTask loader,
            final IconRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        if (request.callback != null) {
            // The cache is read again at delivery time. If the entry is gone or resolves to null
            // by then, the callback is not called at all.
            final Drawable drawable = loader.owner.cache
                    .getDrawable(request.iconIndex);
            if (drawable != null) {
                request.callback.
                    onLoaded(drawable);
            }
        }
    }
}
