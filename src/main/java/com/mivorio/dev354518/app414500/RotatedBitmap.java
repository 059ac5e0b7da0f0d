/*
 * Holds a bitmap and a rotation in degrees, and caches the size of the bitmap's bounding box after
 * rotation. This size is recomputed whenever a non-null bitmap is set.
 */
package com.mivorio.dev354518.app414500;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap {
	Bitmap bitmap;
	int rotation;
	int rotatedWidth;
	int rotatedHeight;
	int width;
	int height;

	public RotatedBitmap() {
		rotation = 0;
		setBitmap(null);
	}
	
	/**
	 * Rotates the bitmap's rectangle about its centre and takes the size of the mapped bounds, so
	 * 200x100 at 90 degrees gives 100x200.
	 */
	final void updateRotatedSize() {
		Matrix m = new Matrix();
		m.preTranslate(-width/2, -height/2);
		m.postRotate(rotation);
		m.postTranslate(width/2, width/2);
		RectF r = new RectF(0, 0, width, height);
		m.mapRect(r);
		rotatedWidth = (int)r.width();
		rotatedHeight = (int)r.height();
	}

	public final void setBitmap(Bitmap bm) {
		bitmap = bm;
		if (bitmap != null) {
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			updateRotatedSize();
		}
	}
}
