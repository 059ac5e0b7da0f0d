package com.mivorio.dev354518.app414500;

import android.graphics.drawable.Drawable;

public interface DrawableCache {

/**
 * Returns the drawable associated with the given
 * icon index or null if there is none.
 *
 * @param iconIndex The index of the icon to get.
 * @return The drawable associated with the icon index or null if there is none.
 *
 */
Drawable	getDrawable(final int iconIndex);

/**
 * Associates the given icon index with given drawable.
 *
 * @param iconIndex The index of the icon to set.
 * @param drawable The drawable to associate with the index.
 */
void	putDrawable(final int iconIndex,
		    final Drawable drawable);

/**
 * True if a drawable is stored for iconIndex. getDrawable may still return null, so callers check
 * both.
 */
boolean	containsDrawable(final int iconIndex);
}
