/* Stand-in for the Mvad ad network's floating banner (the network can't be had here). */
package com.mediav.ads.sdk.interfaces;

public interface IMvFloatbannerAd {
	void closeAds();
}
