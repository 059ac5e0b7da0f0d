/*
 * Wraps a single Google Analytics tracker behind a process-wide instance: init builds the tracker
 * from the application context, and the send methods forward screen views and events to it. Each
 * send is gated by the static debugFlag and sendingDisabled switches and by whether init produced
 * a tracker, so calls made without a successful init do nothing. On the first init that yields a
 * tracker, it asks the library for the stored opt-out state, sets the dispatch period and installs
 * an uncaught-exception reporter.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public final class Analytics
{
  private static boolean debugFlag = false;
  private static boolean sendingDisabled = true;
  Context context;
  private GoogleAnalytics analytics;
  private Tracker tracker;
  
  private Analytics() {}
  
  Analytics(byte unused)
  {
    this();
  }
  
  public static Analytics getInstance()
  {
    return AnalyticsHolder.instance;
  }
  
  public static boolean isSendingDisabled()
  {
    return sendingDisabled;
  }
  
  public final void init(Context context)
  {
    // Read before any field is set, so the one-time setup below runs only while no context has
    // been stored yet.
    boolean firstInit = this.context == null;
    if ((context != null) && (debugFlag))
    {
      // The application context is kept rather than the caller's, so the singleton does not hold
      // on to a passed Activity.
      this.context = context.getApplicationContext();
      this.analytics = GoogleAnalytics.getInstance(context);
      this.tracker = this.analytics.getTracker("UA-00000000-0");
      this.tracker.setAnonymizeIp(true);
      this.tracker.setAppVersion("4.3.0");
    }
    if ((firstInit) && (this.tracker != null))
    {
      // The library's answer comes back through OptOutForwarder, which writes its inverse to the
      // enable_analytics preference.
      requestOptOut(new OptOutForwarder(this));
      // The period is in seconds, so queued hits go out every 300 s, that is, every five minutes.
      GAServiceManager.getInstance().setDispatchPeriod(300);
      // Report uncaught exceptions to the tracker before handing them on.
      ExceptionReporter exceptionReporter = new ExceptionReporter(this.tracker, GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), this.context);
      Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
    }
  }
  
  public final void requestOptOut(GoogleAnalytics.AppOptOutCallback callback)
  {
    if (this.analytics != null) {
      this.analytics.requestAppOptOut(callback);
    }
  }
  
  public final void sendView(String screenName)
  {
    if ((!sendingDisabled) && (this.tracker != null) && (debugFlag)) {
      this.tracker.sendView(screenName);
    }
  }
  
  public final void sendEvent(String category, String action, String label, Long value)
  {
    if ((this.tracker != null) && (debugFlag))
    {
      // A null label becomes the package name, so the null labels from
      // AnalyticsHelper.trackGaEvent arrive as that string.
      if (label == null) {
        label = "com.mivorio.dev354518.app414500";
      }
      this.tracker.sendEvent(category, action, label, value);
    }
  }
  
  public final void setOptOut(boolean optOut)
  {
    if (this.analytics != null) {
      this.analytics.setAppOptOut(optOut);
    }
  }
  
  public final void sendEmptyEvent()
  {
    if (!sendingDisabled) {
      // Sends an event with empty category, action and label and a value of 0; it still passes
      // sendEvent's own tracker and debugFlag checks.
      sendEvent("", "", "", Long.valueOf(0L));
    }
  }
}
