/*
 * Turns a download started inside the web view into an UpdateService request, then closes the
 * page. The download URL goes in as the link with a fixed "APK" title. The durl, iurl, rurl and
 * pkg fields travel together when at least one of them is non-empty.
 */
package com.privivia.leweisdk.video;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.privivia.leweisdk.controller.service.UpdateService;
import com.privivia.leweisdk.splash.LeweisdkSplash;

final class DownloadStartListener
  implements DownloadListener
{
  private LeweisdkWebView activity;

  DownloadStartListener(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    Intent intent = new Intent(this.activity, UpdateService.class);
    intent.putExtra("mogo_title", "APK");
    intent.putExtra("mogo_link", url);
    // If any one field is set, all four are added: with only pkg set, the other three extras still
    // go in, empty or null.
    if ((!TextUtils.isEmpty(this.activity.durl)) || (!TextUtils.isEmpty(this.activity.iurl)) || (!TextUtils.isEmpty(this.activity.rurl)) || (!TextUtils.isEmpty(this.activity.pkg)))
    {
      intent.putExtra("durl", this.activity.durl);
      intent.putExtra("iurl", this.activity.iurl);
      intent.putExtra("rurl", this.activity.rurl);
      intent.putExtra("pkg", this.activity.pkg);
    }
    this.activity.startService(intent);
    // The splash listener is told of the close only when the page came from a splash, the same as
    // the close button does.
    if ((LeweisdkSplash.splashListener != null) && (this.activity.fromSplash))
      LeweisdkSplash.splashListener.onSplashClose();
    this.activity.finish();
  }
}
