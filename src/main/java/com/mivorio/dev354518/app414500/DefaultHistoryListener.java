package com.mivorio.dev354518.app414500;

import android.content.ComponentName;

import java.util.Collections;
import java.util.List;

/**
 * Orders the targets by the weight of their history records, most chosen first; targets of equal
 * weight keep the order they had before.
 */
final class DefaultHistoryListener implements HistoryListener {
    final IntentHistory history;

    private DefaultHistoryListener(final IntentHistory history) {
        this.history = history;
    }

    DefaultHistoryListener(final IntentHistory history, final byte unused) {
        this(history);
    }

    @Override
    public void onHistoryChanged(final List<ActivityRecord> activities, final List<HistoryRecord> historyRecords) {
        for (final ActivityRecord activity : activities) {
            activity.weight = 0.0F;
            final ComponentName name = new ComponentName(activity.resolveInfo.activityInfo.packageName,
                    activity.resolveInfo.activityInfo.name);
            for (final HistoryRecord record : historyRecords) {
                if (name.equals(record.activity)) {
                    activity.weight += record.weight;
                }
            }
        }
        Collections.sort(activities);
    }
}
