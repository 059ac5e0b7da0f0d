package com.mivorio.dev354518.app414500;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void listsTheScreensAndStartsTheTappedOne() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ListView list = (ListView) menu.findViewById(R.id.menu_list);
        assertEquals(5, list.getCount());
        assertEquals("Page 1", ((TextView) list.getChildAt(0).findViewById(R.id.menu_title)).getText().toString());
        shadowOf(list).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Rss62098.class.getName(), started.getComponent().getClassName());
    }
}
