/*
 * Takes a snapshot of the shared history's record list while holding its data lock, then writes
 * that copy as XML into the history's private file. The file has one root element with one record
 * element per entry, carrying the activity's flattened component name, the time and the weight as
 * attributes. Only the copy is made under the lock, so other threads can change the list while the
 * file is being written. A failed write is swallowed, and the records in memory stay as they are.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the history's records to its file on the I/O executor.
 */
final class SaveHistoryTask implements Runnable {
    /**
     * These strings name the elements and attributes written below, so changing one changes the
     * file format.
     */
    static final String RECORDS = "historical-records";
    static final String RECORD = "historical-record";
    static final String ACTIVITY = "activity";
    static final String TIME = "time";
    static final String WEIGHT = "weight";

    final IntentHistory history;

    private SaveHistoryTask(final IntentHistory history) {
        this.history = history;
    }

    SaveHistoryTask(final IntentHistory history, final byte unused) {
        this(history);
    }

    @Override
    public void run() {
        final List<HistoryRecord> records;
        synchronized (history.dataLock) {
            records = new ArrayList<HistoryRecord>(history.historyRecords);
        }
        try {
            // Without MODE_APPEND the file is replaced, so each run writes the whole list rather
            // than only new records.
            final FileOutputStream out = history.context.openFileOutput(history.historyFileName, Context.MODE_PRIVATE);
            try {
                final XmlSerializer serializer = Xml.newSerializer();
                serializer.setOutput(out, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, RECORDS);
                for (final HistoryRecord record : records) {
                    serializer.startTag(null, RECORD);
                    serializer.attribute(null, ACTIVITY, record.activity.flattenToString());
                    serializer.attribute(null, TIME, String.valueOf(record.time));
                    serializer.attribute(null, WEIGHT, String.valueOf(record.weight));
                    serializer.endTag(null, RECORD);
                }
                serializer.endTag(null, RECORDS);
                serializer.endDocument();
            } finally {
                // Closing in finally releases the file even when serializing throws; an
                // IOException from close is caught below like any other.
                out.close();
            }
        } catch (final IOException e) {
            // The history stays in memory; the next choice writes it again.
        }
    }
}
