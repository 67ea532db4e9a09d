/*
 * Banner adapter that wraps the AdView from the bundled ycm ads package. handle() resolves the
 * config, activity and config center, and sets global AdManager options. For ad type 2 it then
 * starts the timeout, builds an AdView from the ration key, picks layout params from the
 * configured ad size, adds the view centered to the host and starts it with this adapter as
 * listener. The receive callback, the fail callback and the timeout all go through notifyResult.
 * notifyResult stops the timer and reports to the core listener once, then clears it.
 */
package com.weltemex.mogo.adp.a2;

import android.app.Activity;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltemex.mogo.adp.MogoAdapter;
import com.weltemex.mogo.controller.adsmogoconfigsource.MogoConfigCenter;
import com.weltemex.mogo.itl.MogoConfigInterface;
import com.weltemex.mogo.model.obj.Ration;
import com.weltemex.mogo.util.L;
import com.weltemex.mogo.util.MogoScreenCalc;
import com.weltemex.mogo.ycm.android.ads.api.AdBannerListener;
import com.weltemex.mogo.ycm.android.ads.api.AdView;
import com.weltemex.mogo.ycm.android.ads.common.AdManager;

import java.lang.ref.WeakReference;

public class AXdXCXhXiXnXaApiAdapter extends MogoAdapter implements AdBannerListener {

	private Activity activity;
	private MogoConfigCenter configCenter;
	private MogoConfigInterface configInterface;
	private com.weltemex.mogo.ycm.android.ads.api.AdView adView;
	private boolean adShown = true;

	public AXdXCXhXiXnXaApiAdapter(MogoConfigInterface adsMogoConfigimpl,
			Ration ration) {
		super(adsMogoConfigimpl, ration);
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "ycm banner finish");
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void clearCache() {
		super.clearCache();
		L.d("AdsMOGO SDK", "ycm banner clearCache");
		if (adView != null) {
			// Children and the drawing cache are released before the reference is dropped.
			// Clearing adsMogoCoreListener afterwards keeps later callbacks from reporting.
			adView.removeAllViews();  
			adView.destroyDrawingCache();
			adView = null;
		}
		adsMogoCoreListener = null;
	}

	@Override
	public void handle() {
		com.weltemex.mogo.util.L.i("AdsMOGO SDK","ycm banner api handle");
		configInterface = adsMogoConfigInterfaceReference.get();
		if (configInterface == null) {
			return;
		}

		WeakReference<Activity> activityReference = configInterface.getActivityReference();

		if (activityReference == null) {
			return;
		}

		activity = activityReference.get();
		if (activity == null) {
			return;
		}

		configCenter = configInterface.getMogoConfigCenter();
		if (configCenter == null) {
			return;
		}
		try{
			// These AdManager settings are static calls repeated on every handle(). Any exception
			// fails the request before a timer is started.
			AdManager.setAnimation(false);
			AdManager.setLocationManager((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE));
			AdManager.setDebugMode(false);
			AdManager.setLogMode(true);
		}catch(Exception e){
			L.e("AdsMOGO SDK", "adhcina err :" + e);
			notifyResult(false, null);
			return;
		}

		try {
			if (configCenter.getAdType() == 2) { // 判断广告是否设置了banner广告

				// The timer starts only once the ad type is known to be supported.
				startTimer();

				adView = new AdView(activity,
						getRation().key, true, false);

				double density = MogoScreenCalc.getDensity(activity);
				RelativeLayout.LayoutParams adParams = null;
				// banner自适应屏幕
				if (configCenter.getAdSize() == 0) {
					// Size 0 uses a fixed 320x50 dp box, converted to pixels for this screen's
					// density.
					int width = MogoScreenCalc.convertToScreenPixels(320, density);
					int height = MogoScreenCalc.convertToScreenPixels(50, density);
					adParams = new RelativeLayout.LayoutParams(width, height);
				} else if (configCenter.getAdSize() == 1) {
					// Sizes 1 and 2 are refused unless the host allows other sizes. Size 3 is
					// always allowed; all three wrap their content and follow screen rotation.
					if (!configInterface.getIsOtherSizes()) {
						notifyResult(false, adView);
						return;
					}
					AdManager.setRelateScreenRotate(activity, true);
					adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				} else if (configCenter.getAdSize() == 2) {
					if (!configInterface.getIsOtherSizes()) {
						notifyResult(false, adView);
						return;
					}
					AdManager.setRelateScreenRotate(activity, true);
					adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				} else if (configCenter.getAdSize() == 3) {
					AdManager.setRelateScreenRotate(activity, true);
					adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				} 
				adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				configInterface.addMogoView(adView, adParams);
				adShown = true;
				adView.setAdRefreshTime(-1);
				// The listener is set before start() so the first receive or fail callback reaches
				// this adapter.
				adView.setAdBannerListener(this);
				adView.start();

			} else {
				L.e("AdsMOGO SDK", "nonsupport type");
				notifyResult(false, null);
				return;
			}
		} catch (IllegalArgumentException exception) {
			// Only IllegalArgumentException is caught here. The failure reports adView, which is
			// still null if the AdView constructor threw.
			notifyResult(false, adView);
			L.e("AdsMOGO SDK", "ycm banner err :" + exception);
		}

	}

	private void notifyResult(boolean shown, ViewGroup view) {
		shoutdownTimer();
		// A gone or finishing activity drops the result, but the timer has already been stopped.
		if (activity == null || activity != null && activity.isFinishing()) {
			return;
		}
		if (adsMogoCoreListener != null) {
			if (!shown) {
				// A failure also drops any interstitial close listener.
				if (adsMogoInterstitialCloseedListener != null) {
					adsMogoInterstitialCloseedListener = null;
				}
				adsMogoCoreListener.requestAdFail(view);
			} else {
				adsMogoCoreListener.requestAdSuccess(view,
						21); 
			}
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void onClickBanner(AdView view) {
	}

	@Override
	public void onFailedToReceiveAd(AdView adView) {
		L.d("AdsMOGO SDK", "ycm banner onFailedToReceiveAd");
		// The field this.adView is reported, not the callback argument; the drawing cache of the
		// argument is cleared afterwards.
		notifyResult(false, this.adView);
		adView.destroyDrawingCache();
	}

	@Override
	public void onReceiveAd(AdView adView) {
		L.d_developer("AdsMOGO SDK", "ycm banner BannerAd success");
		// A result that arrives after the activity has started finishing is not reported.
		if (!activity.isFinishing()) {
			notifyResult(true, adView);
		}
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "ycm banner Time out");
		// Failure is reported with the AdView that handle() added to the host, or null if none was
		// built.
		notifyResult(false, adView);
	}
}
