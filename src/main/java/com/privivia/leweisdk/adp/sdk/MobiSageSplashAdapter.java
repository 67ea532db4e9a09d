/*
 * Runs a MobiSage splash ad for the mediation core and reports how it went. handle() gets the
 * config interface, activity and config center from weak references and needs a live splash core.
 * It then initialises the SDK manager with the ration key, starts the splash timer and builds the
 * splash ad, whose listener sends show and error to sendResult and close to sendPlayEnd. The
 * shared adsMogoCoreListener is set to null after a failure, a play end or a timeout, so later
 * callbacks find it null and report nothing.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;

import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.splash.LeweisdkSplashCore;
import com.privivia.leweisdk.util.L;
import com.mobisage.android.MobiSageAdSplash;
import com.mobisage.android.MobiSageAdSplashListener;
import com.mobisage.android.MobiSageManager;

import java.lang.ref.WeakReference;

public class MobiSageSplashAdapter extends LeweisdkAdapter{
	private LeweisdkConfigInterface adsMogoConfigInterface;
	private Activity activity;
	private LeweisdkSplashCore core;
	private LeweisdkConfigCenter configCenter;
	private MobiSageAdSplash splashAd;
	
	public MobiSageSplashAdapter(LeweisdkConfigInterface adsMogoConfigInterface,
			Ration ration) {
		super(adsMogoConfigInterface, ration);
	}
	/**
	 * Set after the first sendResult that reaches a listener, so a later show or error callback is
	 * not reported again; nothing here resets it.
	 */
	private boolean isSend = false;
	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "mobisage splash finish");
		if(splashAd != null){
			splashAd.destroyAdView();
		}
	}

	@Override
	public void handle() {
		L.d("AdsMOGO SDK", "mobisage splash handle");
		try{
			// Each lookup returns quietly once its weak reference has been cleared, so this call
			// then reports no result at all.
			if((adsMogoConfigInterface = (LeweisdkConfigInterface) adsMogoConfigInterfaceReference.get()) != null){
				WeakReference activityRef = adsMogoConfigInterface.getActivityReference();
				if(activityRef == null){
					return;
				}
				if((activity = (Activity) activityRef.get()) != null )
				{
					configCenter = adsMogoConfigInterface.getLeweisdkConfigCenter();
				}
				else
				{
					return;
				}
				if(configCenter != null){
					// The ad is built only while the splash core is still reachable; if it is not,
					// handle ends without reporting anything.
					if((core = (LeweisdkSplashCore) adsmogosplashCoreReference.get()) != null){
						MobiSageManager.getInstance().initMobiSageManager(activity, getRation().key);
						startSplashTimer();
						splashAd = new MobiSageAdSplash(activity, configCenter.getView(), (byte) 1);
						splashAd.setMobiSageAdSplashListener(new MobiSageAdSplashListener(){

							@Override
							public void onMobiSageSplashClose() {
								L.d("AdsMOGO SDK", "mobisage splash onMobiSageSplashClose");
								sendPlayEnd();
							}

							@Override
							public void onMobiSageSplashError() {
								L.e("AdsMOGO SDK", "mobisage splash onMobiSageSplashError");
								sendResult(false);
							}

							@Override
							public void onMobiSageSplashShow() {
								L.d_developer("AdsMOGO SDK", "mobisage splash onMobiSageSplashShow");
								sendResult(true);
							}
							
						});
					}
				}
			}
		}catch(Exception e){
			// Any exception during setup counts as a failed request.
			L.e("AdsMOGO SDK", "mobisage splash err" + e);
			sendResult(false);
		}
	}
	
	@Override
	public void requestTimeOut() {
		// A timeout is reported through ErrorPlayEnd, not requestAdFail.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "mobisage splash Time out");
		sendErrorPlayEnd();
		
	}
	public void sendErrorPlayEnd(){
		// Removing the SDK listener first stops a late show, error or close callback from reaching
		// the core after the timeout.
		splashAd.setMobiSageAdSplashListener(null);
		try{
		      if(adsMogoCoreListener != null){
		          adsMogoCoreListener.ErrorPlayEnd(); 
		      } 
		}catch (Exception e) {
		      L.e("AdsMOGO SDK", "mobisage splash " + e.getMessage());
		}
		// Cleared even when the callback threw, so the timeout is reported at most once.
		adsMogoCoreListener = null;
	}
	public void sendPlayEnd(){
		shoutdownTimer();
		if(adsMogoCoreListener != null){
			adsMogoCoreListener.playEnd(); 
	    	adsMogoCoreListener = null;
	    }
	}
	public void sendResult(boolean isSuccess){
		shoutdownTimer();
		if(adsMogoCoreListener != null && !isSend){
			// Success keeps the core listener so the later close can still report playEnd; failure
			// drops it at once.
			if(isSuccess){
				adsMogoCoreListener.requestAdSuccess(null, NETWORK_TYPE_MOBISAGE);
			}else{
				adsMogoCoreListener.requestAdFail(null);
				adsMogoCoreListener = null;
			}
			isSend = true;
		}
	}
}
