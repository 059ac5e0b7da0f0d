/*
 * Robolectric test of the feed entry pager. A local FeedServer serves a three-item feed, the feed
 * screen loads it through the service, and a tap on a row opens RSSClassicContentActivity on that
 * entry. The test checks each page's title, relative date and WebView HTML, and that the pager
 * moves to the third entry. It also checks that tel, mailto and anchor links leave through intents
 * and that Home finishes the activity. A new server is started before each test and closed after
 * it, so the proxy settings don't carry over.
 */
package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EntryPagerTest {
    FeedServer server;

    @Before
    public void startServer() throws Exception {
        server = new FeedServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Rebuilds the tag that the support FragmentPagerAdapter gives each fragment, from the pager's
     * id and the adapter's item id for the position.
     */
    static Fragment page(RSSClassicContentActivity activity, ViewPager pager, int position) {
        long id = ((EntryPagerAdapter) pager.getAdapter()).getItemId(position);
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + id);
    }

    @Test
    public void tappingAnEntryOpensThePagerOnItAndItsLinksGoOut() {
        // The second item has no content:encoded element, so its page shows the escaped HTML
        // description, while the first and third show their content.
        server.feed(FeedServer.rss(
                FeedServer.item("1", "First", "First summary", FeedServer.hoursAgo(1),
                        "<content:encoded>&lt;p&gt;First content&lt;/p&gt;</content:encoded>"),
                FeedServer.item("2", "Second", "&lt;p&gt;Second &lt;a href=\"http://example.com/r\"&gt;summary&lt;/a&gt;&lt;/p&gt;",
                        FeedServer.hoursAgo(2), ""),
                FeedServer.item("3", "Third", "Third summary", FeedServer.hoursAgo(3),
                        "<content:encoded>&lt;p&gt;Third content&lt;/p&gt;</content:encoded>")));
        Rss62098 feed = RssFeedTest.openFeed();
        RssFeedTest.runService();
        ListView list = feed.feedList.getRefreshableView();
        // The row at position 1 holds the second item; the pager is expected to open on index 1
        // with the title Second.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(feed).getNextStartedActivity();

        RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.entry_pager);
        assertEquals(1, pager.getCurrentItem());
        Fragment second = page(activity, pager, 1);
        assertEquals("Second", ((TextView) second.getView().findViewById(R.id.content_title)).getText().toString());
        // The item is dated two hours before now, so the relative date reads 2 hours ago.
        assertEquals("2 hours ago", ((TextView) second.getView().findViewById(R.id.content_date)).getText().toString());
        WebView webView = (WebView) second.getView().findViewById(R.id.content_web_view);
        // The entities escaped in the feed come back as real markup in the HTML handed to the
        // WebView.
        assertEquals("<p>Second <a href=\"http://example.com/r\">summary</a></p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);

        // Idling after the page change lets the pager create the third page's fragment before it
        // is looked up.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment third = page(activity, pager, 2);
        assertEquals("Third", ((TextView) third.getView().findViewById(R.id.content_title)).getText().toString());
        WebView thirdView = (WebView) third.getView().findViewById(R.id.content_web_view);
        assertEquals("<p>Third content</p>", shadowOf(thirdView).getLastLoadDataWithBaseURL().data);

        // The second page's client handles each kind of link: tel starts the dialer, and mailto
        // starts a VIEW intent with the same URI.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5551234"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:news@example.com"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:news@example.com", mail.getDataString());
        // The hit test result makes the URL look like a tapped anchor before the client is asked,
        // and the link then opens in a VIEW intent.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/more"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/more"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://example.com/more", link.getDataString());

        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
