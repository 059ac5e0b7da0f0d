/*
 * Stand-in for Google Analytics v2's GAServiceManager, which no registry serves. There is no
 * server to dispatch to: the hits stay in their Tracker.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();
    private int dispatchPeriod = 1800;

    public static GAServiceManager getInstance() {
        return instance;
    }

    public void setDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
    }

    public void dispatch() {
    }
}
