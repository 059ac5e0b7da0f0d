package com.mivorio.dev354518.app414500;

import android.graphics.drawable.Drawable;

/**
 * Receives a loaded icon. The loader posts these calls through its Handler.
 */
public interface DrawableCallback {

/**
 * Called when drawable is loaded.
 *
 * @param drawable The newly loaded drawable.
 */
void onLoaded(final Drawable drawable);
}
