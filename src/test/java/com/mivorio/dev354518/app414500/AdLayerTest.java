package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private final List<String> hits = EasyTracker.getTracker().hits;

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void everyScreenRunsItsLifecycleThroughTheAdLayer() {
        for (Class<? extends Activity> screen : List.of(MainMenu.class, Custompage207910.class,
                Custompage207911.class, Custompage207912.class, Custompage207913.class, Rss62098.class)) {
            Robolectric.buildActivity(screen).create().start().resume().pause().stop().destroy();
            String name = screen.getSimpleName();
            assertTrue(name, hits.contains("activityStart " + name) && hits.contains("activityStop " + name));
        }
    }

    @Test
    public void aMenuTapStartsItsScreenOnlyAfterTheInterstitialFails() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        hits.clear();
        shadowOf((ListView) menu.findViewById(R.id.menu_list)).performItemClick(1);
        assertNull(shadowOf(menu).getNextStartedActivity());
        idle(0);
        assertEquals(Custompage207911.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hits.toString(), hits.contains("event Interstitial/Failed/null/null"));
    }

    @Test
    public void anAvailableNetworkShowsItsViewAndSlidesItAway() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        Settings.Global.putFloat(menu.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        LinearLayout container = (LinearLayout) menu.findViewById(R.id.contentLayout);
        int before = container.getChildCount();
        AdNetwork network = new AdNetwork() {
            @Override protected boolean isAvailable() { return true; }
            @Override protected boolean fillView(Activity activity, View view) { return true; }
            @Override protected int getLayoutId() { return R.layout.actionbar_indeterminate_progress; }
        };
        assertTrue(network.show(menu, container, AdConfig.UP));
        assertEquals(before + 1, container.getChildCount());
        View ad = container.getChildAt(before);
        // Robolectric steps a started view animation on Choreographer frames (ShadowView's
        // AnimationRunner), so the slide's own end listener runs once its 500 ms are through.
        idle(19_900);
        assertEquals(View.VISIBLE, ad.getVisibility());
        idle(1_000);
        assertEquals(View.GONE, ad.getVisibility());
    }
}
