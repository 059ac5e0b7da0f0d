package com.mivorio.dev354518.app414500;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ContentWebViewClient
  extends WebViewClient
{
  final RSSContentFragment fragment;
  
  private ContentWebViewClient(RSSContentFragment fragment)
  {
    super();
    this.fragment = fragment;
  }
  
  /**
   * The byte parameter is ignored. It only gives this package-visible constructor a signature that
   * differs from the private one.
   */
  ContentWebViewClient(RSSContentFragment fragment, byte unused)
  {
    this(fragment);
  }
  
  @Override
  public final void onPageFinished(WebView view, String url)
  {
    this.fragment.loading = false;
    this.fragment.hideProgress();
  }
  
  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    this.fragment.loading = true;
    this.fragment.showProgress();
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // tel: links open the dialer, and the URL loads in this view if starting the activity throws.
    // Every branch returns true, so the WebView never runs its own default navigation and the
    // loading always goes through this method.
    if (url.startsWith("tel:"))
    {
      try
      {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        this.fragment.startActivity(dialIntent);
      }
      catch (Exception e)
      {
        view.loadUrl(url);
      }
      return true;
    }
    if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("market://")))
    {
      try
      {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.fragment.startActivity(viewIntent);
      }
      catch (Exception e)
      {
        view.loadUrl(url);
      }
      return true;
    }
    // Links the user tapped are handed to the external opener; others load in place
    WebView.HitTestResult hitTestResult = view.getHitTestResult();
    // UNKNOWN_TYPE means no hit target, so that navigation loads in place. Asset URLs
    // also load in place.
    if ((hitTestResult != null) && (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE)) {
      try
      {
        if (!URLUtil.isAssetUrl(url)) {
          try
          {
            ExternalLinkOpener.openLink(view.getContext(), url);
            return true;
          }
          catch (ActivityNotFoundException e)
          {
            view.loadUrl(url);
            return true;
          }
        }
        view.loadUrl(url);
        return true;
      }
      catch (Exception e)
      {
        view.loadUrl(url);
        return true;
      }
    }
    view.loadUrl(url);
    return true;
  }
}
