/*
 * Splash adapter that shows a full-screen AdFullScreen ad and relays its lifecycle to the core
 * listener. handle() starts the splash timer, builds the ad from the ration key, registers this
 * adapter as listener and starts it. On receive the timer stops and showFs() is called, and on
 * display success is reported. Finish, failure or timeout ends the splash and clears the listener
 * so no later callback reports again. playEndPending limits playEnd to one call per handle().
 */
package com.weltemex.mogo.adp.a2;

import android.app.Activity;

import com.weltemex.mogo.adp.MogoAdapter;
import com.weltemex.mogo.controller.adsmogoconfigsource.MogoConfigCenter;
import com.weltemex.mogo.itl.MogoConfigInterface;
import com.weltemex.mogo.model.obj.Ration;
import com.weltemex.mogo.splash.MogoSplashCore;
import com.weltemex.mogo.ycm.android.ads.api.AdFsListener;
import com.weltemex.mogo.ycm.android.ads.api.AdFullScreen;

import java.lang.ref.WeakReference;

public class AXdXCXhXiXnXaSplashApiAdapter extends MogoAdapter implements AdFsListener {

	private Activity activity;
	private MogoConfigInterface configInterface;
	private com.weltemex.mogo.ycm.android.ads.api.AdFullScreen fullScreenAd; 
	private MogoConfigCenter configCenter;
	private boolean playEndPending = true;

	public AXdXCXhXiXnXaSplashApiAdapter(MogoConfigInterface adsMogoConfigimpl,
			Ration ration) {
		super(adsMogoConfigimpl, ration);
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		// Stops the full-screen ad if one was created and drops the listener, so later callbacks
		// report nothing.
		if (this.fullScreenAd != null) {
			fullScreenAd.stop();
		}
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener = null;
		}  

	}

	@Override
	public void handle() {
		com.weltemex.mogo.util.L.d("AdsMOGO SDK", "adchina api splash handle");
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null)
			return;

		WeakReference<Activity> activityReference = configInterface
				.getActivityReference();

		if (activityReference == null)
			return;

		activity = activityReference.get();
		if (activity == null)
			return;

		configCenter = configInterface.getMogoConfigCenter();
		if (configCenter == null)
			return;

		startSplashTimer();
		// Reset on each handle() so a new ad can send playEnd again.
		playEndPending = true;
		
		fullScreenAd = new AdFullScreen(activity,
				getRation().key);

		fullScreenAd.setAdFsListener(this); 
		fullScreenAd.start();
	}

	@Override
	public void onClickFullScreenAd() {
		com.weltemex.mogo.util.L.d("AdsMOGO SDK"," adchana splash onClickFullScreenAd"); 
		
		// Clicks are counted on the splash core, which is held through a weak reference and may
		// already be gone.
		MogoSplashCore adsMogoCore = adsmogosplashCoreReference.get();
		if (null != adsMogoCore) {
			adsMogoCore.countClick(getRation());
		} 
	}

	@Override
	public void onDisplayFullScreenAd() {
		com.weltemex.mogo.util.L.d_developer("AdsMOGO SDK", "adchinaSplash onDisplayFullScreenAd");
		// Display means the ad reached the screen, so the timeout is no longer needed.
		shoutdownTimer(); 
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdSuccess(null,
					21);
		}
	}

	@Override
	public void onEndFullScreenLandpage() {
	}

	@Override
	public void onFailedToReceiveFullScreenAd() {
		com.weltemex.mogo.util.L.e("AdsMOGO SDK","adchina splash onFailedToReceiveFullScreenAd");
		shoutdownTimer(); 
		try {
			if (adsMogoCoreListener != null) {
				// The call is wrapped so an exception thrown by the listener still lets the
				// listener be cleared below.
				adsMogoCoreListener.ErrorPlayEnd();
			}
		} catch (Exception e) {
			com.weltemex.mogo.util.L.e("AdsMOGO SDK","adchina splash onFailedToReceiveFullScreenAd" + "  "
					+ e.getMessage());
		}
		adsMogoCoreListener = null;
	}

	@Override
	public void onFinishFullScreenAd() {
		if (playEndPending) {
			com.weltemex.mogo.util.L.d("AdsMOGO SDK", "adchina splash onFinishFullScreenAd");
			if (adsMogoCoreListener != null) {
				adsMogoCoreListener.playEnd();
				adsMogoCoreListener = null;
			}
			playEndPending = false;
		}
	}

	@Override
	public void onReceiveFullScreenAd() {
		com.weltemex.mogo.util.L.d("AdsMOGO SDK","adchina splash onReceiveFullScreenAd ");
		// The timer stops on receive, before showFs() is asked to display the ad, so a slow
		// display cannot trigger the timeout.
		shoutdownTimer(); 
		if (fullScreenAd != null) {
			fullScreenAd.showFs();
		}

	}

	@Override
	public void onStartFullScreenLandPage() {
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		com.weltemex.mogo.util.L.e("AdsMOGO SDK","AdChina splash Time out");
		try { 
			adsMogoCoreListener.ErrorPlayEnd();
			if (fullScreenAd != null) { 
				// Detaching the listener stops the ad's later callbacks from reaching an adapter
				// that has already reported its end.
				fullScreenAd.setAdFsListener(null); 
			}
		} catch (Exception e) {
			com.weltemex.mogo.util.L.e("AdsMOGO SDK", "AdChina splash error " + e.getMessage());
		}
		adsMogoCoreListener = null;
	}
}
