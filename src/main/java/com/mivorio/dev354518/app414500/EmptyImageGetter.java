/*
 * Html image getter that answers every image source with the adapter's shared transparent
 * drawable.
 */
package com.mivorio.dev354518.app414500;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter
  implements Html.ImageGetter
{
  @Override
  public final Drawable getDrawable(String source)
  {
    return EntryCursorAdapter.transparentDrawable;
  }
}
