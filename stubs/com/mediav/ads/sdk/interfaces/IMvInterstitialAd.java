/* Stand-in for the Mvad ad network's interstitial (the network can't be had here). */
package com.mediav.ads.sdk.interfaces;

import android.app.Activity;

public interface IMvInterstitialAd {
	void setAdEventListener(IMvAdEventListener adEventListener);

	void showAds(Activity activity);
}
