package com.mivorio.dev354518.app414500;

import android.content.Context;

import com.google.analytics.tracking.android.ExceptionReporter;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Single shared GA wrapper obtained through AnalyticsHolder. A send does nothing unless debugFlag
 * is set and a tracker exists.
 */
public final class Analytics
{
  private static boolean debugFlag = false;
  private static boolean sendingDisabled = true;
  Context context;
  private GoogleAnalytics analytics;
  private Tracker tracker;
  
  private Analytics() {}
  
  Analytics(byte paramByte)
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
  
  public final void init(Context paramContext)
  {
    // Read before the context is assigned, so the opt-out request, dispatch period and crash
    // handler are installed once. A repeated init cannot chain a second handler.
    boolean bool = this.context == null;
    if ((paramContext != null) && (debugFlag))
    {
      this.context = paramContext.getApplicationContext();
      this.analytics = GoogleAnalytics.getInstance(paramContext);
      this.tracker = this.analytics.getTracker("UA-00000000-0");
      this.tracker.setAnonymizeIp(true);
      this.tracker.setAppVersion("4.3.0");
    }
    if ((bool) && (this.tracker != null))
    {
      requestOptOut(new OptOutForwarder(this));
      // Queued hits are dispatched every 300 seconds.
      GAServiceManager.getInstance().setDispatchPeriod(300);
      // Report uncaught exceptions to the tracker before handing them on.
      Tracker localTracker1 = this.tracker;
      ExceptionReporter localExceptionReporter = new ExceptionReporter(localTracker1, GAServiceManager.getInstance(), Thread.getDefaultUncaughtExceptionHandler(), this.context);
      Thread.setDefaultUncaughtExceptionHandler(localExceptionReporter);
    }
  }
  
  public final void requestOptOut(GoogleAnalytics.AppOptOutCallback paramAppOptOutCallback)
  {
    if (this.analytics != null) {
      this.analytics.requestAppOptOut(paramAppOptOutCallback);
    }
  }
  
  public final void sendView(String paramString)
  {
    if ((!sendingDisabled) && (this.tracker != null) && (debugFlag) && (!sendingDisabled)) {
      this.tracker.sendView(paramString);
    }
  }
  
  public final void sendEvent(String paramString1, String paramString2, String paramString3, Long paramLong)
  {
    if ((this.tracker != null) && (debugFlag))
    {
      if (paramString3 == null) {
        // A null label falls back to the package name.
        paramString3 = "com.mivorio.dev354518.app414500";
      }
      this.tracker.sendEvent(paramString1, paramString2, paramString3, paramLong);
    }
  }
  
  public final void setOptOut(boolean paramBoolean)
  {
    if (this.analytics != null) {
      this.analytics.setAppOptOut(paramBoolean);
    }
  }
  
  public final void sendEmptyEvent()
  {
    // sendingDisabled starts true and this class never clears it, so this call and sendView stay
    // silent.
    if (!sendingDisabled) {
      sendEvent("", "", "", Long.valueOf(0L));
    }
  }
}
