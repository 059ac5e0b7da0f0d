/*
 * Callback that puts a loaded drawable into an ImageView, but only while the view's Integer tag
 * still equals the id this target was created with. A reused view therefore shows only the icon it
 * last asked for.
 */
package com.mivorio.dev354518.app414500;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {

  /**
   * A soft reference lets the view be collected under memory pressure before the icon arrives.
   */
  private final SoftReference<ImageView> imageRef;
  private final int tagId;

  public ImageViewTarget(final ImageView imageView,
			 final int tagId) {
    super();
    this.imageRef = new SoftReference<ImageView>(imageView);
    this.tagId= tagId;
  }

  @Override
  public void	onLoaded(final Drawable drawable) {
    final ImageView imageView = imageRef.get();

    if (imageView != null) {
      final Object tag = imageView.getTag();
      // Only apply the drawable if the view still waits for this icon.
      if (tag != null
	  && tag instanceof Integer
	  && ((Integer) tag).intValue() == tagId) {
	// Clearing the tag makes any further delivery for this id skip the view.
	imageView.setTag(null);
	imageView.setImageDrawable(drawable);
      }
    }
  }
}
