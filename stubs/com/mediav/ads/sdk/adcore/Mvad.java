/*
 * Stand-in for the Mvad ad network's entry point (the network can't be had here). Its one ad is a
 * plain placeholder: a banner floating at the bottom of the activity's window, or a dialog.
 */
package com.mediav.ads.sdk.adcore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mediav.ads.sdk.interfaces.IMvAdEventListener;
import com.mediav.ads.sdk.interfaces.IMvFloatbannerAd;
import com.mediav.ads.sdk.interfaces.IMvInterstitialAd;

import ads.PlaceholderAd;

public class Mvad {
	private static final String TAG = "Mvad";
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public enum FLOAT_BANNER_SIZE { SIZE_DEFAULT }

	public enum FLOAT_LOCATION { BOTTOM }

	public static IMvFloatbannerAd showFloatbannerAd(Activity activity, String adSpaceId, boolean isTest,
			FLOAT_BANNER_SIZE size, FLOAT_LOCATION location) {
		final View banner = PlaceholderAd.banner(activity);
		activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		return new IMvFloatbannerAd() {
			@Override
			public void closeAds() {
				if (banner.getParent() != null) {
					((ViewGroup) banner.getParent()).removeView(banner);
				}
			}
		};
	}

	/** Loads an interstitial and shows it once loaded, on the main looper. */
	public static IMvInterstitialAd showInterstitial(final Activity activity, String adSpaceId, boolean isTest) {
		final Interstitial ad = new Interstitial();
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (ad.listener != null) {
					ad.listener.onAdviewGotAdSucceed();
				}
				ad.showAds(activity);
			}
		});
		return ad;
	}

	public static void unregisterAdReceiver(Context context) {
		Log.i(TAG, "unregisterAdReceiver");
	}

	public static void activityDestroy(Activity activity) {
		Log.i(TAG, "activityDestroy");
	}

	private static final class Interstitial implements IMvInterstitialAd {
		IMvAdEventListener listener;

		@Override
		public void setAdEventListener(IMvAdEventListener adEventListener) {
			listener = adEventListener;
		}

		@Override
		public void showAds(Activity activity) {
			PlaceholderAd.show(activity, "Ad", new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onAdviewClosed();
					}
				}
			});
		}
	}
}
