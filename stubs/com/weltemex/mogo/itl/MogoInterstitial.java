/*
 * Stand-in for the Mogo ad network's interstitial (the network can't be had here): one plain
 * placeholder dialog, loaded on the main looper, and loaded again after Close when refresh is on.
 */
package com.weltemex.mogo.itl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.PlaceholderAd;

public class MogoInterstitial {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final Activity activity;
	private final boolean refresh;
	private MogoInterstitialListener listener;
	private boolean loaded;
	private boolean showWhenLoaded;
	private final Runnable load = new Runnable() {
		@Override
		public void run() {
			loaded = true;
			if (listener != null) {
				listener.onInterstitialSucceed("interstitial");
			}
			if (showWhenLoaded) {
				show(false);
			}
		}
	};

	public MogoInterstitial(Activity activity, String appKey, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
		MAIN.post(load);
	}

	public void setMogoInterstitialListener(MogoInterstitialListener interstitialListener) {
		listener = interstitialListener;
	}

	/** Shows the loaded ad; without one, shows it once loaded when waitForAd is set. */
	void show(boolean waitForAd) {
		showWhenLoaded = !loaded && waitForAd;
		if (!loaded) {
			return;
		}
		loaded = false;
		PlaceholderAd.show(activity, "Ad", new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onInterstitialCloseAd(false);
				}
				if (refresh) {
					MAIN.post(load);
				}
			}
		});
		if (listener != null) {
			listener.onShowInterstitialScreen("interstitial");
		}
	}
}
