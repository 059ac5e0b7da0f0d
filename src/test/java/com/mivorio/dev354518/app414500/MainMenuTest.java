/*
 * Runs the launcher menu under Robolectric and checks it in two ways. The first test reads every
 * list row's title and icon, waits until all icons have loaded, then taps each row and checks
 * which activity starts. The second test wraps the menu's drawable cache in a counting decorator
 * and asks an IconLoader for the same icon twice. It shows that only the first request stores a
 * drawable. Both tests wait for background icon loading through RssFeedTest.waitFor.
 */
package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * TITLES and SCREENS are parallel arrays: index i holds the row's title and the activity that
     * tapping row i must start, so both must follow the menu's order and keep the same length.
     */
    static final String[] TITLES = {"Page 1", "Page 2", "Page 3", "Page 4", "News"};
    static final Class<?>[] SCREENS = {Custompage207910.class, Custompage207911.class, Custompage207912.class,
        Custompage207913.class, Rss62098.class};

    @Test
    public void showsEveryScreenWithItsTitleAndIconAndATapStartsIt() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ListView list = (ListView) menu.findViewById(R.id.menu_list);
        assertEquals(TITLES.length, list.getCount());
        List<ImageView> icons = new ArrayList<ImageView>();
        for (int row = 0; row < TITLES.length; row++) {
            // Passing null as convertView makes the adapter build a fresh row for each position,
            // so no row view is reused between positions.
            View view = list.getAdapter().getView(row, null, list);
            assertEquals(TITLES[row], ((TextView) view.findViewById(R.id.menu_title)).getText().toString());
            icons.add((ImageView) view.findViewById(R.id.menu_icon));
        }
        // Icons arrive asynchronously, so the taps only begin once every ImageView collected above
        // has a drawable.
        RssFeedTest.waitFor(() -> icons.stream().allMatch(icon -> icon.getDrawable() != null));

        for (int row = 0; row < SCREENS.length; row++) {
            shadowOf(list).performItemClick(row);
            // Drains the main looper so anything the click posted has run before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(SCREENS[row].getName(), started.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TOP is one bit of the flags, so masking with it and comparing
            // against zero tests that bit alone.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    /** Counts the icons that the loader stores, around the menu's own cache. */
    static final class CountingCache implements DrawableCache {
        /**
         * The wrapped cache: all three methods delegate to it, and only putDrawable also counts.
         */
        final DrawableCache cache;
        int stored;

        CountingCache(DrawableCache cache) {
            this.cache = cache;
        }

        @Override
        public Drawable getDrawable(int iconIndex) {
            return cache.getDrawable(iconIndex);
        }

        @Override
        public void putDrawable(int iconIndex, Drawable drawable) {
            stored++;
            cache.putDrawable(iconIndex, drawable);
        }

        @Override
        public boolean containsDrawable(int iconIndex) {
            return cache.containsDrawable(iconIndex);
        }
    }

    @Test
    public void anIconAskedForTwiceComesTheSecondTimeFromTheCache() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        CountingCache cache = new CountingCache(new LruDrawableCache(menu));
        IconLoader loader = new IconLoader(cache, menu);
        List<Drawable> delivered = new ArrayList<Drawable>();
        loader.loadIcon(2, delivered::add);
        RssFeedTest.waitFor(() -> delivered.size() == 1);
        loader.loadIcon(2, delivered::add);
        RssFeedTest.waitFor(() -> delivered.size() == 2);
        // One store after two loads means the second loadIcon found index 2 in the cache and did
        // not store again.
        assertEquals(1, cache.stored);
        assertNotNull(delivered.get(1));
        // assertSame compares bitmap identity, so the second delivery must be the very bitmap the
        // cache holds, not an equal copy.
        assertSame(((BitmapDrawable) cache.getDrawable(2)).getBitmap(), ((BitmapDrawable) delivered.get(1)).getBitmap());
    }
}
