/*
 * Binds rows of an entry cursor to list item views, showing the title as HTML with its images
 * blanked, the summary, a formatted date and, optionally, a thumbnail. newView inflates a row and
 * stores an EntryViewHolder in its tag, and bindView reads that holder, so rows built any other
 * way are skipped. Thumbnails come from a static soft-reference cache keyed by the entry's content
 * URI, or else from a ThumbnailLoadTask that fills the cache. When the data changes,
 * onContentChanged scrolls back so the entry that was at the top stays there.
 */
package com.mivorio.dev354518.app414500;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryCursorAdapter
  extends CursorAdapter
{
  /**
   * Shared by all adapter instances. The collector can clear a SoftReference under memory
   * pressure, so a key that is present may hold a null bitmap. The 15 is only the initial
   * capacity, not a limit.
   */
  protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> thumbnailCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
  /**
   * Passed to Html.fromHtml for titles, so each img tag gets the transparent drawable instead of a
   * loaded image.
   */
  static Html.ImageGetter emptyImageGetter = new EmptyImageGetter();
  /**
   * A transparent colour drawable has no size, so images in HTML titles draw nothing.
   */
  protected static ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
  protected Context context;
  protected final LayoutInflater inflater;
  protected int layoutResId;
  protected boolean preferMediaLink = false;
  protected boolean showThumbnails = false;
  /**
   * Both values must be non-zero before newView overrides the thumbnail's size; 0 keeps the size
   * from the layout.
   */
  protected int thumbnailWidth = 0;
  protected int thumbnailHeight = 0;
  protected int thumbnailGravity = Gravity.CENTER;
  /**
   * These indexes are resolved once in the constructor. The cursor must have all eight columns, or
   * getColumnIndexOrThrow throws.
   */
  protected int idColumn;
  protected int titleColumn;
  protected int summaryColumn;
  protected int linkColumn;
  protected int contentColumn;
  protected int pubDateColumn;
  protected int thumbColumn;
  protected int mediaLinkColumn;
  protected int titleViewId;
  protected int summaryViewId;
  protected int dateViewId;
  protected int thumbnailViewId;
  protected ListView listView;
  protected boolean hasHeaderView;
  protected boolean hideDate;
  
  public EntryCursorAdapter(Context context, Cursor cursor, ListView listView, int layoutResId)
  {
    super(context, cursor, true);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.layoutResId = layoutResId;
    this.idColumn = cursor.getColumnIndexOrThrow("_id");
    this.titleColumn = cursor.getColumnIndexOrThrow("title");
    this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
    this.linkColumn = cursor.getColumnIndexOrThrow("link");
    this.contentColumn = cursor.getColumnIndexOrThrow("content");
    this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
    this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
    this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
    this.titleViewId = R.id.entry_title;
    this.summaryViewId = R.id.entry_description;
    this.dateViewId = R.id.entry_date;
    this.listView = listView;
    this.hasHeaderView = false;
    this.hideDate = false;
  }
  
  /**
   * The byte's value is unused. Choosing this overload turns thumbnails on and binds
   * R.id.thumbnail.
   */
  public EntryCursorAdapter(Context context, Cursor cursor, ListView listView, int layoutResId, byte withThumbnails)
  {
    super(context, cursor, true);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.layoutResId = layoutResId;
    this.idColumn = cursor.getColumnIndexOrThrow("_id");
    this.titleColumn = cursor.getColumnIndexOrThrow("title");
    this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
    this.linkColumn = cursor.getColumnIndexOrThrow("link");
    this.contentColumn = cursor.getColumnIndexOrThrow("content");
    this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
    this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
    this.mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
    this.titleViewId = R.id.entry_title;
    this.summaryViewId = R.id.entry_description;
    this.dateViewId = R.id.entry_date;
    this.thumbnailViewId = R.id.thumbnail;
    this.showThumbnails = true;
    this.listView = listView;
    this.hasHeaderView = false;
    this.hideDate = false;
  }
  
  @Override
  public final void bindView(View view, Context context, Cursor cursor)
  {
    if ((view == null) || (cursor == null)) {
      return;
    }
    // A row without a holder was not made by newView and is left untouched.
    EntryViewHolder holder = (EntryViewHolder)view.getTag();
    if (holder == null) {
      return;
    }
    // Stored so that onContentChanged can tell which entry sits at the top of the list.
    holder.entryId = cursor.getInt(this.idColumn);
    if ((this.showThumbnails) && (holder.thumbnailView != null))
    {
      ImageView thumbnailView = holder.thumbnailView;
      if ((thumbnailView != null) && (cursor != null))
      {
        // Clearing the tag detaches any load still pending from an earlier binding of this
        // recycled view. ThumbnailLoadTask only sets its result while the tag is that same
        // instance.
        thumbnailView.setTag(null);
        try
        {
          Uri uri = ContentUris.withAppendedId(EntryContract.CONTENT_URI, cursor.getInt(this.idColumn));
          if (uri != null)
          {
            String key = uri.toString();
            SoftReference<Bitmap> cachedReference = thumbnailCache.get(key);
            Bitmap bitmap = null;
            if (cachedReference != null)
            {
              bitmap = cachedReference.get();
              // The collector cleared this reference, so the stale entry is removed and the image
              // is loaded again.
              if (bitmap == null) {
                thumbnailCache.remove(key);
              }
            }
            if (bitmap != null)
            {
              thumbnailView.setImageBitmap(bitmap);
              thumbnailView.setTag(null);
            }
            else
            {
              String thumbnailLink = null;
              if (this.preferMediaLink) {
                thumbnailLink = cursor.getString(this.mediaLinkColumn);
              }
              // An empty or missing media link falls back to the thumb column. The link is only
              // tested for presence; the task itself loads from the entry URI.
              if ((thumbnailLink == null) || (thumbnailLink.equals(""))) {
                thumbnailLink = cursor.getString(this.thumbColumn);
              }
              if ((thumbnailLink != null) && (!thumbnailLink.equals("")))
              {
                // The view is blanked so the recycled row does not show another entry's image
                // while this one loads.
                thumbnailView.setImageBitmap(null);
                ThumbnailLoadTask loadTask = new ThumbnailLoadTask(this, thumbnailView);
                thumbnailView.setTag(loadTask);
                loadTask.execute(new Uri[] { uri });
              }
              else
              {
                thumbnailView.setImageResource(R.drawable.rss_feed_default);
              }
            }
          }
        }
        catch (Exception e) {}
      }
    }
    if (holder.titleView != null)
    {
      String title = cursor.getString(this.titleColumn);
      if (title != null) {
        holder.titleView.setText(Html.fromHtml(title, emptyImageGetter, null));
      } else {
        holder.titleView.setText("");
      }
    }
    if (holder.summaryView != null)
    {
      String summary = cursor.getString(this.summaryColumn);
      if (summary != null)
      {
        String title = cursor.getString(this.titleColumn);
        // A summary that is empty or equal to the title adds nothing and is hidden; a title "News"
        // with summary "News" shows one line.
        if ((summary.equals(title)) || (summary.equals("")))
        {
          holder.summaryView.setVisibility(View.GONE);
        }
        else
        {
          // Only leading whitespace is removed: "  Hello " becomes "Hello ".
          holder.summaryView.setText(summary.replaceAll("^\\s+", ""));
          // A recycled row hidden earlier is shown again.
          if (holder.summaryView.getVisibility() != View.VISIBLE) {
            holder.summaryView.setVisibility(View.VISIBLE);
          }
        }
      }
      else
      {
        holder.summaryView.setVisibility(View.GONE);
      }
    }
    if (holder.dateView != null)
    {
      String pubDate = cursor.getString(this.pubDateColumn);
      if ((pubDate != null) && (!pubDate.equals("")))
      {
        // An unparseable date leaves the date text empty. The returns below only end this date
        // block, which is the last step of bindView.
        Date date = DateUtil.parseDate(pubDate);
        Date now = new Date();
        if (date != null)
        {
          holder.dateView.setText(DateUtil.formatDate(date, now));
          holder.dateView.setVisibility(View.VISIBLE);
          return;
        }
        holder.dateView.setText("");
        return;
      }
      holder.dateView.setText("");
    }
  }
  
  @Override
  public final View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    View view = this.inflater.inflate(this.layoutResId, parent, false);
    if (view != null)
    {
      EntryViewHolder holder = new EntryViewHolder();
      holder.titleView = ((TextView)view.findViewById(this.titleViewId));
      holder.summaryView = ((TextView)view.findViewById(this.summaryViewId));
      holder.dateView = ((TextView)view.findViewById(this.dateViewId));
      if (this.hideDate)
      {
        if (holder.dateView != null) {
          holder.dateView.setVisibility(View.GONE);
        }
        // With the field null, bindView skips the date on every reuse of this row.
        holder.dateView = null;
      }
      if (this.showThumbnails) {
        holder.thumbnailView = ((ImageView)view.findViewById(this.thumbnailViewId));
      } else {
        holder.thumbnailView = null;
      }
      // The thumbnail's parent must be a FrameLayout, because FrameLayout.LayoutParams are set.
      // The optional thumbnail_selector overlay gets the same size and gravity.
      if ((this.thumbnailWidth != 0) && (this.thumbnailHeight != 0) && (holder.thumbnailView != null))
      {
        holder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(this.thumbnailWidth, this.thumbnailHeight, this.thumbnailGravity));
        ImageView selectorView = (ImageView)view.findViewById(R.id.thumbnail_selector);
        if (selectorView != null) {
          selectorView.setLayoutParams(new FrameLayout.LayoutParams(this.thumbnailWidth, this.thumbnailHeight, this.thumbnailGravity));
        }
      }
      view.setTag(holder);
    }
    return view;
  }
  
  // Keeps the first visible entry in place when the cursor content changes
  @Override
  protected final void onContentChanged()
  {
    int defaultTop = 0;
    int firstVisible;
    int firstEntryId;
    if (this.listView != null)
    {
      // With a header, list position 1 maps to cursor position 0. The header itself gives -1, and
      // then no entry is tracked.
      firstVisible = this.listView.getFirstVisiblePosition();
      if (this.hasHeaderView) {
        firstVisible--;
      }
      if (firstVisible >= 0)
      {
        View firstChild = this.listView.getChildAt(0);
        if (firstChild != null)
        {
          EntryViewHolder holder = (EntryViewHolder)firstChild.getTag();
          if (holder != null) {
            firstEntryId = holder.entryId;
          } else {
            firstEntryId = -1;
          }
        }
        else
        {
          firstEntryId = -1;
        }
      }
      else
      {
        firstEntryId = -1;
      }
    }
    else
    {
      firstEntryId = -1;
      firstVisible = 0;
    }
    // The superclass requery runs here, between recording the old top entry and searching for it
    // in the new cursor.
    super.onContentChanged();
    if ((firstEntryId != -1) && (this.listView != null))
    {
      Cursor cursor = getCursor();
      if ((cursor != null) && (!cursor.isClosed()) && (cursor.moveToFirst()))
      {
        int position = 0;
        // A linear scan for the saved id. If that id is gone, the list keeps whatever scroll it
        // has.
        do
        {
          if (cursor.getInt(this.idColumn) == firstEntryId)
          {
            if (position != firstVisible)
            {
              // Turns the cursor position back into a list position, header included. For example,
              // with no header, the entry was at 5 with first visible 5 and is now at 8: selection
              // = 8 - 5 + 5 = 8, kept at the old pixel top.
              int selection = position - firstVisible + this.listView.getFirstVisiblePosition();
              View firstChild = this.listView.getChildAt(0);
              int top = firstChild != null ? firstChild.getTop() : defaultTop;
              this.listView.setSelectionFromTop(selection, top);
            }
            return;
          }
          position++;
        } while (cursor.moveToNext());
      }
    }
  }
}
