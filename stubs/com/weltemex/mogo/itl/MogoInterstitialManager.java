/*
 * Stand-in for the Mogo ad network's interstitial manager (the network can't be had here): one
 * shared instance holding the default interstitial for the key and activity set before it.
 */
package com.weltemex.mogo.itl;

import android.app.Activity;

public class MogoInterstitialManager {
	private static String defaultAppKey;
	private static Activity initActivity;
	private static MogoInterstitialManager instance;
	private MogoInterstitial defaultInterstitial;

	public static void setDefaultInitAppKey(String appKey) {
		defaultAppKey = appKey;
	}

	public static void setInitActivity(Activity activity) {
		initActivity = activity;
	}

	public static MogoInterstitialManager shareInstance() {
		if (instance == null) {
			instance = new MogoInterstitialManager();
		}
		return instance;
	}

	public void initDefaultInterstitial() {
		defaultInterstitial = new MogoInterstitial(initActivity, defaultAppKey, true);
	}

	public MogoInterstitial defaultInterstitial() {
		return defaultInterstitial;
	}

	public void defaultInterstitialShow(boolean waitForAd) {
		defaultInterstitial.show(waitForAd);
	}
}
