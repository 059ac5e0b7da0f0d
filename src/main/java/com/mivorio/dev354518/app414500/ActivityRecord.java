package com.mivorio.dev354518.app414500;

import android.content.pm.ResolveInfo;

/**
 * A share target and its weight from the history: the heavier, the earlier it is listed.
 */
final class ActivityRecord implements Comparable<ActivityRecord> {
    final IntentHistory history;
    final ResolveInfo resolveInfo;
    float weight;

    ActivityRecord(final IntentHistory history, final ResolveInfo resolveInfo) {
        this.history = history;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public int compareTo(final ActivityRecord other) {
        return Float.compare(other.weight, weight);
    }
}
