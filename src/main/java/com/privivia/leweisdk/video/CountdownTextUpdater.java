/*
 * Refreshes the remaining-time label of the video and is posted through the activity's handler by
 * ProgressUpdateThread.
 */
package com.privivia.leweisdk.video;

import android.view.View;

public final class CountdownTextUpdater
  implements Runnable
{
  private LeweisdkWebView activity;

  public CountdownTextUpdater(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    if (this.activity.countdownText.getVisibility() == View.GONE)
      this.activity.countdownText.setVisibility(View.VISIBLE);
    // With no video view, or a duration that is not positive, the label is hidden instead.
    if ((this.activity.videoView != null) && (this.activity.videoView.getDuration() > 0))
    {
      if (this.activity.videoView.getDuration() - this.activity.videoView.getCurrentPosition() >= 0)
      {
        // Shows whole seconds, rounded down: 30000 ms duration at 12500 ms position gives 17500 /
        // 1000 = 17.
        this.activity.countdownText.setText("剩余时间:" + (this.activity.videoView.getDuration() - this.activity.videoView.getCurrentPosition()) / 1000 + "秒");
        return;
      }
      // If the position has gone past the duration, the label stops at zero.
      this.activity.countdownText.setText("剩余时间:0秒");
      return;
    }
    this.activity.countdownText.setVisibility(View.GONE);
  }
}
