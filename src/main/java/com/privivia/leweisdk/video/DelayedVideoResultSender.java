/*
 * Waits one second, then looks up the adapter for the activity's adapterKey in the AdapterRegistry
 * map and calls onInterstitialVideoSendResult(true) on it. The adapter stays in the map, whereas
 * the completion handler removes it.
 */
package com.privivia.leweisdk.video;

import com.privivia.leweisdk.adp.LeweisdkAdapter;

import java.util.HashMap;

// Reports a successful video result to the registered adapter after a short delay.
final class DelayedVideoResultSender
  implements Runnable
{
  private VideoPreparedListener listener;

  DelayedVideoResultSender(VideoPreparedListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    try
    {
      // The sleep blocks whichever thread runs this; an interrupt only cuts the wait short and the
      // result is still sent.
      Thread.sleep(1000L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    // The returned instance is not kept, since getAdapters is called statically.
    com.privivia.leweisdk.itl.AdapterRegistry.getInstance();
    HashMap adapters = com.privivia.leweisdk.itl.AdapterRegistry.getAdapters();
    // A missing key or a null entry means nothing is sent.
    if ((adapters != null) && (adapters.containsKey(this.listener.activity.adapterKey)))
    {
      LeweisdkAdapter adapter = (LeweisdkAdapter)adapters.get(this.listener.activity.adapterKey);
      if (adapter != null)
        adapter.onInterstitialVideoSendResult(true);
    }
  }
}
