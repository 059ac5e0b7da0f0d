/*
 * Loads one thumbnail bitmap off the UI thread by decoding the stream that the content resolver
 * opens for an entry URI. Back on the UI thread it stores the bitmap in EntryCursorAdapter's soft
 * cache and shows it. The ImageView is held weakly, and the result is shown only while the view's
 * tag is still this instance, so a recycled row keeps its newer binding.
 */
package com.mivorio.dev354518.app414500;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask
  extends AsyncTask<Uri, Void, Bitmap>
{
  final EntryCursorAdapter adapter;
  private final WeakReference<ImageView> imageViewReference;
  private Uri uri;
  
  public ThumbnailLoadTask(EntryCursorAdapter adapter, ImageView imageView)
  {
    super();
    this.adapter = adapter;
    this.imageViewReference = new WeakReference<ImageView>(imageView);
  }
  
  private Bitmap loadBitmap(Uri... uris)
  {
    Bitmap bitmap = null;
    // Only the first URI is used. It is kept so onPostExecute can build the cache key from it.
    this.uri = uris[0];
    try
    {
      InputStream inputStream = this.adapter.context.getContentResolver().openInputStream(this.uri);
      BufferedInputStream bufferedStream = new BufferedInputStream(inputStream, 4096);
      bitmap = BitmapFactory.decodeStream(bufferedStream);
      bufferedStream.close();
      inputStream.close();
      return bitmap;
    }
    catch (Exception e) {}
    // Any exception gives null, which shows the default feed image. decodeStream also returns null
    // for data it cannot decode.
    return bitmap;
  }
  
  @Override
  protected final Bitmap doInBackground(Uri... uris)
  {
    return loadBitmap(uris);
  }
  
  @Override
  protected final void onPostExecute(Bitmap bitmap)
  {
    if (bitmap != null) {
      EntryCursorAdapter.thumbnailCache.put(this.uri.toString(), new SoftReference<Bitmap>(bitmap));
    }
    if (this.imageViewReference != null)
    {
      ImageView imageView = this.imageViewReference.get();
      // Only update the view if it still waits for this task
      if ((imageView != null) && (this == imageView.getTag()))
      {
        if (bitmap != null) {
          imageView.setImageBitmap(bitmap);
        } else {
          imageView.setImageResource(R.drawable.rss_feed_default);
        }
        imageView.setTag(null);
      }
    }
  }
}
