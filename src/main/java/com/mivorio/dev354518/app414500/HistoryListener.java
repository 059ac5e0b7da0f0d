package com.mivorio.dev354518.app414500;

import java.util.List;

/**
 * Told when the targets or their history change; it puts the targets in order.
 */
interface HistoryListener {
    void onHistoryChanged(List<ActivityRecord> activities, List<HistoryRecord> historyRecords);
}
