/*
 * Receives the library's opt-out answer for the Analytics singleton and stores its inverse as the
 * enable_analytics preference.
 */
package com.mivorio.dev354518.app414500;

import com.google.analytics.tracking.android.GoogleAnalytics;

final class OptOutForwarder
  implements GoogleAnalytics.AppOptOutCallback
{
  final Analytics owner;
  
  OptOutForwarder(Analytics owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void reportAppOptOut(boolean optOut)
  {
    // If the owner's context is still null, setAnalyticsEnabled writes nothing.
    AnalyticsHelper.setAnalyticsEnabled(this.owner.context, !optOut);
  }
}
