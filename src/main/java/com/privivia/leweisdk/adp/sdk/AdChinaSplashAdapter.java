/*
 * Runs a splash ad through the library's full-screen object. handle() starts the splash timer and
 * requests the ad, and on receipt the timer is stopped and the ad is shown at once, with no
 * separate ready stage. Display reports success but keeps the listener, because the later finish
 * callback still needs it to report playEnd. Failure and timeout report ErrorPlayEnd instead and
 * drop the listener, so later callbacks report nothing.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;

import com.adchina.android.ads.api.AdFsListener;
import com.adchina.android.ads.api.AdFullScreen;
import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.splash.LeweisdkSplashCore;
import com.privivia.leweisdk.util.L;

import java.lang.ref.WeakReference;

public class AdChinaSplashAdapter extends LeweisdkAdapter implements AdFsListener  {

	private LeweisdkConfigInterface adsMogoConfigInterface;
	private Activity activity;
	private LeweisdkConfigCenter configCenter;
	/**
	 * Reset to true in handle() and cleared after the first finish callback, so playEnd is
	 * reported at most once per request.
	 */
	private boolean isFinish = true;

	public AdChinaSplashAdapter(LeweisdkConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	/**
	 * Returns null; splash clicks are counted directly through the splash core in
	 * onClickFullScreenAd.
	 */
	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		if (splash != null) {
			splash.stop();
		}
		if(adsMogoCoreListener != null){
			adsMogoCoreListener = null;
		}
	}

	/**
	 * Returns silently if the config interface, activity or config center is gone; no timer is
	 * started in that case.
	 */
	@Override
	public void handle() {
		L.d("AdsMOGO SDK", "adchian splash handle");
		adsMogoConfigInterface = (LeweisdkConfigInterface) adsMogoConfigInterfaceReference
				.get();
		if (adsMogoConfigInterface != null) {// 判断接口是否为空
			WeakReference<Activity> activityReference = adsMogoConfigInterface
					.getActivityReference();

			if (activityReference != null) {
				activity = activityReference.get();
				if (activity != null) {
					configCenter =  adsMogoConfigInterface.getLeweisdkConfigCenter();

					if (configCenter != null) {
						// The timer starts before the ad object is built, so a library that never
						// calls back still ends in requestTimeOut.
						startSplashTimer();
						isFinish = true;
						splash = new AdFullScreen(activity, getRation().key);
						splash.setAdFsListener(this);
						splash.start();
					}
				}
			}
		}

	}

	@Override
	public void onClickFullScreenAd() {

		L.d("AdsMOGO SDK", " adchana splash onClickFullScreenAd");
		LeweisdkSplashCore adsmogosplashCore = (LeweisdkSplashCore) adsmogosplashCoreReference.get();
		if (adsmogosplashCore != null){
			adsmogosplashCore.countClick(getRation());
		}
	}

	/**
	 * Success is reported while the listener is kept, because onFinishFullScreenAd needs it to
	 * report playEnd.
	 */
	@Override
	public void onDisplayFullScreenAd() {
		L.d_developer("AdsMOGO SDK", "adchinaSplash onDisplayFullScreenAd");
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdSuccess(null, NETWORK_TYPE_ADCHINA);
		}

	}

	@Override
	public void onEndFullScreenLandpage() {
		
	}

	@Override
	public void onFailedToReceiveFullScreenAd() {
		L.e("AdsMOGO SDK", "adchina splash onFailedToReceiveFullScreenAd");
		shoutdownTimer();
		// The error report is wrapped so that the listener is cleared even if the callback throws.
		try {
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.ErrorPlayEnd();
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adchina splash onFailedToReceiveFullScreenAd  " + e.getMessage());
		}
		adsMogoCoreListener = null;
	}

	@Override
	public void onFinishFullScreenAd() {
		if (isFinish) {
			L.d("AdsMOGO SDK", "adchina splash onFinishFullScreenAd");
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.playEnd();
				adsMogoCoreListener = null;
			}
			isFinish = false;
		}
	}

	/**
	 * A received splash is displayed immediately; the result comes later from
	 * onDisplayFullScreenAd.
	 */
	@Override
	public void onReceiveFullScreenAd() {
		L.d("AdsMOGO SDK", "adchina splash onReceiveFullScreenAd ");
		shoutdownTimer();
		if(splash != null){
			splash.showFs();
		}
	}

	@Override
	public void onStartFullScreenLandPage() {
		
	}

	/**
	 * Also detaches the library listener, so late callbacks no longer reach this adapter;
	 * exceptions from either step are logged, and the core listener is cleared in every case.
	 */
	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "AdChina splash Time out");
		try {
			adsMogoCoreListener.ErrorPlayEnd();
			if(splash != null){
				splash.setAdFsListener(null);
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "AdChina splash error " +e.getMessage());
		}
		adsMogoCoreListener = null;
	}
	private AdFullScreen splash;

}
