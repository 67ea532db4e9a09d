/*
 * Base for banner adapters backed by a custom event platform. handle starts the full timer, then
 * calls the subclass's startRequestBannerAd. The subclass shows its view through addAdView and
 * reports the outcome with notifyAdsmogoAdRequestAdSuccess or notifyAdsmogoAdRequestAdFail.
 * Timeout, failure and success all go through callbackAdResult, which stops the timer, reports to
 * adsMogoCoreListener and then clears it, so later results are dropped.
 */
package com.privivia.leweisdk.adp;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class LeweisdkBannerCustomEventPlatformAdapter extends LeweisdkAdapter {
	private ViewGroup adView = null;

	public LeweisdkBannerCustomEventPlatformAdapter(LeweisdkConfigInterface leweisdkConfigInterface,
			Ration ration) {
		super(leweisdkConfigInterface, ration);
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform start,name:" + ration.name);
	}
	/**
	 * Parses the ration key as a JSON object on every call. A missing entry or malformed JSON is
	 * logged and gives "". Example: with key {"APPID-1":"abc"}, getAPPID_1 returns "abc" and
	 * getAPPID_2 returns "".
	 */
	private String getAppIdByKey(String key) {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform getAPPID");
		String APPID = "";
		try {
			JSONObject jsonObject = new JSONObject(getRation().key);
			APPID = jsonObject.getString(key);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "CustomEventPlatform getAPPID error:" + e.getMessage());
		}
		return APPID;
	}
	public String getAPPID_1() {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform getAPPID_1");
		return getAppIdByKey("APPID-1");
	}
	public String getAPPID_2() {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform getAPPID_2");
		return getAppIdByKey("APPID-2");
	}
	

	protected String getAdsPlatformName() {
		String name = "";
		if (getRation() != null) {
			name = getRation().name;
		}
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform getAdsPlatformName:" + name);
		return name;
	}

	// Without an activity no result can be delivered, so only the timer is stopped
	protected Activity getLeweisdkActivity() {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform getLeweisdkActivity");
		LeweisdkConfigInterface adsMogoConfigInterface = 
				(LeweisdkConfigInterface) adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null) {
			shoutdownTimer();
			return null;
		} else {
			WeakReference activityReference = adsMogoConfigInterface
			.getActivityReference();
			if (activityReference == null) {
				shoutdownTimer();
				return null;
			} else {
				Activity activity = (Activity) activityReference.get();
				if (activity == null) {
					shoutdownTimer();
				}
				return activity;
			}
		}
	}

	/**
	 * The timer is stopped before anything else, so it stops even when no result can be delivered.
	 * If the activity is gone or finishing, the listener is neither called nor cleared, so a later
	 * call may still report.
	 */
	private void callbackAdResult(boolean isSuccess) {
		shoutdownTimer();
		Activity activity = getLeweisdkActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (adsMogoCoreListener != null) {
			if (!isSuccess) {
				adsMogoCoreListener.requestAdFail(adView);
			} else {
				adsMogoCoreListener.requestAdSuccess(adView, getRation().type);
			}
			// Clearing the listener makes the first delivered result final; for example, a success
			// arriving after a timeout failure is ignored.
			adsMogoCoreListener = null;
		}
	}

	/**
	 * Unregisters from the shared adapter list first, then lets the subclass release its own
	 * resources.
	 */
	@Override
	public void clearCache() {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform onFinishClearCache");
		super.clearCache();
		onFinishClearCache();
	}
	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
	}
	

	@Override
	public void handle() {
		startFullTimer();
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform startRequestBannerAd");
		startRequestBannerAd();
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ad : " + getAdsPlatformName() + " time out");
		callbackAdResult(false);
	}

	abstract public void startRequestBannerAd();


	abstract public void onFinishClearCache();
	protected void notifyAdsmogoAdRequestAdFail() {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform notifyAdsmogoAdRequestAdFail");
		callbackAdResult(false);

	}

	/**
	 * Success is reported only after addAdView has supplied a view. Without a view nothing happens
	 * here, the timer keeps running, and its timeout later reports failure.
	 */
	protected void notifyAdsmogoAdRequestAdSuccess() {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform notifyAdsmogoAdRequestAdSuccess");
		if (adView != null) {
			callbackAdResult(true);
		}
	}
	/**
	 * adView is stored before the config check, so even the failure report passes the view. The
	 * view is added wrap_content and centred in its parent; if the config interface has been
	 * collected, failure is reported instead.
	 */
	public void addAdView(ViewGroup view) {
		L.d("AdsMOGO SDK", "LeweisdkBannerCustomEventPlatform adView:" + view);
		this.adView = view;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		LeweisdkConfigInterface adsMogoConfigInterface = 
				(LeweisdkConfigInterface) adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null) {
			callbackAdResult(false);
			return;
		} else {
			adsMogoConfigInterface.addMogoView(view, layoutParams);
		}
	}
}
