/*
 * Serves one ration as either a banner or an interstitial, chosen by the config center's ad type.
 * Type 2 takes the AdView path, type 128 takes the InterstitialAd path, and any other type fails.
 * handle() reads the app ID and secret from the ration key's JSON and registers them on the
 * matching class. It then either builds a centered container for an AdService and adds it to the
 * host view, or loads an InterstitialAd whose ready and click callbacks are posted to the host
 * handler. Results go out through sendResult, sendReadyed and sendCloseed. Each of these stops the
 * timer, returns early when the activity is gone or finishing, and clears its listener after
 * calling it. showInterstitialAd later shows the loaded interstitial.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdService;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.LeweisdkCore;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.itl.LeweisdkInterstitialCore;
import com.privivia.leweisdk.model.obj.Extra;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.util.L;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduJsonAdapter extends LeweisdkAdapter implements AdViewListener{

	private Activity activity;
	private LeweisdkConfigInterface adsMogoConfigInterface;
	private RelativeLayout adViewrelativeLayout;
	private LeweisdkConfigCenter configCenter;
	Extra extra;
	private InterstitialAd interAd;
	AdView adView;
	/**
	 * Host handler taken in handle(). The interstitial ready and click callbacks post their work
	 * through it, and both do nothing when it is null.
	 */
	private Handler handler;

	public BaiduJsonAdapter(
			LeweisdkConfigInterface adsMogoConfigInterface, Ration ration) throws JSONException {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public void finish() {
		adView = null;
		L.d("AdsMOGO SDK", "BaiDu Finished");
	}

	/**
	 * Reports one request outcome with the banner container, or null for interstitials, then drops
	 * the listener, so a later timeout or failure callback reaches no one. When the activity is
	 * gone or finishing, nothing is reported and the listener is kept.
	 */
	private void sendResult(boolean isSuccess, ViewGroup viewGroup) {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (adsMogoCoreListener != null) {
			if (!isSuccess) {
				adsMogoCoreListener.requestAdFail(viewGroup);
			} else {
				adsMogoCoreListener.requestAdSuccess(viewGroup,
						NETWORK_TYPE_BAIDU);
			}
			adsMogoCoreListener = null;
		}
	}
	
	/**
	 * Notifies the close listener of a dismissed interstitial and then drops it, so a second
	 * dismissal is silent; a finishing activity skips both steps.
	 */
	private void sendCloseed() {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialCloseed();
		}
		adsMogoInterstitialCloseedListener = null;
	}
	
	/**
	 * Marks the adapter ready through setReadyed before notifying. It then passes the ration name
	 * to the ready listener once, or a fixed fallback name when the ration name is null or empty.
	 */
	private void sendReadyed() {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		setReadyed(true);
		if (adsMogoReadyCoreListener != null) {
			String name = getRation().name;
			
			if (TextUtils.isEmpty(name)) {
				name = "补余";
			}
			adsMogoReadyCoreListener.onReadyed(name);
		}
		adsMogoReadyCoreListener = null;
	}
	
	@Override
	public void handle() {
		// Any missing dependency returns quietly before a timer starts, so nothing is reported for
		// this ration.
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if (adsMogoConfigInterface == null) {
			return;
		}
		WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
		if (activityReference == null) {
			return;
		}
		activity = activityReference.get();
		if (activity == null) {
			return;
		}
		configCenter = adsMogoConfigInterface.getLeweisdkConfigCenter();
		if (configCenter == null) {
			return;
		}
		try {
			handler = adsMogoConfigInterface.getHandler();
			// The ration key must be a JSON object with string fields AppID and AppSEC. A
			// malformed key or a missing field throws JSONException, which is reported as a
			// failure below. Empty values are reported as a failure too.
			JSONObject json = new JSONObject(getRation().key);
			String AppID  = json.getString("AppID");
			String AppSEC = json.getString("AppSEC");
			if(TextUtils.isEmpty(AppSEC)||TextUtils.isEmpty(AppID)) {
				sendResult(false, null);
				return;
			}
			
			// The credentials are stored on the class that the later branch uses: AdView for type
			// 2 and InterstitialAd for type 128. The second try block repeats the same type test.
			if(configCenter.getAdType() == 2) {
				AdView.setAppSec(activity, AppSEC);
				AdView.setAppSid(activity, AppID);
			} else if(configCenter.getAdType() == 128) {
				InterstitialAd.setAppSec(activity, AppSEC);
				InterstitialAd.setAppSid(activity, AppID);
			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				sendResult(false, null);
				return;
			}
			AdService.setChannelId("YOUR_BAIDU_CHANNEL_ID");
		} catch (JSONException e) {
			L.e("AdsMOGO SDK","get Bidu key fail", e);
			// adViewrelativeLayout is only assigned in the banner branch below, so on a first
			// handle() call this failure carries null.
			sendResult(false, adViewrelativeLayout);
			return;
		}

		try {
			if(configCenter.getAdType() == 2) {
				startTimer();
				// AdService receives this container with centering params. The same container is
				// then centered in the host view through addMogoView and passed with every banner
				// result.
				adViewrelativeLayout = new RelativeLayout(activity);
				RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				adLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				// 图片广告
				new AdService(activity, adViewrelativeLayout, adLayoutParams, this);				
				RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				adsMogoConfigInterface.addMogoView(adViewrelativeLayout, containerLayoutParams);
				extra = configCenter.adsMogoConfigDataList.getCurConfigData()
						.getExtra();
			} else if(configCenter.getAdType() == 128) {
				// If starting the full-screen timer throws, the plain timer runs instead;
				// showInterstitialAd uses the same fallback.
				try {
					startFullTimer();
				} catch (Exception e) {
					startTimer();
				}
				interAd = new InterstitialAd(activity);
				interAd.setListener(new InterstitialAdListener() {
					
					@Override
					public void onAdReady() {
						L.i("AdsMOGO SDK","baidu InterstitialAd onAdReady");
						// The ready report is posted to the host handler rather than sent inside
						// the callback; sendReadyed then sets the ready flag and notifies.
						if(handler != null) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									sendReadyed();
								}
							});
						}
					}
					
					@Override
					public void onAdPresent() {
						L.d_developer("AdsMOGO SDK","baidu InterstitialAd onAdPresent");
					}
					
					@Override
					public void onAdFailed(String reason) {
						L.e("AdsMOGO SDK","baidu InterstitialAd onAdFailed :"+reason);
						// A failed interstitial load is reported as a request failure with no
						// container.
						sendResult(false, null);
					}
					
					@Override
					public void onAdDismissed() {
						L.i("AdsMOGO SDK","baidu InterstitialAd onAdDismissed");
						sendCloseed();
					}
					
					@Override
					public void onAdClick(InterstitialAd ad) {
						L.i("AdsMOGO SDK","baidu InterstitialAd onAdClick");
						if(handler != null) {
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									// Interstitial clicks are counted on the interstitial core,
									// when its weak reference is set and still live. Banner clicks
									// go to the main core in onAdClick below.
									if(adsMogoInterstitialCoreReference != null) {
										LeweisdkInterstitialCore core = adsMogoInterstitialCoreReference.get();
										if(core != null) {
											core.countClick(getRation());
										}
									}
								}
							});
						}
					}
				});
				interAd.loadAd();
			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				sendResult(false, null);
				return;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK","Bidu fail");
			sendResult(false, null);
		}
		
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void onAdClick(JSONObject info) {
		// Banner clicks are counted on the main core only while its weak reference still holds it.
		if(adsMogoCoreReference != null) {
			LeweisdkCore core = adsMogoCoreReference.get();
			if(core != null) {
				core.countClick(getRation());
			}
		}
	}

	@Override
	public void onAdFailed(String reason) {
		L.e("AdsMOGO SDK", "Baidu Fail msg is " + reason);
		
		if (activity == null || activity.isFinishing()) {
			return;
		}
		sendResult(false, adViewrelativeLayout);
	}

	@Override
	public void onAdReady(AdView readyView) {
		// The ready AdView is kept until finish() clears it; the success report carries the
		// container, not the AdView.
		adView = readyView;
		L.d_developer("AdsMOGO SDK", "Baidu Success");

		if (activity == null || activity.isFinishing()) {
			return;
		}
		sendResult(true, adViewrelativeLayout);
	}

	@Override
	public void onAdShow(JSONObject info) {
	}

	@Override
	public void onAdSwitch() {
	}

	@Override
	public void onVideoClickAd() {
	}

	@Override
	public void onVideoClickClose() {
	}

	@Override
	public void onVideoClickReplay() {
	}

	@Override
	public void onVideoError() {
	}

	@Override
	public void onVideoFinish() {
	}

	@Override
	public void onVideoStart() {
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "Baidu Time out");
		// A timeout reports failure with the container. If a result has already gone out, the
		// listener is null and only the timer is stopped.
		sendResult(false, adViewrelativeLayout);
	}

	
	@Override
	public void showInterstitialAd() {
		super.showInterstitialAd();
		try {
			startFullTimer();
		} catch (Exception e) {
			startTimer();
		}
		
		// Success is reported as soon as showAd is called; without a loaded InterstitialAd the
		// call fails. The timer restarted above is stopped again inside sendResult.
		if (!activity.isFinishing()&&interAd!=null) {
			interAd.showAd(activity);
			sendResult(true, null);
		} else {
			sendResult(false, null);
		}
	}
}
