/*
 * Serves one ration through the imported banner and poster classes, chosen by the config center's
 * ad type. Type 128 builds a MobiSageAdPoster for a later full-screen show. Type 2 builds a banner
 * wrapped in a RelativeLayout that is added to the host view, and any other type fails. The
 * adapter is its own listener for both: banner show and error callbacks report the request result
 * through sendResult, while poster callbacks drive readiness, closing and click counting. Each
 * send helper stops the timer, skips a finishing activity, and clears its listener after use.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.LeweisdkCore;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.itl.LeweisdkInterstitialCore;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.util.L;
import com.mobisage.android.MobiSageAdBanner;
import com.mobisage.android.MobiSageAdBannerListener;
import com.mobisage.android.MobiSageAdPoster;
import com.mobisage.android.MobiSageAdPosterListener;
import com.mobisage.android.MobiSageManager;

import java.lang.ref.WeakReference;

public class MobiSageAdapter extends LeweisdkAdapter implements
		MobiSageAdBannerListener, MobiSageAdPosterListener {

	private MobiSageAdBanner adMobiSageView;
	private Activity activity;
	private LeweisdkConfigInterface adsMogoConfigInterface;
	private RelativeLayout adView;
	private LeweisdkConfigCenter configCenter;
	private MobiSageAdPoster adPoster;
	public MobiSageAdapter(LeweisdkConfigInterface adsMogoConfigInterface, Ration ration) {
		super(adsMogoConfigInterface, ration);
	}
	
	private void sendReadyed() {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		setReadyed(true);
		if (adsMogoReadyCoreListener != null) {
			// The name is trimmed before the empty check, so a name made only of whitespace also
			// gets the fixed fallback.
			String name = getRation().name.trim();
			if (TextUtils.isEmpty(name)) {
				name = "补余";
			}
			adsMogoReadyCoreListener.onReadyed(name);
		}
		adsMogoReadyCoreListener = null;
	}
	
	@Override
	public void clearCache() {
		super.clearCache();
		L.d("AdsMOGO SDK", "mobisage clearCache");
		adsMogoCoreListener = null;
		// The request listener is dropped before the banner is destroyed, so any later banner
		// callback reports to no one.
		if (adMobiSageView != null) {
			adMobiSageView.destroyAdView();
			adMobiSageView = null;
		}
	}
	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "mobisage finish");
	}

	@Override
	public void handle() {
		adsMogoConfigInterface = adsMogoConfigInterfaceReference.get();
		if(adsMogoConfigInterface == null) {
			return;
		}
		WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();
		if(activityReference == null) {
			return;
		}
		activity = activityReference.get();
		if(activity == null) {
			return;
		}
		configCenter = adsMogoConfigInterface.getLeweisdkConfigCenter();
		if(configCenter == null) {
			return;
		}
		// The manager is set up with the ration key before the type check, so this runs even for
		// an unsupported type.
		MobiSageManager.getInstance().initMobiSageManager(activity, getRation().key);
		try {
			if(configCenter.getAdType() == 128) {
				try {
					// If starting the full-screen timer throws, the plain timer runs instead;
					// showInterstitialAd does the same.
					startFullTimer();
				} catch (Exception e) {
					startTimer();
				}
				adPoster = new MobiSageAdPoster(activity);
        		// Here the poster only gets its listener. Readiness arrives through
        		// onMobiSagePosterPreShow, and showing waits for showInterstitialAd.
        		adPoster.setMobiSageAdPosterListener(this);
			} else if(configCenter.getAdType() == 2) {
				startTimer();
				adMobiSageView = new MobiSageAdBanner(activity);
	            adMobiSageView.setAdRefreshInterval(0);
	            adMobiSageView.setMobiSageAdBannerListener(this);
	            // Add the MobiSageAdView to your activity.
	            adView = new RelativeLayout(activity);
				RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	            // The banner view is centered horizontally inside adView, which is centered in the
	            // host view and passed to the core with each banner result.
	            adView.addView(adMobiSageView.getAdView(),bannerLayoutParams);
	            RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				containerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				adsMogoConfigInterface.addMogoView(adView, containerLayoutParams);
			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				// Unsupported types fail at once, with no container.
				sendResult(false, null);
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK",
					"mobisage failure at new adView()：" + e);
			e.printStackTrace();
			// adView is still null here if the exception came before the banner branch created it.
			sendResult(false, adView);
		}
	}

	@Override
	public void onMobiSageBannerClick(MobiSageAdBanner banner) {
		// Banner clicks are counted on the main core; poster clicks go to the interstitial core in
		// onMobiSagePosterClick.
		if(adsMogoCoreReference != null) {
			LeweisdkCore core = adsMogoCoreReference.get();
			if(core != null) {
				core.countClick(getRation());
			}
		}
	}

	@Override
	public void onMobiSageBannerClose(MobiSageAdBanner banner) {
	}

	@Override
	public void onMobiSageBannerError(MobiSageAdBanner banner) {
		// Banner error and show both report through sendResult, so whichever comes first is
		// reported and the other finds no listener.
		sendResult(false, adView);
		L.e("AdsMOGO SDK", "onMobiSageBannerError");
	}

	@Override
	public void onMobiSageBannerHide(MobiSageAdBanner banner) {
	}

	@Override
	public void onMobiSageBannerHideWindow(MobiSageAdBanner banner) {
	}

	@Override
	public void onMobiSageBannerPopupWindow(MobiSageAdBanner banner) {
	}

	@Override
	public void onMobiSageBannerShow(MobiSageAdBanner banner) {
		sendResult(true, adView);
		L.d_developer("AdsMOGO SDK", "onMobiSageBannerShow");
	}
	
	/**
	 * Reports one outcome with the given container and then drops the listener. A finishing
	 * activity skips the report but still stops the timer and keeps the listener.
	 */
	private void sendResult(boolean isSuccess, ViewGroup layout) {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (adsMogoCoreListener != null) {
			if (!isSuccess) {
				adsMogoCoreListener.requestAdFail(layout);
			} else {
				adsMogoCoreListener.requestAdSuccess(layout,
						NETWORK_TYPE_MOBISAGE);
			}
			adsMogoCoreListener = null;
		}
	}
	
	@Override
	public void requestTimeOut() {
		// After the base timeout handling, failure is reported with the container. If a result has
		// already gone out, only the timer is stopped.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "MobiSage time out");
		sendResult(false, adView);
	}
	
	@Override
	public void showInterstitialAd() {
		super.showInterstitialAd();
		try {
			startFullTimer();
		} catch (Exception e) {
			startTimer();
		}
		// Success is reported as soon as show() is called, without waiting for a poster callback.
		// On a finishing activity neither the poster nor a result is sent.
		if (!activity.isFinishing()) {
			 L.d_developer("AdsMOGO SDK", "Mobisage FullScreenAd success");
			 adPoster.show();
			sendResult(true, null);
		}
	}
	@Override
	public void onMobiSagePosterClick() {
		L.d("AdsMOGO SDK",
				"MobiSage onInterstitialAdClicked");
		WeakReference<LeweisdkInterstitialCore> interstitialCoreReference = getLeweisdkInterstitialCore();
		if (interstitialCoreReference != null) {
			LeweisdkInterstitialCore core = interstitialCoreReference.get();
			if (core != null) {
				core.countClick(getRation());
				return;
			}
		}
	}

	@Override
	public void onMobiSagePosterClose() {
		L.e("AdsMOGO SDK", "onMobiSagePosterClose");
		// Closing the poster goes to the interstitial close listener, not to the request listener.
		sendCloseed();
	}

	@Override
	public void onMobiSagePosterError() {
		L.e("AdsMOGO SDK", "onMobiSagePosterError");
		// A poster error is reported as a request failure with no container.
		sendResult(false, null);
	}

	@Override
	public void onMobiSagePosterPreShow() {
		L.d("AdsMOGO SDK", "onMobiSagePosterPreShow sendReadyed");
		// The pre-show callback counts as readiness: setReadyed(true) is called and the ready
		// listener is notified here.
		sendReadyed();
	}
	
	/**
	 * Public, so sendMogoCloseed can reach it as well. It notifies the close listener once and
	 * then drops it, unless the activity is finishing.
	 */
	public void sendCloseed() {
		shoutdownTimer();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (adsMogoInterstitialCloseedListener != null) {
			adsMogoInterstitialCloseedListener.onInterstitialCloseed();
		}
		adsMogoInterstitialCloseedListener = null;
	}
	
	@Override
	public void sendMogoCloseed() {
		// The base close handling runs first, then this adapter's own close notice.
		super.sendMogoCloseed();
		sendCloseed();
	}
}
