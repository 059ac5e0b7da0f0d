/*
 * Tests the share popup of the entry screen. Fake target apps are registered with the shadow
 * package manager as ACTION_SEND handlers for text/plain, and entries are inserted through the
 * content provider. The popup's order is checked against the share history file. Reflection
 * reaches IntentHistory's static historyCache and ioExecutor. Clearing the cache acts as a
 * restart, so history must be read back from the file, and an empty task on the executor waits for
 * file work queued before it.
 */
package com.mivorio.dev354518.app414500;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String HISTORY = "share_history.xml";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The cache is static, so clearing it before each test makes the history come from the file,
     * not from memory.
     */
    @Before
    public void restartApp() throws Exception {
        ((Map<?, ?>) historyField("historyCache")).clear();
    }

    @Test
    public void sharesTheEntryWithTheChosenAppAndListsItFirstAfterARestart() throws Exception {
        addTargets("mail", "chat");
        long first = addEntry("First", "http://example.com/first");
        addEntry("Second", "http://example.com/second");

        RSSClassicContentActivity activity = openEntry(first);
        ListView targets = openShareMenu(activity);
        List<String> listed = titles(targets);
        assertEquals(new HashSet<>(asList("app.mail.Send", "app.chat.Send")), new HashSet<>(listed));
        // Before any share the order is not fixed, which is why the listed targets are compared as
        // a set. Choosing index 1 lets the check after the restart show that the recorded choice
        // moves to the top.
        String chosen = listed.get(1);
        click(targets, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals(chosen, started.getComponent().getClassName());
        assertEquals("http://example.com/first", started.getStringExtra(Intent.EXTRA_TEXT));
        finishIo();
        String history = new String(Files.readAllBytes(new File(app.getFilesDir(), HISTORY).toPath()), "UTF-8");
        // The file must name the chosen target in its flattened package/class form.
        assertTrue(history, history.contains(started.getComponent().flattenToString()));

        restartApp();
        activity = openEntry(first);
        // Lets the history file load on the executor before the popup is opened.
        finishIo();
        targets = openShareMenu(activity);
        assertEquals(chosen, titles(targets).get(0));
    }

    @Test
    public void listsTargetsByTheSumOfTheirHistoryWeights() throws Exception {
        addTargets("mail", "chat", "news");
        try (FileOutputStream out = app.openFileOutput(HISTORY, 0)) {
            // Summed weights are mail 3, chat 2+2=4 and news 1+1+0.5=2.5, so the expected order is
            // chat, mail, news.
            out.write(("<historical-records>" + record("mail", 3) + record("chat", 2) + record("chat", 2) + record("news", 1)
                    + record("news", 1) + record("news", 0.5f) + "</historical-records>").getBytes("UTF-8"));
        }
        RSSClassicContentActivity activity = openEntry(addEntry("First", "http://example.com/first"));
        finishIo();
        assertEquals(asList("app.chat.Send", "app.mail.Send", "app.news.Send"),
                titles(openShareMenu(activity)));
    }

    private void addTargets(String... apps) throws Exception {
        for (String name : apps) {
            // Package "app.<name>" and class "app.<name>.Send"; the popup's items print as that
            // class name.
            ComponentName target = new ComponentName("app." + name, "app." + name + ".Send");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        }
    }

    private long addEntry(String title, String link) {
        ContentValues values = new ContentValues();
        values.put(EntryContract.TITLE, title);
        values.put(EntryContract.LINK, link);
        return ContentUris.parseId(app.getContentResolver().insert(EntryContract.CONTENT_URI, values));
    }

    private RSSClassicContentActivity openEntry(long id) {
        Intent open = new Intent(app, RSSClassicContentActivity.class).putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id);
        RSSClassicContentActivity activity = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps Share in the action bar and returns the list of its popup. */
    private ListView openShareMenu(RSSClassicContentActivity activity) {
        assertTrue(activity.findViewById(R.id.share).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getLatestListPopupWindow().getListView();
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) titles.add(list.getItemAtPosition(i).toString());
        return titles;
    }

    private static String record(String app, float weight) {
        // Builds one history record for app.<name> in package/class form, with the time fixed at
        // 1.
        return "<historical-record activity=\"app." + app + "/app." + app + ".Send\" time=\"1\" weight=\"" + weight + "\"/>";
    }

    /** Waits for the history's file tasks, then runs what they handed to the main thread. */
    private static void finishIo() throws Exception {
        ((ExecutorService) historyField("ioExecutor")).submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object historyField(String name) throws Exception {
        Field field = IntentHistory.class.getDeclaredField(name);
        field.setAccessible(true);
        // The fields are static, so get takes null as its instance.
        return field.get(null);
    }
}
