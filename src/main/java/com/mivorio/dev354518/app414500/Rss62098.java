/*
 * Shows the stored entries through an EntryCursorAdapter on a cursor over
 * EntryContract.CONTENT_URI. A tapped row opens RSSClassicContentActivity with that row's id.
 * Downloads go through RssService: refresh starts it with the feed URL from resources and a
 * ResultReceiver. onCreate calls refresh(false), and a pull goes to FeedRefreshCallback. The
 * receiver only ends the refreshing header.
 */
package com.mivorio.dev354518.app414500;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The feed: its stored entries, newest first; pulling the list down downloads it again.
 */
public class Rss62098 extends SherlockActivity implements AdapterView.OnItemClickListener {
    /**
     * Static, so one helper serves every instance of this activity. Its answer for "list" decides
     * whether the action bar shows Up.
     */
    private static HomeAsUpHelper listHelper = new HomeAsUpHelper();

    PullToRefreshListView feedList;
    EntryCursorAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss62098);
        AnalyticsHelper.init(this);

        final ActionBar bar = getSupportActionBar();
        ActionBarHelper.setup(bar, false, listHelper.shouldUseHomeAsUp(this, "list"));
        ActionBarHelper.applyStyle(this, bar, ActionBarHelper.getStyle(this));

        feedList = (PullToRefreshListView) findViewById(R.id.feed_list);
        // The empty view is handed through to the inner ListView, not to this layout.
        feedList.setEmptyView(findViewById(R.id.feed_empty));
        final ListView list = feedList.getRefreshableView();
        final Cursor cursor = getContentResolver().query(EntryContract.CONTENT_URI, null, null, null, null);
        adapter = new EntryCursorAdapter(this, cursor, list, R.layout.rss_entry_row, (byte) 0);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        feedList.setOnRefreshCallback(new FeedRefreshCallback(this));

        AdHelper.attach(this, (LinearLayout) findViewById(R.id.contentLayout), AdConfig.NONE, false);
        // false downloads only when the store is empty, so reopening the screen shows the stored
        // entries without a network call.
        refresh(false);
    }

    /**
     * Downloads the feed when forced or when nothing is stored yet; the list follows the store.
     */
    void refresh(final boolean force) {
        // adapter.getCount() is the number of rows in the cursor, so a first launch with an empty
        // store downloads even without force.
        if (force || adapter.getCount() == 0) {
            // The header is shown before the service starts. The receiver ends it whatever the
            // result code, on success and failure alike.
            feedList.setRefreshing();
            final Intent intent = new Intent(this, RssService.class);
            intent.putExtra(RssService.EXTRA_URL, getString(R.string.Rss62098_feed_url));
            // new Handler() binds to the looper of the calling thread, which for onCreate is the
            // main thread, so onReceiveResult can touch the list view.
            intent.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                    feedList.onRefreshComplete();
                }
            });
            startService(intent);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(this, RSSClassicContentActivity.class);
        // id is the row id the cursor adapter reports for the tapped row, and the content activity
        // matches it against _ID.
        intent.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id);
        IntentLauncher.launchIntent(this, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        ActionBarHelper.addMenuItems(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdHelper.onStart(this);
        AnalyticsHelper.onStart(this, "RSS Feed");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdHelper.onStop(this);
        AnalyticsHelper.onStop(this);
    }

    @Override
    protected void onPause() {
        AdHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        AdHelper.onDestroy(this);
        // Detaches the cursor opened in onCreate from the adapter before the activity goes.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AdHelper.onBackPressed(this);
        super.onBackPressed();
    }
}
