/*
 * Immutable value: the chosen component, when it was chosen, and the weight that
 * DefaultHistoryListener adds to that target's total.
 */
package com.mivorio.dev354518.app414500;

import android.content.ComponentName;

/**
 * One choice of a share target.
 */
final class HistoryRecord {
    final ComponentName activity;
    final long time;
    final float weight;

    HistoryRecord(final ComponentName activity, final long time, final float weight) {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
