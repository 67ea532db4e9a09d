/*
 * Runnable that runs a static LeweisdkWebView.loadUrl call later, with the URL and parameter it
 * was given when created.
 */
package com.privivia.leweisdk.video;

final class UrlLoadTask
  implements Runnable
{
  private LeweisdkWebView activity;
  private String url;
  private String param;

  UrlLoadTask(LeweisdkWebView activity, String url, String param)
  {
    this.activity = activity;
    this.url = url;
    this.param = param;
  }

  public final void run()
  {
    LeweisdkWebView.loadUrl(this.url, this.param);
  }
}
