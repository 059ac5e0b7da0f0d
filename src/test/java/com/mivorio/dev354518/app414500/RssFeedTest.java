/*
 * Tests the feed screen end to end. A FeedServer, created before and closed after each test,
 * serves the feed body. openFeed reaches Rss62098 by tapping the menu's row 4 and starting the
 * captured intent. runService then runs the started RssService on the test thread and drains the
 * main looper so the list sees the stored entries. The tests cover RSS and Atom parsing,
 * newest-first order, cleaned titles and summaries, relative dates, thumbnails, pull-to-refresh,
 * error toasts and date normalisation. The helpers row, text and title inflate one row through the
 * adapter and read its views.
 */
package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {
    /**
     * A new server for each test, so bodies set by feed never leak from one test into the next.
     */
    FeedServer server;

    @Before
    public void startServer() throws Exception {
        server = new FeedServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Opens the feed screen from the main menu, as a tap on its row does. */
    static Rss62098 openFeed() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Position 4 is the "News" row in MainMenuTest's TITLES order.
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(menu).getNextStartedActivity();
        // Building the activity from the captured intent gives it the same component and extras
        // that the menu sent.
        return Robolectric.buildActivity(Rss62098.class, started).setup().get();
    }

    /** Runs the service that the screen started, as the system would. */
    static void runService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RssService.class.getName(), intent.getComponent().getClassName());
        RssService service = Robolectric.buildService(RssService.class, intent).create().get();
        // onHandleIntent is called directly, so the whole download and store finishes
        // synchronously before the looper is drained.
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries at most 200 times. Each try sleeps 25 ms of real time, letting background threads
     * progress, and advances the main looper 25 ms, running what they posted; that is about 5
     * seconds of each in all. If the condition still fails, the final assertTrue fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    static View row(Rss62098 feed, int position) {
        // getRefreshableView returns the ListView that the pull-to-refresh view wraps; rows and
        // counts come from it.
        ListView list = feed.feedList.getRefreshableView();
        return list.getAdapter().getView(position, null, list);
    }

    static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    static String title(Rss62098 feed, int position) {
        return text(row(feed, position), R.id.entry_title).getText().toString();
    }

    static boolean isDefaultImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        // getDrawable builds a new Drawable on each call, so comparing ConstantState is what tells
        // whether both come from the same resource. A null drawable counts as not default.
        return drawable != null && drawable.getConstantState()
                == view.getContext().getDrawable(R.drawable.rss_feed_default).getConstantState();
    }

    private static void pullDown(PullToRefreshListView list) {
        // Sends one down event at y=20, fifteen moves from y=40 to 600 in steps of 40, and an up
        // event at y=600, 700 ms after the down: a drag of 580 px on the list.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 50, 600, 0));
    }

    @Test
    public void rssFeedIsListedNewestFirstAndPullingDownDownloadsItAgain() throws Exception {
        String withThumb = FeedServer.item("1", "With thumbnail", "First summary", FeedServer.hoursAgo(3),
                "<media:thumbnail url=\"http://example.com/thumb.png\"/>");
        // Publish times are 3 h, 1 h, none and 48 h ago. The expected order is the undated item
        // first, then 1 h, 3 h and 48 h. The escaped markup in item 4's title must be stripped to
        // "Bold title".
        server.feed(FeedServer.rss(withThumb,
                FeedServer.item("2", "Image in description",
                        "&lt;p&gt;Second &lt;img src=\"http://example.com/thumb.png\"/&gt;&lt;/p&gt;", FeedServer.hoursAgo(1), ""),
                FeedServer.item("3", "No date", "No date", null, ""),
                FeedServer.item("4", "&lt;b&gt;Bold&lt;/b&gt; title", "Fourth", FeedServer.hoursAgo(48), "")));
        Rss62098 feed = openFeed();
        // The screen is already refreshing when it opens, before the service has run; it returns
        // to PULL_TO_REFRESH once the results arrive.
        assertEquals(PullToRefreshBase.REFRESHING, feed.feedList.state);
        runService();
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, feed.feedList.state);

        ListView list = feed.feedList.getRefreshableView();
        assertEquals(4, list.getCount());
        assertEquals("No date", title(feed, 0));
        assertEquals("Image in description", title(feed, 1));
        assertEquals("With thumbnail", title(feed, 2));
        assertEquals("Bold title", title(feed, 3));

        View undated = row(feed, 0);
        assertEquals(View.GONE, text(undated, R.id.entry_description).getVisibility());
        assertTrue(isDefaultImage((ImageView) undated.findViewById(R.id.thumbnail)));
        View described = row(feed, 1);
        // The description's markup is stripped to its text, and the img inside it later supplies
        // this row's thumbnail, which imageOnly checks.
        assertEquals("Second", text(described, R.id.entry_description).getText().toString());
        assertEquals("1 hour ago", text(described, R.id.entry_date).getText().toString());
        // 48 hours ago is shown as "2 days ago".
        assertEquals("2 days ago", text(row(feed, 3), R.id.entry_date).getText().toString());
        ImageView thumbnail = (ImageView) row(feed, 2).findViewById(R.id.thumbnail);
        ImageView imageOnly = (ImageView) described.findViewById(R.id.thumbnail);
        waitFor(() -> thumbnail.getDrawable() != null && imageOnly.getDrawable() != null);
        assertFalse(isDefaultImage(thumbnail));
        assertFalse(isDefaultImage(imageOnly));

        // The new download holds item 5 and item 1 again. The expected count of 5 is the earlier 4
        // plus one, so entries missing from a download stay listed and a repeated item is not
        // added twice.
        server.feed(FeedServer.rss(FeedServer.item("5", "Newest", "Just in", FeedServer.hoursAgo(0), ""), withThumb));
        pullDown(feed.feedList);
        assertEquals(PullToRefreshBase.REFRESHING, feed.feedList.state);
        runService();
        assertEquals(5, list.getCount());
        assertEquals("Newest", title(feed, 0));
    }

    @Test
    public void atomFeedIsListedWithItsDatesSummariesAndThumbnails() throws Exception {
        // Entry a1 is published 2 h ago and has a summary, a plain link, an enclosure and a
        // thumbnail. Entry a2 is updated 1 h ago and has an html title and an enclosure relative
        // to its xml:base. Entry a3 has no date and carries xhtml title and content. The expected
        // order is a3, a2, a1.
        server.feed("<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\"><title>News</title>"
                + "<entry xml:base=\"http://example.com/news/\"><id>a1</id><title>Atom one</title><link href=\"https://example.com/a1\"/>"
                + "<link rel=\"enclosure\" href=\"https://example.com/a1.mp3\"/>"
                + "<published>" + iso(-2) + "</published><summary>Atom summary</summary>"
                + "<media:thumbnail url=\"http://example.com/thumb.png\"/></entry>"
                + "<entry xml:base=\"http://example.com/news/\"><id>a2</id><title type=\"html\">&lt;i&gt;Atom&lt;/i&gt; two</title>"
                + "<link rel=\"alternate\" href=\"http://example.com/a2\"/><link rel=\"enclosure\" href=\"a2.mp3\"/><updated>" + iso(-1) + "</updated>"
                + "<content type=\"html\">&lt;p&gt;Body &lt;img src=\"http://example.com/thumb.png\"/&gt;&lt;/p&gt;</content></entry>"
                + "<entry><id>a3</id><title type=\"xhtml\"><div xmlns=\"http://www.w3.org/1999/xhtml\">Atom <b>three</b></div></title>"
                + "<link href=\"http://example.com/a3\"/><content type=\"xhtml\"><div xmlns=\"http://www.w3.org/1999/xhtml\">"
                + "<p>Hi <b>there</b> &amp; <a href=\"http://example.com/?a=1&amp;b=2\">more</a></p></div></content></entry></feed>");
        Rss62098 feed = openFeed();
        runService();

        assertEquals(3, feed.feedList.getRefreshableView().getCount());
        assertEquals("Atom three", title(feed, 0));
        assertEquals("Atom two", title(feed, 1));
        assertEquals("Atom one", title(feed, 2));
        View one = row(feed, 2);
        assertEquals("Atom summary", text(one, R.id.entry_description).getText().toString());
        assertEquals("2 hours ago", text(one, R.id.entry_date).getText().toString());
        // GUIDs below "a3", ordered by GUID, select a1 and then a2. a2's relative "a2.mp3" must be
        // stored resolved against its xml:base, as read by the second moveToNext.
        Cursor stored = RuntimeEnvironment.getApplication().getContentResolver().query(EntryContract.CONTENT_URI,
                new String[] {EntryContract.LINK, EntryContract.MEDIA_LINK}, EntryContract.GUID + " < ?", new String[] {"a3"}, EntryContract.GUID);
        assertTrue(stored.moveToFirst());
        assertEquals("https://example.com/a1", stored.getString(0));
        assertEquals("https://example.com/a1.mp3", stored.getString(1));
        assertTrue(stored.moveToNext());
        assertEquals("http://example.com/news/a2.mp3", stored.getString(1));
        stored.close();
        assertEquals(View.GONE, text(row(feed, 1), R.id.entry_description).getVisibility());
        ImageView fromContent = (ImageView) row(feed, 1).findViewById(R.id.thumbnail);
        waitFor(() -> fromContent.getDrawable() != null);
        assertFalse(isDefaultImage(fromContent));

        ListView list = feed.feedList.getRefreshableView();
        // Tapping row 0 opens a3 in the content pager. Its xhtml content must reach the WebView
        // with the div and entities unchanged.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        RSSClassicContentActivity pager = Robolectric.buildActivity(RSSClassicContentActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        View page = EntryPagerTest.page(pager, (ViewPager) pager.findViewById(R.id.entry_pager), 0).getView();
        assertEquals("<div xmlns=\"http://www.w3.org/1999/xhtml\"><p>Hi <b>there</b> &amp; <a href=\"http://example.com/?a=1&amp;b=2\">"
                + "more</a></p></div>", shadowOf((WebView) page.findViewById(R.id.content_web_view)).getLastLoadDataWithBaseURL().data);
    }

    /**
     * Current time at a +02:00 offset, shifted by the given hours, with nanoseconds dropped so
     * toString gives seconds and the offset. The "2 hours ago" check for iso(-2) shows the offset
     * is taken into account.
     */
    private static String iso(int hours) {
        return java.time.OffsetDateTime.now(java.time.ZoneOffset.ofHours(2)).plusHours(hours)
                .withNano(0).toString();
    }

    @Test
    public void aFailedDownloadOrABodyThatIsNoFeedShowsAToastAndKeepsTheList() {
        server.feed(FeedServer.rss(FeedServer.item("1", "Kept", "Kept entry", FeedServer.hoursAgo(1), "")));
        Rss62098 feed = openFeed();
        runService();
        assertEquals(1, feed.feedList.getRefreshableView().getCount());

        // With no body registered for the feed path, the download fails, and the test expects the
        // download-failed toast.
        server.bodies.remove(FeedServer.FEED_PATH);
        feed.refresh(true);
        runService();
        assertEquals("The feed could not be downloaded", ShadowToast.getTextOfLatestToast());
        // After each failure the previously stored entry is still listed.
        assertEquals(1, feed.feedList.getRefreshableView().getCount());

        server.feed("<html><body>Not a feed</body></html>");
        feed.refresh(true);
        runService();
        assertEquals("The download is not a feed", ShadowToast.getTextOfLatestToast());
        assertEquals("Kept", title(feed, 0));
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, feed.feedList.state);
    }

    @Test
    public void feedDatesAreStoredInOneSortableForm() {
        assertEquals("2026-12-14 08:00:00", DateUtil.normalizeDate("14 Dec 2026 08:00:00 GMT"));
        // parseDate rejects text it cannot read, yet normalizeDate still yields a non-empty value
        // for it.
        assertNull(DateUtil.parseDate("yesterday"));
        assertNotEquals("", DateUtil.normalizeDate("yesterday"));
    }
}
