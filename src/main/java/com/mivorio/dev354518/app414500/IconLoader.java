/*
 * Loads icon drawables from a typed array resource on a background thread and delivers them
 * through a Handler created with the loader. loadIcon adds an IconRequest to the queue under the
 * task's lock and starts a thread that runs the shared IconLoaderTask. That task drains the queue,
 * consults the DrawableCache, and posts deliveries back to the handler. The context and the typed
 * array are held weakly, and reloadIcons obtains a fresh array when the old one is needed again.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
    /**
     * new Handler() binds to the looper of the thread that constructs the loader, so that thread
     * must have a looper, and every delivery callback runs on it.
     */
    final  Handler handler  = new Handler();
    final DrawableCache cache;
    final ArrayList<IconRequest> queue;
    final IconLoaderTask loaderTask = new IconLoaderTask(this, (byte) 0);
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> iconArrayRef = null;
    /**
     * Kept so that reloadIcons can obtain the same array resource again.
     */
    private int iconArrayId = 0;
    Thread  loaderThread;

    IconLoader(final DrawableCache theCache,
            final Context theContext) {
        super();
        loaderThread = new Thread(loaderTask);
        this.cache = theCache;
        this.queue = new ArrayList<IconRequest>();
        iconArrayId = R.array.activity_000_icons;
        contextRef = new WeakReference<Context>(theContext);
        final Resources resources = theContext.getResources();
        if (resources != null) {
            iconArrayRef =
                        new WeakReference<TypedArray>
                                (resources.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * Queues a request for the icon at iconIndex and runs the loader on a new thread; the
     * callback gets the icon on this loader's handler.
     */
    void loadIcon(final int iconIndex, final DrawableCallback callback) {
        // The byte argument only selects IconRequest's package-visible constructor.
        final IconRequest request = new IconRequest(this, (byte) 0);
        request.iconIndex = iconIndex;
        request.callback = callback;
        synchronized (loaderTask) {
            queue.add(request);
        }
        // A Thread can be started only once, so any thread that has left the NEW state is replaced
        // before start. If an earlier thread is still draining, the new one waits on the task's
        // lock inside run and then finds whatever is left in the queue.
        if (loaderThread.getState() != Thread.State.NEW) {
            loaderThread = new Thread(loaderTask);
        }
        loaderThread.start();
    }

    /**
     * Recycles the current array only if the weak reference still yields it; a collected or
     * never-obtained array is skipped.
     */
    public void recycleIcons() {
        if (iconArrayRef != null) {
            final TypedArray oldArray = iconArrayRef.get();
            if (oldArray != null) {
                oldArray.recycle();
            }
        }
    }

    /**
     * Recycles first and then replaces the reference; with null resources, the old reference is
     * kept.
     */
    public void reloadIcons(final Resources resources) {
        recycleIcons();
        if (resources != null) {
            iconArrayRef =
                new WeakReference<TypedArray>(resources.obtainTypedArray(
                        iconArrayId));
        }
    }
}
