/*
 * Stand-in for the AdView network's interstitial manager (the network can't be had here). A
 * request loads one plain placeholder dialog on the main looper; showAD shows a loaded one.
 */
package com.ralbevik.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ads.PlaceholderAd;

public class AdInstlManager {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final Activity activity;
	private AdInstlInterface listener;
	private boolean loaded;
	private boolean showWhenLoaded;

	public AdInstlManager(Activity activity, String key) {
		this.activity = activity;
	}

	public void setAdViewInterface(AdInstlInterface adInstlInterface) {
		listener = adInstlInterface;
	}

	public void requestad() {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				listener.onReceiveAd();
				if (showWhenLoaded) {
					showWhenLoaded = false;
					showAD();
				}
			}
		});
	}

	/** Shows the loaded interstitial; without one it does nothing. */
	public void showAD() {
		if (!loaded) {
			return;
		}
		loaded = false;
		PlaceholderAd.show(activity, "Ad", new Runnable() {
			@Override
			public void run() {
				listener.onAdDismiss();
			}
		});
		listener.onDisplayAd();
	}

	public void requestAndshow() {
		showWhenLoaded = true;
		requestad();
	}
}
