/*
 * Robolectric tests of analytics reporting and of the main menu while no interstitial is loaded,
 * checked through the test EasyTracker's hit list. The first test drives each screen through a
 * full lifecycle and expects start and stop hits named after its class. The second taps a menu row
 * and expects the page to start at once, then expects a failed-interstitial event after the main
 * looper idles, with no further activity started.
 */
package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * Each test clears this list before the steps it checks, so hits from earlier setup don't
     * count.
     */
    private final List<String> hits = EasyTracker.getTracker().hits;

    @Test
    public void everyScreenReportsItsStartAndStopToAnalytics() {
        for (Class<? extends Activity> screen : List.of(MainMenu.class, Custompage207910.class,
                Custompage207911.class, Custompage207912.class, Custompage207913.class, Rss62098.class)) {
            hits.clear();
            Robolectric.buildActivity(screen).create().start().resume().pause().stop().destroy();
            String name = screen.getSimpleName();
            assertTrue(name, hits.contains("activityStart " + name) && hits.contains("activityStop " + name));
        }
    }

    @Test
    public void aMenuTapStartsItsScreenAtOnceWhileTheInterstitialIsNotLoaded() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        hits.clear();
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(1);
        assertEquals(Custompage207911.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Idling runs the work posted after the tap; the null check then shows that the failed
        // interstitial started no second screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hits.toString(), hits.contains("event Interstitial/Failed/null/null"));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
