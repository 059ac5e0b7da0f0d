/*
 * Queries every stored entry once and shares that one cursor with the EntryPagerAdapter, the share
 * intent and onDestroy, so pager positions are cursor positions. The tapped entry arrives as an id
 * extra and is found by walking the cursor. The share provider, created with the options menu, is
 * refreshed on each page change. The cursor stays open for the activity's life.
 */
package com.mivorio.dev354518.app414500;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;

/**
 * The feed's entries one a page, opened on the tapped entry; swiping goes to the next.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {
    /**
     * Key for the entry's row id as a long; Rss62098 puts the list row's id under it.
     */
    static final String EXTRA_ENTRY_ID = "com.mivorio.dev354518.app414500.ENTRY_ID";

    /**
     * What each page shows: the entry's content, or its link in place of it.
     */
    LinkAction contentSettings = LinkAction.SHOW_RSS_CONTENT;
    Cursor cursor;
    ViewPager pager;
    ShareActionProvider shareProvider;

    /**
     * The entry's content, which is its description's HTML where the feed gives no other, or its
     * summary where it has none.
     */
    static String getEntryContent(final Cursor cursor) {
        final String content = cursor.getString(cursor.getColumnIndexOrThrow(EntryContract.CONTENT));
        // An empty string counts as missing just like null, so such an entry shows its SUMMARY
        // instead, which may itself be null.
        return content == null || content.equals("")
                ? cursor.getString(cursor.getColumnIndexOrThrow(EntryContract.SUMMARY)) : content;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The progress feature has to be requested before super.onCreate and setContentView add
        // content. The spinner then starts hidden until a load shows it.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content_pager);
        setSupportProgressBarIndeterminateVisibility(false);
        AnalyticsHelper.init(this);

        final ActionBar bar = getSupportActionBar();
        ActionBarHelper.setup(bar, false, true);
        ActionBarHelper.applyStyle(this, bar, ActionBarHelper.getStyle(this));

        cursor = getContentResolver().query(EntryContract.CONTENT_URI, null, null, null, null);
        pager = (ViewPager) findViewById(R.id.entry_pager);
        pager.setAdapter(new EntryPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // When the extra is missing the id is -1, and unless a row has that id the pager stays on
        // its first page.
        final long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
        // The cursor starts before the first row, so moveToNext visits every row from position 0.
        // The loop leaves the cursor on the match or past the end, and updateShareIntent
        // repositions it anyway.
        while (cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndexOrThrow(EntryContract._ID)) == entryId) {
                // false opens on the entry without the page-change animation.
                pager.setCurrentItem(cursor.getPosition(), false);
                break;
            }
        }
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                updateShareIntent();
            }
        });
    }

    /**
     * Shares the title and link of the entry on screen.
     */
    void updateShareIntent() {
        // shareProvider is null until onCreateOptionsMenu runs, and moveToPosition fails for a
        // position past the end. In either case the previous share intent stays.
        if (shareProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndexOrThrow(EntryContract.TITLE)));
            intent.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow(EntryContract.LINK)));
            shareProvider.setShareIntent(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.rss_content_menu, menu);
        // The provider must be set before updateShareIntent, which does nothing while it is null.
        // This call gives the first page its intent.
        shareProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
        updateShareIntent();
        ActionBarHelper.addMenuItems(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up finishes this screen, returning to whatever opened it, instead of starting the list
        // again.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.onStart(this, "RSS Content");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsHelper.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // This activity opened the cursor, and the pager adapter and the share intent read from it
        // until now.
        cursor.close();
        super.onDestroy();
    }
}
