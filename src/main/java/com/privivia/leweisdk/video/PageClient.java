/*
 * Web view client that tells the activity when a page finishes and lets handleUrl decide each
 * navigation.
 */
package com.privivia.leweisdk.video;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageClient extends WebViewClient
{
  private LeweisdkWebView activity;

  PageClient(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final void onPageFinished(WebView view, String url)
  {
    this.activity.onPageLoaded();
    super.onPageFinished(view, url);
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // A result of 0 means the activity took the URL and the web view must not load it; 1 lets the
    // web view load it; any other value falls back to the default behaviour.
    switch (this.activity.handleUrl(url)) {
		case 0:
			return true;
		case 1:
				return false;}
    return super.shouldOverrideUrlLoading(view, url);
  }
}
