/*
 * Keeps a shared record of chosen share targets for each history file name, and the list of
 * activities that can handle the current intent. getInstance caches instances by name and, when
 * the file name is non-empty, queues a background load. setIntent fills the activity list from the
 * package manager. chooseActivity and recordSelection append weighted records, which are trimmed
 * to historySize, queued for saving on a single I/O thread and reported to the listener and
 * observers. Fields shared with the background tasks are guarded by dataLock.
 */
package com.mivorio.dev354518.app414500;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class IntentHistory extends DataSetObservable {
	static final String TAG = IntentHistory.class.getSimpleName();

	private static final Object instanceLock = new Object();
    /**
     * Holds one instance per history name; nothing in this class removes entries.
     */
    private static final Map<String, IntentHistory> historyCache =
            new HashMap<String, IntentHistory>();
    /**
     * A single thread runs the load and save tasks one at a time, in the order they were
     * submitted.
     */
    private static final Executor ioExecutor = Executors.newSingleThreadExecutor();

	private Intent intent;
	private ChooserPolicy policy;
	final String historyFileName;
	final Context context;
	final Object dataLock = new Object();
    private final List<ActivityRecord> activities = new ArrayList<ActivityRecord>();
	final List<HistoryRecord> historyRecords = new ArrayList<HistoryRecord>();
	private HistoryListener listener= new DefaultHistoryListener(this, (byte) 0);
	/**
	 * Sets the maximum number of records kept; trimHistory drops the oldest records beyond this
	 * limit.
	 */
	private int historySize = 50;
    private boolean pendingRead = true;
    private boolean historyRead = false;
    /**
     * Starts true so that the first getInstance call schedules a load.
     */
    boolean historyChanged = true;
	final Handler mainHandler = new Handler();

    /**
     * Appends .xml unless the name is empty or already ends with it, so "share" becomes
     * "share.xml".
     */
    private IntentHistory(Context context, String name) {
        this.context = context.getApplicationContext();
        if (!TextUtils.isEmpty(name) && !name.endsWith(".xml")) {
            historyFileName = name  + ".xml";
        } else {
            historyFileName = name;
        }
    }

    public static IntentHistory getInstance(Context context, String name) {
        synchronized (instanceLock) {
    		IntentHistory ih = historyCache.get(name);
    		if (ih == null) {
        		ih = new IntentHistory(context, name);
    			historyCache.put(name, ih);
    		}
    		synchronized (ih.dataLock) {
    			// Loads only when a load is pending and the data has changed. An empty file name
    			// marks the history as read without loading anything.
    			if (ih.pendingRead && ih.historyChanged) {
    	            ih.pendingRead = false;
    	            ih.historyRead = true;
    	            if (!TextUtils.isEmpty(ih.historyFileName)) {
    	                ioExecutor.execute(new LoadHistoryTask(ih, (byte) 0));
    	            }
    			}
    		}
    		return ih;
        }
    }
	
    private boolean addHistoricalRecord(HistoryRecord historicalRecord) {
        synchronized (dataLock) {
            final boolean added = historyRecords.add(historicalRecord);
            if (added) {
                historyChanged = true;
                // Runs under dataLock, because trimHistory takes no lock of its own.
                trimHistory();
                // Java monitors are reentrant, so re-entering the same lock here does not block.
                synchronized (dataLock) {
                    if (!historyRead) {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    }
                    // Schedules a save only when something changed, and clears the flag so that
                    // later calls queue nothing until the next change.
                    if (historyChanged) {
                        historyChanged = false;
                        pendingRead = true;
                        if (!TextUtils.isEmpty(historyFileName)) {
                            ioExecutor.execute(new SaveHistoryTask(this, (byte) 0));
                        }
                    }
                }
                notifyListener();
            }
            return added;
        }
    }

	final void notifyListener() {
		synchronized (dataLock) {
			if (listener != null && !activities.isEmpty()) {
				listener.onHistoryChanged(activities, Collections.unmodifiableList(historyRecords));
				notifyChanged();
			}
		}
	}

	  /** Strip excessive history entries.
     */
    final void trimHistory() {
    	// Removes records from the front, where the oldest are. With 53 records and a limit of 50,
    	// three are removed.
    	List<HistoryRecord> h = historyRecords;
    	int toTrim = h.size() - historySize;
    	if (toTrim > 0) {
    		historyChanged = true;
	        for (int i = 0; i < toTrim; i++) {
	            h.remove(0);
	        }
    	}
    }

	public final int getActivityCount() {
		synchronized (dataLock) {
			return activities.size();
		}
	}

	/**
	 * Matches by reference, not by equals, so only ResolveInfo objects taken from this list are
	 * found; any other object gives -1.
	 */
	public final int getActivityIndex(ResolveInfo resolveInfo) {
		int index = -1;
		List<ActivityRecord> activities = this.activities;
		final int activityCount = activities.size();
		for (int i = 0; i < activityCount; i++) {
			ActivityRecord activity = activities.get(i);
			if (activity.resolveInfo == resolveInfo) {
				index = i;
				break;
			}
		}
		return index;
	}

	public final ResolveInfo getActivity(int index) {
		synchronized (dataLock) {
			return activities.get(index).resolveInfo;
		}
	}

	public final void setIntent(Intent intent) {
		synchronized (dataLock) {
			// The same reference does nothing. A new intent clears the list and queries the
			// package manager again.
			if (this.intent != intent) {
				this.intent = intent;
				activities.clear();
				if (this.intent != null) {
					List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(this.intent, 0);
					for (int i = 0, size = resolveInfos.size(); i < size; i++) {
						ResolveInfo resolveInfo = resolveInfos.get(i);
						activities.add(new ActivityRecord(this, resolveInfo));
					}
					notifyListener();
				} else {
					// With no intent the list stays empty, and notifyListener would skip, so
					// observers are told directly.
					notifyChanged();
				}
			}
		}
	}

	public final void setChooserPolicy(ChooserPolicy policy) {
		this.policy = policy;
	}

	public final Intent chooseActivity(int index) {
		ActivityRecord chosenActivity = activities.get(index);
		ComponentName chosenName = new ComponentName(chosenActivity.resolveInfo.activityInfo.packageName,
			chosenActivity.resolveInfo.activityInfo.name);
		
		Intent choiceIntent = new Intent(intent);
		choiceIntent.setComponent(chosenName);
		// A policy that returns true blocks the launch: null is returned and no record is added.
		if(policy != null) {
			if (policy.isAvailable()) {
				return null;
			}
		}
		// Each direct choice adds a record of weight 1.
		addHistoricalRecord(new HistoryRecord(chosenName, System.currentTimeMillis(), 1.0F));
		return choiceIntent;
	}
	
	public final ResolveInfo getDefaultActivity() {
		synchronized (dataLock) {
			if (activities.isEmpty()) {
				return null;
			}
			return activities.get(0).resolveInfo;
		}
	}

	public final void recordSelection(int index) {
		ActivityRecord chosenActivity = activities.get(index);
		float weight = 1.0F;
		// The weight is measured against the first entry. With a default weight of 3 and a chosen
		// weight of 1, the result is 3 - 1 + 5 = 7.
		ActivityRecord defaultActivity = activities.get(0);
		if (defaultActivity != null) {
			weight = defaultActivity.weight - chosenActivity.weight + 5.0F;
		}
		ComponentName chosenName = new ComponentName(chosenActivity.resolveInfo.activityInfo.packageName,
			chosenActivity.resolveInfo.activityInfo.name);
		addHistoricalRecord(new HistoryRecord(chosenName, System.currentTimeMillis(), weight));
	}
}
