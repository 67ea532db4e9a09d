/*
 * Shows Mediav ads for one activity: a floating banner at the bottom of the screen and a
 * full-screen interstitial. showBottomAd closes any earlier banner before creating another.
 * showInterstitial creates the interstitial on first use and attaches a listener that only logs;
 * later calls show the stored ad again. The activity and the layouts looked up by init are static,
 * so the latest instance's values apply to all instances.
 */
package com.privivia.bubblesavebirdss;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvAdEventListener;
import com.mediav.ads.sdk.interfaces.IMvFloatbannerAd;
import com.mediav.ads.sdk.interfaces.IMvInterstitialAd;

public class AdMvVender {
	private static LinearLayout adTopLayout, adBottomLayout;
	private static Activity instance;

	/**
	 * This stays null until the first showInterstitial call, which decides between creating and
	 * reshowing.
	 */
	private IMvInterstitialAd interstitialAd = null; // 全屏广告
	private IMvFloatbannerAd floatbannerad = null; // 浮动窗口广告
	
	private static String adSpaceidIntl = "MV_INTERSTITIAL_SPACE_ID_PLACEHOLDER"; // 全屏广告位id
	private static String adSpaceidFloat = "MV_FLOAT_SPACE_ID_PLACEHOLDER"; // 移动窗口广告位id
	
	private static boolean isTest = false; // 是否使用测试模式
	private static boolean isBannerReady = false;
	private static boolean isPopReady = false;

	public AdMvVender(Activity mainAppActivity) {
		instance = mainAppActivity;
	}
	public void init(){
		adTopLayout = (LinearLayout) instance.findViewById(R.id.ad_top);
		adBottomLayout = (LinearLayout) instance.findViewById(R.id.ad_bottom);
	}
	
	/**
	 * Every call closes the banner shown before and creates a new floating banner, so
	 * hideBottomAd closes the one on screen.
	 */
	public void showBottomAd() {
		hideBottomAd();

		// 显示移动广告
		floatbannerad = Mvad.showFloatbannerAd(instance,
				adSpaceidFloat, isTest,
				Mvad.FLOAT_BANNER_SIZE.SIZE_DEFAULT,
				Mvad.FLOAT_LOCATION.BOTTOM);
	}

	public void hideBottomAd() {
		// 关闭移动广告
		if (floatbannerad != null) {
			// floatbannerad keeps its reference after closeAds, so calling hide twice calls
			// closeAds twice on the same banner.
			floatbannerad.closeAds();
		}
	}

	public void showInterstitial() {
		// Only the first call creates the interstitial and sets the listener; every later call
		// reshows the stored one.
		if (interstitialAd != null) {
			interstitialAd.showAds(instance);
		} else {
			// 显示全屏弹出广告
			interstitialAd = Mvad.showInterstitial(instance, adSpaceidIntl,
					isTest);

			// 设置广告状态监听器
			interstitialAd.setAdEventListener(new IMvAdEventListener() {
				public void onAdviewGotAdSucceed() {
					Log.d("MVAD", "onAdviewGotAdSucceed");
				}

				public void onAdviewGotAdFail() {
					Log.d("MVAD", "onAdviewGotAdFail");
				}

				public void onAdviewIntoLandpage() {
					Log.d("MVAD", "onAdviewIntoLandpage");
				}

				public void onAdviewDismissedLandpage() {
					Log.d("MVAD", "onAdviewDismissedLandpage");
				}

				public void onAdviewClicked() {
					Log.d("MVAD", "onAdviewClicked");
				}

				public void onAdviewClosed() {
					Log.d("MVAD", "onAdviewClosed");
				}

				public void onAdviewDestroyed() {
					Log.d("MVAD", "onAdviewDestroyed");
				}
			});
		}
	}
}
