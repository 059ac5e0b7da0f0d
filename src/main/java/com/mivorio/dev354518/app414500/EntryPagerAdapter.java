/*
 * Supplies one RSSContentFragment per cursor row for a pager, built from the row's title, link,
 * content, formatted date and the activity's shared content settings.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class EntryPagerAdapter
  extends CursorPagerAdapter
{
  final RSSClassicContentActivity activity;
  
  public EntryPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fragmentManager, Cursor cursor)
  {
    super(context, fragmentManager, cursor);
    this.activity = activity;
  }
  
  @Override
  public final Fragment getFragment(Cursor cursor)
  {
    // Columns are looked up on each call, so a cursor without title, link or pubdate throws here.
    // A missing or unparseable date gives an empty date string, never null.
    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
    String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
    String content = RSSClassicContentActivity.getEntryContent(cursor);
    String dateText = "";
    String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
    if ((pubDate != null) && (!pubDate.equals("")))
    {
      Date date = DateUtil.parseDate(pubDate);
      Date now = new Date();
      dateText = date != null ? DateUtil.formatDate(date, now) : "";
    }
    return RSSContentFragment.newInstance(title, link, content, dateText, this.activity.contentSettings);
  }
}
