/*
 * Stand-in for Google Analytics v2's Tracker, which no registry serves. It keeps the hits it is
 * given, in order, instead of sending them.
 */
package com.google.analytics.tracking.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    public final String trackingId;
    public final List<String> hits = new CopyOnWriteArrayList<String>();
    private boolean anonymizeIp;
    private String appVersion;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setAnonymizeIp(boolean anonymizeIp) {
        this.anonymizeIp = anonymizeIp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void sendView(String screenName) {
        hits.add("view " + screenName);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        hits.add("event " + category + "/" + action + "/" + label + "/" + value);
    }

    public void sendException(String description, boolean fatal) {
        hits.add("exception " + description + "/" + fatal);
    }
}
