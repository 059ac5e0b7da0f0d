/*
 * Tests SlidingPanel inside a running MainMenu. addPanel adds the panel to the menu's content
 * layout at 100x50 and drains the looper so it is attached and laid out. One test checks that hide
 * keeps the panel visible until its slide ends within one simulated second, and that show brings
 * it back. The other test writes the panel's saved state through a Parcel into a fresh panel and
 * checks that hidden or shown carries over.
 */
package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlidingPanelTest {
    /**
     * A field initializer, so each test method gets its own menu activity.
     */
    private MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

    private SlidingPanel addPanel() {
        SlidingPanel panel = new SlidingPanel(menu);
        ((LinearLayout) menu.findViewById(R.id.contentLayout)).addView(panel, new LinearLayout.LayoutParams(100, 50));
        idle(0);
        return panel;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void hidesWhenTheSlideEndsAndShowsAgain() {
        SlidingPanel panel = addPanel();
        panel.hide();
        // hide only starts the slide, so the panel stays visible until the looper has run it for
        // 1000 ms.
        assertEquals(View.VISIBLE, panel.getVisibility());
        idle(1000);
        assertEquals(View.GONE, panel.getVisibility());
        panel.show();
        idle(1000);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void savedStateKeepsHiddenOrShown() {
        SlidingPanel panel = addPanel();
        panel.hide();
        SlidingPanel hidden = restored(panel);
        assertEquals(View.GONE, hidden.getVisibility());
        hidden.show();
        // On the restored panel, show makes it visible at once, with no idle.
        assertEquals(View.VISIBLE, hidden.getVisibility());
        panel.show();
        SlidingPanel shown = restored(panel);
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    private SlidingPanel restored(SlidingPanel from) {
        Parcel parcel = Parcel.obtain();
        from.onSaveInstanceState().writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        SlidingPanel to = new SlidingPanel(menu);
        // Starting INVISIBLE, which is neither expected result, makes the checks prove that
        // restoring sets visibility to GONE or VISIBLE itself.
        to.setVisibility(View.INVISIBLE);
        to.onRestoreInstanceState((SlidingPanel.SavedState) SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        return to;
    }
}
