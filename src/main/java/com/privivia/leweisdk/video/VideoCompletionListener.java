/*
 * When the video ends, removes the adapter for the activity's adapterKey from the AdapterRegistry.
 * It records the play time and end flag on the adapter's ration and sends the end and close
 * reports. It then stops the player, finishes the activity, hides the video views and clears the
 * video URL.
 */
package com.privivia.leweisdk.video;

import android.media.MediaPlayer;
import android.view.View;

import com.privivia.leweisdk.adp.LeweisdkAdapter;

import java.util.HashMap;

final class VideoCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  private LeweisdkWebView activity;

  VideoCompletionListener(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final void onCompletion(MediaPlayer player)
  {
    com.privivia.leweisdk.itl.AdapterRegistry.getInstance();
    HashMap adapters = com.privivia.leweisdk.itl.AdapterRegistry.getAdapters();
    if ((adapters != null) && (adapters.containsKey(this.activity.adapterKey)))
    {
      // Uses remove rather than get, so a second completion finds nothing and reports nothing
      // more.
      LeweisdkAdapter adapter = (LeweisdkAdapter)adapters.remove(this.activity.adapterKey);
      if (adapter != null)
      {
        // Duration in whole seconds as a string: 15400 ms becomes "15".
        adapter.getRation().videoplaytime = ("" + this.activity.videoView.getDuration() / 1000);
        adapter.getRation().videoend = 1;
        adapter.onInterstitialVideoEndSendResult();
        adapter.onInterstitialVideoSendCloseed();
      }
    }
    player.stop();
    this.activity.finish();
    LeweisdkWebView.setVideoPlaying(this.activity, false);
    this.activity.countdownText.setVisibility(View.GONE);
    if (this.activity.videoControlView != null)
      this.activity.videoControlView.setVisibility(View.GONE);
    this.activity.videoView.setVisibility(View.GONE);
    LeweisdkWebView.setVideoUrl(this.activity, null);
  }
}
