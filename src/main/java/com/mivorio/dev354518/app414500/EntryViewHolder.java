/*
 * Per-row cache of a list item's child views and of the entry id last bound to it, kept in the
 * row's tag. A null field means the row has no such view.
 */
package com.mivorio.dev354518.app414500;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder
{
  int entryId = 0;
  ImageView thumbnailView;
  TextView titleView;
  TextView summaryView;
  TextView dateView;
  
  protected EntryViewHolder()
  {
    this.titleView = null;
    this.summaryView = null;
    this.dateView = null;
    this.thumbnailView = null;
  }
}
