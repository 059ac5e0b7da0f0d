/*
 * Ad listener that reports an interstitial's outcome to its controller: loads and failures are
 * tracked as results, and closing or failing clears the controller's interstitial field before
 * notifying it.
 */
package com.mivorio.dev354518.app414500;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener
  extends AdListener
{
  final InterstitialController controller;
  
  InterstitialListener(InterstitialController controller)
  {
    this.controller = controller;
  }
  
  @Override
  public final void onAdClosed()
  {
    // Cleared before notifying, so onInterstitialClosed already finds the field null.
    this.controller.interstitial = null;
    this.controller.onInterstitialClosed();
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    this.controller.trackResult("Failed");
    this.controller.interstitial = null;
    this.controller.onInterstitialFailed();
  }
  
  @Override
  public final void onAdLoaded()
  {
    this.controller.trackResult("Received");
  }
}
