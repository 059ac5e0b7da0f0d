/*
 * Robolectric tests of the four custom web pages reached from the main menu. They cover which
 * asset URL each page loads, refresh, back navigation, progress display, state restored across
 * recreation, and the first-run about dialog. Helpers open a page by tapping its menu row, find
 * its WebView and count visible progress bars in a view tree. The tests then drive the WebView's
 * shadow and client callbacks directly.
 */
package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {
    static final String[] PAGES = {"Custompage207910", "Custompage207911", "Custompage207912", "Custompage207913"};

    /** The intent that a tap on the main menu's row starts. */
    static Intent fromMenu(int row) {
        // Each call builds a fresh main menu, so one call leaves no started intent for the next;
        // idling runs the work posted by the tap before the started intent is read.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    static WebView webView(Activity page) {
        return (WebView) page.findViewById(R.id.webView1);
    }

    /** Progress bars shown on screen: the action bar's refresh item shows one while a page loads. */
    static int progressBars(View view) {
        // A view that is not VISIBLE hides its whole subtree, so counting stops here instead of
        // counting hidden bars below it.
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = view instanceof ProgressBar ? 1 : 0;
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += progressBars(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    public void eachPageOpensFromTheMenuOnItsStartPageOrTheAssetPageItIsGiven() throws Exception {
        for (int row = 0; row < PAGES.length; row++) {
            Intent intent = fromMenu(row);
            // The page class is read from the intent the menu started, so the test follows
            // whichever activity the row opens.
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity start = Robolectric.buildActivity(page, intent).setup().get();
            assertEquals("file:///android_asset/" + PAGES[row] + "/index.html", shadowOf(webView(start)).getLastLoadedUrl());

            intent.putExtra("com.mivorio.dev354518.app414500.NAVIGATION_PAGE", "/more.html");
            Activity more = Robolectric.buildActivity(page, intent).setup().get();
            assertEquals("file:///android_asset/" + PAGES[row] + "/more.html", shadowOf(webView(more)).getLastLoadedUrl());
        }
    }

    @Test
    public void refreshReloadsBackGoesBackInTheHistoryAndProgressShowsWhileLoading() {
        Custompage207911 page = Robolectric.buildActivity(Custompage207911.class, fromMenu(1)).setup().get();
        // Idling lets work posted during setup finish before the menu item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = webView(page);

        assertTrue(shadowOf(page).clickMenuItem(R.id.refresh));
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        View decor = page.getWindow().getDecorView();
        // The client's callbacks are called directly with a page URL, and the whole decor view is
        // counted so that the action bar's views are included.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "file:///android_asset/Custompage207911/more.html", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, progressBars(decor));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/Custompage207911/more.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, progressBars(decor));

        // With two history entries, the first back press goes back inside the WebView and keeps
        // the page open; the second is expected to finish the activity.
        shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage207911/index.html");
        shadowOf(webView).pushEntryToHistory("file:///android_asset/Custompage207911/more.html");
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRecreatedPageRestoresItsWebViewAndWindowState() {
        // canGoBack after restoring is true only if the WebView's back and forward list survives
        // the recreate, which is why two entries are pushed.
        ActivityController<Custompage207912> controller = Robolectric.buildActivity(Custompage207912.class, fromMenu(2)).setup();
        shadowOf(webView(controller.get())).pushEntryToHistory("file:///android_asset/Custompage207912/index.html");
        shadowOf(webView(controller.get())).pushEntryToHistory("file:///android_asset/Custompage207912/more.html");
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        // Activity's own save writes the window's views, action bar and menus under this key.
        assertNotNull(saved.getBundle("android:viewHierarchyState"));
        // The old activity is gone after recreate, so the WebView is looked up again on the new
        // instance.
        controller.recreate();
        WebView restored = webView(controller.get());
        assertTrue(restored.canGoBack());
        assertEquals("file:///android_asset/Custompage207912/more.html", shadowOf(restored).getLastLoadedUrl());
    }

    @Test
    public void theAboutDialogShowsOnTheFirstRunOnly() {
        // The same intent starts both instances, so only the first-run state differs between the
        // two launches.
        Intent intent = fromMenu(3);
        Robolectric.buildActivity(Custompage207913.class, intent).setup();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        Robolectric.buildActivity(Custompage207913.class, intent).setup();
        // The latest dialog is still the dismissed first one, so the second launch showed no new
        // dialog.
        assertEquals(first, ShadowDialog.getLatestDialog());
    }
}
