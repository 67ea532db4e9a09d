/*
 * Wraps the Ralbevik banner and interstitial for the app's main activity. setLevAdKey must store
 * the key before init, because init builds both the banner layout and the interstitial manager
 * from it and requests the first interstitial at once. The interstitial callbacks track readiness
 * in isPopReady: onReceiveAd sets it, and onAdDismiss clears it and requests the next ad.
 * showInterstitial shows a loaded ad when one is ready, and otherwise requests and shows in one
 * step.
 */
package com.privivia.bubblesavebirdss;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.ralbevik.AdViewInterface;
import com.ralbevik.AdViewLayout;
import com.ralbevik.AdViewTargeting;
import com.ralbevik.interstitial.AdInstlInterface;
import com.ralbevik.interstitial.AdInstlManager;

/**
 * Static state is shared by all instances. init must run before any show or hide method.
 * PriviViaApp.instance must already show a layout containing ad_top and ad_bottom.
 */
public class AdRalbevikVender implements AdViewInterface,AdInstlInterface {

	private static String levAdKey;
	private static LinearLayout adTopLayout, adBottomLayout;
	private static AdInstlManager adInstlManager;
	private static boolean isBannerReady = false;
	public  static boolean isPopReady = false;

	private AdViewLayout adViewLayout;
	public static String getLevAdKey() {
		return levAdKey;
	}

	public void setLevAdKey(String levAdKey) {
		AdRalbevikVender.levAdKey = levAdKey;
	}

	public void init(){
		AdViewTargeting.setSwitcherMode(AdViewTargeting.SwitcherMode.DEFAULT);
		adBottomLayout = (LinearLayout) PriviViaApp.instance.findViewById(R.id.ad_bottom);
		adTopLayout = (LinearLayout) PriviViaApp.instance.findViewById(R.id.ad_top);
		

		adViewLayout = new AdViewLayout(PriviViaApp.instance, levAdKey);
		adViewLayout.setAdViewInterface(this);
		
        adInstlManager = new AdInstlManager(PriviViaApp.instance, levAdKey);
        adInstlManager.setAdViewInterface(this);
        
		// The first interstitial is preloaded so that isPopReady can already be true by the first
		// showInterstitial call.
		adInstlManager.requestad();
	}
	
	public void showBottomAd() {
		// removeAllViews also drops any other child of the bottom container, including the banner
		// from an earlier call, so addView never finds it still attached here.
		adBottomLayout.removeAllViews();
		adBottomLayout.addView(adViewLayout);
	}

	public void hideBottomAd() {
		// Only this instance's banner is removed; other children of the container stay.
		adBottomLayout.removeView(adViewLayout);
	}

	public void showInterstitial() {
		Log.e("adview", "showInterstitial");
		if (adInstlManager != null) {
			Log.e("adview", "showAD");
			// isPopReady is false until onReceiveAd, and false again after each dismissal.
			if (isPopReady) {
				Log.e("adview", "showAD");
				adInstlManager.showAD();
			}else{
				Log.e("adview", "requestAndshow");
				adInstlManager.requestAndshow();
			}
		}
	}
	
	/**
	 * The activity argument is not used; views come from PriviViaApp.instance.
	 */
	public AdRalbevikVender(Activity mainAppActivity) {

	}

	@Override
	public void onClickAd() {
		Log.i("AdRalbevikVender", "onClickAd");

	}

	@Override
	public void onDisplayAd() {
		Log.i("AdRalbevikVender", "onDisplayAd");

	}

	@Override
	public void onClosedAd() {
		
	}

	@Override
	public void onAdDismiss() {
		Log.i("AdRalbevikVender", "onAdDismiss");
		isPopReady = false;
		// The flag is cleared before the next request, so a showInterstitial call before the next
		// onReceiveAd takes the requestAndshow path.
		adInstlManager.requestad();
	}

	@Override
	public void onReceiveAd() {
		Log.e("AdRalbevikVender", "adInstlManager  onReceiveAd");
		isPopReady = true;
	}
}
