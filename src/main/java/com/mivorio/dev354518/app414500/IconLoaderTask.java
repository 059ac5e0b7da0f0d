/*
 * Background work for IconLoader. It drains the owner's request queue and serves each request
 * either from the cache or from the owner's typed array. A cache hit is posted as a CacheDelivery;
 * a fresh load is stored in the cache and posted as a DrawableDelivery. Both go through
 * owner.handler, so callbacks run on the handler's thread. The whole drain holds the task's
 * monitor, which is the same lock loadIcon takes when it adds to the queue.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoaderTask implements Runnable {
    final IconLoader owner;
    private IconLoaderTask(final IconLoader theOwner) {
        super();
        this.owner = theOwner;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is never read.
     */
    IconLoaderTask(final IconLoader theOwner, final byte unused) {
        this(theOwner);
    }

    @Override
    public void run() {
        // Holding the lock for the whole drain means a concurrent loadIcon blocks until the queue
        // is empty, and the list is only changed under this lock.
        synchronized (this) {
            while (owner.queue.size() > 0) {
                final IconRequest request = owner.queue.remove(0);
                
                if (request != null) {
                    // Both checks are needed, because containsDrawable only looks at the key,
                    // while getDrawable can still return null, as LruDrawableCache does once its
                    // context has been collected.
                    if (owner.cache.containsDrawable(request.iconIndex)
                        && owner.cache.getDrawable(request.iconIndex) != null) {
                        owner.handler.post(new CacheDelivery(this, request));
                    } else {
                        Context context = null;
                        if (owner.contextRef != null) {
                            context = owner.contextRef.get();
                        }
                      
                        TypedArray iconArray = null;
                        if (owner.iconArrayRef != null) {
                            iconArray = owner.iconArrayRef.get();
                        }
                        
                        // If the array has been collected, it is rebuilt from the context's
                        // resources before the request is given up.
                        if (iconArray == null && context != null) {
                            owner.reloadIcons(context.getResources());
                            if (owner.iconArrayRef != null) {
                                iconArray = owner.iconArrayRef.get();
                            }
                        }
                        
                        if (context != null && iconArray != null 
                                && request != null) {
                            // The index must lie below both 0x00FFFFFF and the array length. For
                            // example, index 5 on a 3-item array is skipped, and its callback is
                            // never called.
                            if (request.iconIndex >= 0
                                    && request.iconIndex < 0x00FFFFFF
                                    && (request.iconIndex 
                                            < iconArray.length())) {
                              // A resource that cannot be found drops the request without a
                              // callback.
                              try {
                                  final Drawable drawable =
                                          iconArray.getDrawable(
                                                  request.iconIndex);
                                  if (drawable != null) {
                                      // The drawable is stored before posting, so a later request
                                      // for the same index is served from the cache path.
                                      owner.cache.putDrawable(
                                              request.iconIndex,
                                              drawable);
                                      owner.handler.post(
                                              new DrawableDelivery(this,
                                                      request, drawable));
                                  }
                              } catch (final Resources.NotFoundException exception) {
                                  //drawable not found in resource, do nothing.
                              }
                            }
                        }
                    }
                }
            }
        }
    }
}
