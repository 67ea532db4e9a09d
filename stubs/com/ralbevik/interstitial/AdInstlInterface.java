/* Stand-in for the AdView network's interstitial callbacks (the network can't be had here). */
package com.ralbevik.interstitial;

public interface AdInstlInterface {
	void onClickAd();

	void onDisplayAd();

	void onReceiveAd();

	void onAdDismiss();
}
