/*
 * Background loop that keeps running while countdownRunning stays true, each time posting a
 * CountdownTextUpdater to the activity's handler and sleeping for a second.
 */
package com.privivia.leweisdk.video;

// Posts a countdown update once a second while the video is playing.
public final class ProgressUpdateThread extends Thread
{
  private LeweisdkWebView activity;

  public ProgressUpdateThread(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    try {
		while (true)
		{
		  // The loop ends only when countdownRunning is cleared or an exception escapes.
		  if (!this.activity.countdownRunning)
			return;
		  if ((!this.activity.videoPaused) && (this.activity.videoView.isPlaying()))
			try
			{
			  this.activity.handler.post(new CountdownTextUpdater(this.activity));
			  Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
			  e.printStackTrace();
			}
		}
	} catch (Exception e) {
	}
  }
}
