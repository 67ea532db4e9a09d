package com.privivia.leweisdk.video;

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
    // 8 is View.GONE and 0 is View.VISIBLE.
    if (this.activity.countdownText.getVisibility() == 8)
      this.activity.countdownText.setVisibility(0);
    if ((this.activity.videoView != null) && (this.activity.videoView.getDuration() > 0))
    {
      if (this.activity.videoView.getDuration() - this.activity.videoView.getCurrentPosition() >= 0)
      {
        // Whole seconds left, truncated, e.g. 30000 − 12500 = 17500 ms gives "剩余时间:17秒".
        this.activity.countdownText.setText("剩余时间:" + (this.activity.videoView.getDuration() - this.activity.videoView.getCurrentPosition()) / 1000 + "秒");
        return;
      }
      // When the position is past the duration, the text stays at zero instead of going negative.
      this.activity.countdownText.setText("剩余时间:0秒");
      return;
    }
    // An unknown duration (0 or less) hides the countdown.
    this.activity.countdownText.setVisibility(8);
  }
}
