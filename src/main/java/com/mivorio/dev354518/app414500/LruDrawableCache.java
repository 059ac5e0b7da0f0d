/*
 * DrawableCache backed by Picasso's LruCache, storing bitmaps keyed by the icon index as a decimal
 * string. putDrawable turns any drawable into a bitmap. getDrawable wraps the bitmap in a new
 * BitmapDrawable with the context's resources, so each call returns a separate drawable object.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
	private final LruCache lruCache;
	/**
	 * Held weakly. Once the context is collected, getDrawable returns null even for cached
	 * bitmaps.
	 */
	private WeakReference<Context> contextRef = null;
	public LruDrawableCache(final Context context) {
		lruCache = new LruCache(context);
		contextRef = new WeakReference<Context>(context);
	}
    /** {@inheritDoc} */
    @Override
    public Drawable getDrawable(int iconIndex) {
        // Keys are decimal strings, so index 7 is stored and looked up as "7".
        final Bitmap bitmap = lruCache.get(Integer
                .toString(iconIndex));
        Resources resources = null;
        if (contextRef != null) {
            final Context context = contextRef.get();
            if (context != null) {
                resources = context.getResources();
            }
        }
        // Returns null when the bitmap is missing or when no resources are reachable.
        if (bitmap != null && resources != null) {
            return new BitmapDrawable(resources, bitmap);
        } else {
            return null;
        }
    }
    /** {@inheritDoc} */
    @Override
    public void putDrawable(int iconIndex, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable without a positive intrinsic size, such as one reporting -1, gets 1 in
            // that dimension. For example, a 48 by -1 drawable becomes a 48x1 bitmap.
            final int width = drawable.getIntrinsicWidth() > 0 ? 
                    drawable.getIntrinsicWidth() : 1;
            final int height = drawable.getIntrinsicHeight() > 0 ? 
                    drawable.getIntrinsicHeight() : 1;          
            bitmap = Bitmap.createBitmap(width, height, 
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // Bounds are set to the full bitmap before drawing, so the drawable paints the whole
            // canvas.
            drawable.setBounds(0, 0, canvas.getWidth(),
                    canvas.getHeight());
            drawable.draw(canvas);
        }
        if (bitmap != null) {
            lruCache.set(
                    Integer.toString(iconIndex), bitmap);
            
        }
    }
    /** {@inheritDoc} */
    @Override
    public boolean containsDrawable(int iconIndex) {
        // Uses get rather than a separate key check, so the lookup also counts as a use in the
        // cache's LRU order.
        return lruCache.get(
                Integer.toString(iconIndex)) != null;
    }
}
