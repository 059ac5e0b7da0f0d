/*
 * Stand-in for Google Analytics v2's ExceptionReporter, which no registry serves: it records an
 * uncaught exception in the tracker, then hands it on to the handler it replaced.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final GAServiceManager serviceManager;
    private final Thread.UncaughtExceptionHandler originalHandler;

    public ExceptionReporter(Tracker tracker, GAServiceManager serviceManager,
            Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.serviceManager = serviceManager;
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.sendException(throwable.toString(), true);
        serviceManager.dispatch();
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        }
    }
}
