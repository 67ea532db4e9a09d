/*
 * Wraps the Mogo banner and interstitial library for one activity. The constructor stores the
 * activity in a static field, and init must run next: it looks up the ad_top and ad_bottom
 * containers, builds the banner view, and sets up the manager's default interstitial with the
 * given key. showBottomAd and hideBottomAd then move that banner in and out of the bottom
 * container, while showInterstitial asks the manager to show its default ad. The object is the
 * listener for both ad types; most callbacks do nothing, and onInterstitialSucceed sets
 * isIntReady. The layouts, activity, key and banner view are static, so a second instance replaces
 * them for every instance.
 */
package com.privivia.bubblesavebirdss;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltemex.mogo.adp.MogoCustomEventPlatformEnum;
import com.weltemex.mogo.av.MogoLayout;
import com.weltemex.mogo.controller.listener.MogoListener;
import com.weltemex.mogo.itl.MogoInterstitial;
import com.weltemex.mogo.itl.MogoInterstitialListener;
import com.weltemex.mogo.itl.MogoInterstitialManager;

public class AdMogoVender implements MogoListener,MogoInterstitialListener {

	private static LinearLayout adTopLayout, adBottomLayout;
	private static Activity instance;
	private static String mogoID = "MOGO_APP_ID_PLACEHOLDER";
	public static MogoLayout adsMogoView; 
	public MogoInterstitial interstitial;
	public boolean isReady = false;
	public boolean isIntReady = false;
	public AdMogoVender(Activity mainAppActivity) {
		instance = mainAppActivity;
	}
	public void init(String idKey){
		mogoID = idKey;
		adTopLayout = (LinearLayout) instance.findViewById(R.id.ad_top);
		adBottomLayout = (LinearLayout) instance.findViewById(R.id.ad_bottom);
		// 初始化Mogo广告
		adsMogoView = new MogoLayout(instance, mogoID, 3);
		adsMogoView.isOtherSizes=true;
		// The banner starts hidden, and showBottomAd makes it visible again before attaching it.
		adsMogoView.setVisibility(View.INVISIBLE);
		// Banner events come back to this object's MogoListener methods.
		adsMogoView.setMogoListener(this);		
		// The manager gets the key and the activity before initDefaultInterstitial is called, and
		// the following call fetches that default interstitial to attach this listener.
		MogoInterstitialManager.setDefaultInitAppKey(mogoID);
		MogoInterstitialManager.setInitActivity(instance);
		MogoInterstitialManager.shareInstance().initDefaultInterstitial();
		MogoInterstitialManager.shareInstance().defaultInterstitial().setMogoInterstitialListener(this);
	}
	
	public void showBottomAd() {
		try {
			adsMogoView.setVisibility(View.VISIBLE);
			// If the banner is already attached, it is removed and re-added, so repeated calls
			// leave one copy. addView on a view that still has a parent throws
			// IllegalStateException, which the catch only logs.
			if(adsMogoView.getParent()!=null){
				adBottomLayout.removeView(adsMogoView);
			}
			adBottomLayout.addView(adsMogoView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideBottomAd() {
		// init must run first, since adsMogoView is read here with no null check and no catch.
		if(adsMogoView.getParent()!=null){
			adBottomLayout.removeView(adsMogoView);
		}
	}

	public void showInterstitial() {
		try {
			MogoInterstitialManager.shareInstance().defaultInterstitialShow(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void adsShowView(int flag) {
		// flag goes straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE or
		// View.GONE.
		adsMogoView.setVisibility(flag);
	}

	public void initInterstitial() {
		String appID = "MOGO_INTERSTITIAL_APP_ID_PLACEHOLDER";
		boolean iapOn = true;
		// This interstitial is separate from the manager's default interstitial, which
		// showInterstitial shows.
		interstitial = new MogoInterstitial(instance, appID, iapOn);
		interstitial.setMogoInterstitialListener(this);
	}

	/**
	 * 初始化Mogo广告
	 */
	public void initLeweiAd() {		
		// mogoID 在乐蜗广告后台申请
		String appID = "MOGO_INTERSTITIAL_APP_ID_PLACEHOLDER";
		// This replaces the static adsMogoView, so later show and hide calls act on this view. It
		// gets no listener and, unlike the one built in init, is not made invisible.
		adsMogoView = new MogoLayout(instance, appID);
		adsMogoView.isOtherSizes=true;
	}

	/**
	 * 初始化广告
	 */
	private void initTopAd(RelativeLayout parentLayput) {
		String appID = "MOGO_INTERSTITIAL_APP_ID_PLACEHOLDER";
		// Each call adds a new banner pinned to the top of the given parent. The view is kept in
		// no field, so nothing here removes it later.
		MogoLayout mogoAds = new MogoLayout(instance, appID);
		mogoAds.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		parentLayput.addView(mogoAds, params);
	}

	@Override
	public void onCloseMogoDialog() {
	}

	@Override
	public void onClickAd(String adType) {
		
	}

	@Override
	public void onRealClickAd() {
	}

	@Override
	public void onReceiveAd(ViewGroup adView, String adType) {
		Log.d("onReceiveAd", adType);
	}

	@Override
	public void onRequestAd(String adType) {
		
	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onFailedReceiveAd() {
	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			MogoCustomEventPlatformEnum customEventPlatformEnum) {
		return null;
	}

	@Override
	public void onInitFinish() {
		
	}

	@Override
	public View onInterstitialGetView() {
		return null;
	}

	@Override
	public boolean onInterstitialStaleDated(String adType) {
		return false;
	}

	@Override
	public void onInterstitialClickAd(String adType) {
	}

	@Override
	public boolean onInterstitialClickCloseButton() {
		return false;
	}

	public int onInterstitialSucceed(String adType) {
		Log.v("AdsMogo", "=====onInterstitialSucceed=====:" + adType);
		// Nothing in this class sets isIntReady back to false.
		isIntReady = true;
		return 15;
	}

	@Override
	public void onVideoReward(String arg0, double arg1) {
		
	}

	@Override
	public void onInterstitialRealClickAd(String adType) {
	}

	@Override
	public void onInterstitialCloseAd(boolean clickedAd) {
		Log.v("AdsMogo", "=====onInterstitialCloseAd=====:");
	}

	@Override
	public void onShowInterstitialScreen(String arg0) {
		
	}

}
