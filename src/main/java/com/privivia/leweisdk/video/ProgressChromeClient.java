/*
 * Shows page loading progress on the activity's progress bar, displaying it while a page loads and
 * hiding it once loading completes.
 */
package com.privivia.leweisdk.video;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient
{
  private LeweisdkWebView activity;

  ProgressChromeClient(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final void onProgressChanged(WebView view, int newProgress)
  {
    // Progress 0 is ignored; 1 to 99 shows the bar, and progressShowing avoids repeat show calls;
    // 100 hides it.
    if (newProgress > 0)
    {
      this.activity.progressBar.setProgress(newProgress);
      if (newProgress < 100)
      {
        if (!this.activity.progressShowing)
          LeweisdkWebView.showProgress(this.activity);
      }
      else
        LeweisdkWebView.hideProgress(this.activity);
    }
    super.onProgressChanged(view, newProgress);
  }
}
