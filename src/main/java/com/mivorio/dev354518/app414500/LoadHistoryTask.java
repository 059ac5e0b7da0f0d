/*
 * Parses the history XML into HistoryRecord objects off the main thread. The records are then
 * posted to the IntentHistory's main handler, which adds them under dataLock and then calls
 * notifyListener. The whole file is parsed before anything is posted, so the history gets all of
 * the file's records or none.
 */
package com.mivorio.dev354518.app414500;

import android.content.ComponentName;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the history file on the I/O executor and hands its records to the history on its main
 * handler. A missing or broken file leaves the history as it is.
 */
final class LoadHistoryTask implements Runnable {
    final IntentHistory history;

    private LoadHistoryTask(final IntentHistory history) {
        this.history = history;
    }

    LoadHistoryTask(final IntentHistory history, final byte unused) {
        this(history);
    }

    @Override
    public void run() {
        final List<HistoryRecord> records = new ArrayList<HistoryRecord>();
        try {
            final FileInputStream in = history.context.openFileInput(history.historyFileName);
            try {
                final XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                // Only record start tags are read, and every other element and its text is
                // skipped.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && parser.getName().equals(SaveHistoryTask.RECORD)) {
                        // A missing or non-numeric time or weight throws a RuntimeException, which
                        // is caught below.
                        records.add(new HistoryRecord(
                                ComponentName.unflattenFromString(parser.getAttributeValue(null, SaveHistoryTask.ACTIVITY)),
                                Long.parseLong(parser.getAttributeValue(null, SaveHistoryTask.TIME)),
                                Float.parseFloat(parser.getAttributeValue(null, SaveHistoryTask.WEIGHT))));
                    }
                }
            } finally {
                in.close();
            }
        } catch (final IOException | XmlPullParserException | RuntimeException e) {
            // Returning here also drops any records parsed before the failure.
            return;
        }
        history.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (history.dataLock) {
                    // Index 0 puts the file's records ahead of any already in the list.
                    history.historyRecords.addAll(0, records);
                }
                // The listener is told only after the lock is released.
                history.notifyListener();
            }
        });
    }
}
