/*
 * Base for interstitial adapters that leave the platform-specific work to subclasses. handle()
 * starts the full-load timer and then calls startRequestInterstitialAd. showInterstitialAd runs
 * the superclass show step before startShowInterstitialAd, and clearCache runs the superclass
 * clear before onFinishClearCache. Subclasses report outcomes through the protected notify
 * methods, which forward to the superclass send methods. A successful show arms a 90-second Timer;
 * a close notice from the subclass or the timeout cancels it and sends a close event, so at most
 * one Timer is held at a time.
 */
package com.weltemex.mogo.adp;

import android.app.Activity;

import com.weltemex.mogo.itl.MogoConfigInterface;
import com.weltemex.mogo.model.obj.Ration;
import com.weltemex.mogo.util.L;

import java.lang.ref.WeakReference;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 为各扩展平台设置BaseAdapter
 */
public abstract class MogoInterstitialCustomEventPlatformAdapter extends MogoAdapter {

	public MogoInterstitialCustomEventPlatformAdapter(MogoConfigInterface adsMogoConfigimpl, Ration ration) {
		super(adsMogoConfigimpl, ration);
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform start,name:"+ration.name);
	}
	private Timer closeTimer = null;
	
	/**
	 * Parses the ration key as a JSON object and reads appIdKey from it. Any parse failure or
	 * missing key is logged and gives the empty string, so callers never get null from here.
	 */
	private String getAppId(String appIdKey){
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform getAPPID");
		String appid = "";
		try{
			JSONObject json = new JSONObject(getRation().key);
			appid = json.getString(appIdKey);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CustomEventPlatform getAPPID error:" + e.getMessage());
		}
		return appid;
	} 


	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform getAPPID_1");
		return getAppId("APPID-1");
	}

	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform getAPPID_2");
		return getAppId("APPID-2");
	}

	/**
	 * Follows two weak references, first the config and then its activity. It returns null as soon
	 * as either is cleared, so callers must check the result before using it.
	 */
	protected Activity getCurrActivity() {
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform getMogoActivity");
		MogoConfigInterface adsMogoConfigimpl = (MogoConfigInterface)adsMogoConfigInterfaceReference
				.get();
		if (null == adsMogoConfigimpl)
			return null;
		WeakReference<Activity> activityReference= adsMogoConfigimpl.getActivityReference();
		if(null == activityReference)
			return null;
		Activity mogoActivity = activityReference.get();
		if(null == mogoActivity)
			return null;
		
		return mogoActivity;
	}

	protected String getAdsPlatformName() { 
		// A null ration gives an empty name instead of an exception.
		String name = getRation() == null ? "" : getRation().name;  
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform getAdsPlatformName:"+name); 
		return name;
	}

	@Override
	public void finish() {

	}

	@Override
	public void handle() { 
		startFullTimer();
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform startRequestInterstitialAd");
		startRequestInterstitialAd();
	}

	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}

	@Override
	public Ration click() {

		return null;
	}

	public abstract void startRequestInterstitialAd();

	public abstract void startShowInterstitialAd();

	public abstract void onFinishClearCache();

	@Override
	public void showInterstitialAd() { 
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform startShowInterstitialAd");
		super.showInterstitialAd(); 
		startShowInterstitialAd(); 
	}
	

	protected void notifyAdsmogoAdShowSuccess(){
		sendInterstitialShowSucceed();

		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform startColseedTimer");
		// Cancelling first means a repeated show success cannot leave an earlier Timer running
		// alongside the new one.
		cancelCloseTimer();
		closeTimer = new Timer();	//暂定90秒后主动关闭
		// 90000 ms is 90 seconds. The task is given this adapter, and when it fires it leads to
		// onCloseTimeout, which both cancels the timer and sends the close.
		closeTimer.schedule(new CloseTimeoutTask(this), 90000L);
	}
	
	final void cancelCloseTimer(){
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform shoutdownColseedTimer");
		// Does nothing when no timer is armed. Clearing the field lets a later show arm a fresh
		// Timer.
		if (closeTimer != null) {
			closeTimer.cancel();
			closeTimer = null;
		}
	}

	// 展示后超时仍未关闭时，由关闭计时任务调用
	void onCloseTimeout(){
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform colseedTimeOut");
		cancelCloseTimer();
		sendInterstitialCloseed(false);
	}
	
	protected void notifyAdsmogoAdRequestAdFail(){
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		sendInterstitialRequestResult(false);
	}
	
	protected void notifyAdsmogoAdRequestAdSuccess(){
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		sendInterstitialRequestResult(true);
	}
	
	protected void notifyAdsmogoAdClicked(){
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform notifyAdsmogoAdClicked");
		sendInterstitialClickCount();
	}
	
	protected void notifyAdsmogoAdCloseed(){
		L.d("AdsMOGO SDK", "MogoInterstitialCustomEventPlatform notifyAdsmogoAdCloseed");
		
		// Stopping the timer before sending the close keeps the 90-second timeout from sending a
		// second close for the same show.
		cancelCloseTimer();
		sendInterstitialCloseed(false);
	}

	@Override
	public void requestTimeOut() {
		// The superclass step runs first. The request is then reported as failed through the same
		// call that notifyAdsmogoAdRequestAdFail uses.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		
		sendInterstitialRequestResult(false);
 

	}
}
