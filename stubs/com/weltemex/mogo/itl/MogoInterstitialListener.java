/* Stand-in for the Mogo ad network's interstitial callbacks (the network can't be had here). */
package com.weltemex.mogo.itl;

import android.view.View;

public interface MogoInterstitialListener {
	void onInitFinish();

	View onInterstitialGetView();

	boolean onInterstitialStaleDated(String adType);

	void onInterstitialClickAd(String adType);

	boolean onInterstitialClickCloseButton();

	int onInterstitialSucceed(String adType);

	void onVideoReward(String adType, double reward);

	void onInterstitialRealClickAd(String adType);

	void onInterstitialCloseAd(boolean clickedAd);

	void onShowInterstitialScreen(String adType);
}
