/*
 * Reports a touch on a playing video to the adapter registered under the activity's adapterKey and
 * marks the activity as clicked.
 */
package com.privivia.leweisdk.video;

import android.view.MotionEvent;
import android.view.View;

import com.privivia.leweisdk.adp.LeweisdkAdapter;

import java.util.HashMap;

final class VideoTouchListener
  implements View.OnTouchListener
{
  private LeweisdkWebView activity;

  VideoTouchListener(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    // Touches are counted as clicks only while the video plays, once a touch: on its down event.
    if ((event.getAction() == MotionEvent.ACTION_DOWN) && this.activity.videoView.isPlaying())
    {
      // The flag is set before the lookup, so it is set even when no adapter is found.
      LeweisdkWebView.setVideoClicked(this.activity, true);
      com.privivia.leweisdk.itl.AdapterRegistry.getInstance();
      HashMap adapters = com.privivia.leweisdk.itl.AdapterRegistry.getAdapters();
      if ((adapters != null) && (adapters.containsKey(this.activity.adapterKey)))
      {
        LeweisdkAdapter adapter = (LeweisdkAdapter)adapters.get(this.activity.adapterKey);
        if (adapter != null)
          adapter.onInterstitialVideoSendClick();
      }
    }
    // Returning false leaves the event unconsumed, so the view keeps its own touch handling.
    return false;
  }
}
