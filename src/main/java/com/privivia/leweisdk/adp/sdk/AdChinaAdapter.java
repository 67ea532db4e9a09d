/*
 * Connects one third-party ad library to the mediation adapter base class for three ad types,
 * chosen by the config center's ad type: 128 builds an AdInterstitial, 2 builds an AdView banner
 * that is added to the host layout, and 8 builds an AdVideo. handle() resolves the activity and
 * the config center through weak references, starts a timeout timer and starts the request. The
 * library then calls back into this object, and those callbacks funnel into sendResult,
 * sendReadyed and sendCloseed. Each helper stops the timer first and nulls the listener it
 * reported to, so a repeated callback does not report again unless the listener is set anew.
 * showInterstitialAd and startVideo later display what was loaded and restart a timer, whose
 * expiry reports failure.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adchina.android.ads.AdManager;
import com.adchina.android.ads.api.AdBannerListener;
import com.adchina.android.ads.api.AdInterstitial;
import com.adchina.android.ads.api.AdInterstitialListener;
import com.adchina.android.ads.api.AdVideo;
import com.adchina.android.ads.api.AdVideoListener;
import com.adchina.android.ads.api.AdView;
import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.itl.LeweisdkInterstitialCore;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.util.L;

import java.lang.ref.WeakReference;

/**
 * Registers itself as the listener on whichever library object handle() creates, so callbacks from
 * all three interfaces share the activity and config center that handle() captured.
 */
public class AdChinaAdapter extends LeweisdkAdapter implements AdBannerListener, AdInterstitialListener, AdVideoListener {

    private LeweisdkConfigInterface adsMogoConfigInterface;
    private Activity activity;
    private LeweisdkConfigCenter configCenter;
    private boolean flag = true;

    public AdChinaAdapter(LeweisdkConfigInterface adsMogoConfigInterface, Ration ration) {
        super(adsMogoConfigInterface, ration);
    }

    /**
     * Stops the timeout timer, then notifies the close listener and drops it; while the activity
     * is null or finishing, nothing is reported and the listener is kept.
     */
    private void sendCloseed() {
        shoutdownTimer();
        if (activity != null && !activity.isFinishing()) {
            if (adsMogoInterstitialCloseedListener != null) {
                adsMogoInterstitialCloseedListener.onInterstitialCloseed();
            }
            adsMogoInterstitialCloseedListener = null;
        }

    }

    /**
     * Marks the adapter ready and reports the ration name, or a fixed fallback label when the name
     * is null or empty; like sendCloseed it does nothing while the activity is finishing.
     */
    private void sendReadyed() {
        shoutdownTimer();
        if (activity != null && !activity.isFinishing()) {
            setReadyed(true);
            if (adsMogoReadyCoreListener != null) {
                String tempName = getRation().name;
                adsMogoReadyCoreListener.onReadyed(TextUtils.isEmpty(tempName) ? "补余" : tempName);
            }
            adsMogoReadyCoreListener = null;
        }
    }

    /**
     * Central reporting path for success, failure and timeout; it needs a live activity and a
     * non-null core listener, and nulls that listener after one report, so a timeout arriving
     * after onReceiveAd has already reported success finds it null and only stops the timer.
     */
    private void sendResult(boolean isSuccess, ViewGroup view) {
        shoutdownTimer();
        if (activity != null && !activity.isFinishing() && adsMogoCoreListener != null) {
            // A failure also drops the close listener, so no close event follows a failed request.
            if (!isSuccess) {
                if (adsMogoInterstitialCloseedListener != null) {
                    adsMogoInterstitialCloseedListener = null;
                }
                adsMogoCoreListener.requestAdFail(view);
            } else {
                // Success is reported only for ad types 128, 2 and 8; for any other type the
                // listener is still nulled below without any report.
                if (configCenter.getAdType() == 128
                        || configCenter.getAdType() == 2) {
                    adsMogoCoreListener.requestAdSuccess(view, NETWORK_TYPE_ADCHINA);
                } else if (configCenter.getAdType() == 8) {
                    adsMogoCoreListener.requestAdSuccess(view, NETWORK_TYPE_ADCHINA);
                }
            }
            adsMogoCoreListener = null;
        }
    }

    /**
     * Releases the banner and the core listener, so callbacks that arrive after clearing reach
     * sendResult with a null listener and report nothing.
     */
    @Override
    public void clearCache() {
        super.clearCache();
        L.d("AdsMOGO SDK", "AdChina clearCache");
        if (adView != null) {
            adView.removeAllViews();
            adView = null;
        }
        adsMogoCoreListener = null;
    }

    /**
     * Returns the ration so the caller can attribute the click to this network.
     */
    @Override
    public Ration click() {
        return getRation();
    }

    /**
     * Stops the interstitial and video objects if they were created; the banner is released by
     * clearCache instead.
     */
    @Override
    public void finish() {
        L.d("AdsMOGO SDK", "AdChina finish");
        if (adInterstitial != null) {
            adInterstitial.stop();
        }
        if (adVideo != null) {
            adVideo.stop();
        }
    }

    /**
     * If the config interface, activity or config center is already gone, the method returns
     * without reporting anything and without starting a timer.
     */
    @Override
    public void handle() {
        L.i("AdsMOGO SDK", "adchian handle");
        adsMogoConfigInterface = (LeweisdkConfigInterface) adsMogoConfigInterfaceReference.get();
        if (adsMogoConfigInterface != null) {// 判断接口是否为空
            WeakReference<Activity> activityReference = adsMogoConfigInterface.getActivityReference();

            if (activityReference != null) {
                activity = activityReference.get();

                if (activity != null) {
                    configCenter = adsMogoConfigInterface.getLeweisdkConfigCenter();

                    if (configCenter != null) {
                        // Library-wide settings are applied on every handle call; any exception
                        // here reports failure with no view and aborts before an ad object is
                        // built.
                        try {
                            AdManager.setAnimation(true);
                            AdManager.setLocationManager((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
                            AdManager.setDebugMode(false);
                            AdManager.setLogMode(true);
                        } catch (Exception e) {
                            L.e("AdsMOGO SDK", "adhcina err :" + e);
                            sendResult(false, null);
                            return;
                        }

                        try {
                            if (configCenter.getAdType() == 128) {// 判断是否是插屏广告

                                // The full-screen timer is preferred; if starting it throws, the
                                // ordinary timer is used so the request still has a timeout.
                                try {
                                    startFullTimer();
                                } catch (Exception e) {
                                    startTimer();
                                }

                                adInterstitial = new AdInterstitial(activity, getRation().key);
                                adInterstitial.setAdInterstitialListener(this);
                                adInterstitial.start();

                            } else if (configCenter.getAdType() == 2) {

                                startTimer();

                                // The banner is built with the ration key, laid out centered, and
                                // attached to the host before it is started.
                                adView = new AdView(activity, getRation().key, true, false);
                                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                adsMogoConfigInterface.addMogoView(adView, relativeLayoutParams);
                                flag = true;
                                adView.setAdRefreshTime(-1);// 取消自动刷新
                                adView.setAdBannerListener(this);
                                // The listener is set before start so the library's result
                                // callbacks reach this adapter.
                                adView.start();
                            } else if (configCenter.getAdType() == 8) {
                            	try {
                                    startFullTimer();
                                } catch (Exception e) {
                                    startTimer();
                                }
                            	adVideo = new AdVideo(activity, getRation().key);
                            	adVideo.setAdVideoListener(this);
                            	adVideo.start();
                            } else {
                                // Unsupported types fail at once rather than waiting for the
                                // timer.
                                L.e("AdsMOGO SDK", "nonsupport type");
                                sendResult(false, null);
                            }
                        } catch (IllegalArgumentException e) {
                            sendResult(false, adView);
                            L.e("AdsMOGO SDK", "adchina err :" + e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClickBanner(AdView adView) {
    }

    /**
     * Clicks are counted through the interstitial core only for type 128; the core is held weakly
     * and may be gone.
     */
    @Override
    public void onClickItst() {
        if (configCenter != null) {
            if (configCenter.getAdType() == 128) {
                LeweisdkInterstitialCore adsMogoInterstitialCore = (LeweisdkInterstitialCore) adsMogoInterstitialCoreReference
                        .get();
                if (adsMogoInterstitialCore != null) {
                    adsMogoInterstitialCore.countClick(getRation());
                }
            }
        }

    }

    /**
     * Reports success before counting the click; if success was already reported, the listener is
     * null and sendResult only stops the timer.
     */
    @Override
    public void onClickVideo() {
        L.d("AdsMOGO SDK", "AdChina video onClickVideo");
        if (configCenter != null) {
            sendResult(true, null);
            if (configCenter.getAdType() == 8) {
                LeweisdkInterstitialCore adsMogoInterstitialCore = (LeweisdkInterstitialCore) adsMogoInterstitialCoreReference
                        .get();
                if (adsMogoInterstitialCore != null) {
                    adsMogoInterstitialCore.countClick(getRation());
                }
            }
        }
    }

    /**
     * Only acts when an interstitial exists, so closing a video is reported from onFinishVideo
     * instead.
     */
    @Override
    public void onCloseItst() {
        L.d("AdsMOGO SDK", "AdChina FullScreenAd onCloseItst");
        if (adInterstitial != null) {
            sendCloseed();
        }
    }

    /**
     * The interstitial has actually been shown, so success is reported here, which also stops the
     * timer started by showInterstitialAd.
     */
    @Override
    public void onDisplayItst() {
        L.d_developer("AdsMOGO SDK", "adchina onDisplayItst");
        sendResult(true, null);
    }

    @Override
    public void onFailedToPlayVideoAd() {
        L.d("AdsMOGO SDK", "AdChina onFailedToPlayVideoAd");
        sendResult(false, null);
    }

    /**
     * Reports failure with the adView field rather than the callback's parameter.
     */
    @Override
    public void onFailedToReceiveAd(AdView view) {
        L.d("AdsMOGO SDK", "AdChina onFailedToReceiveAd");
        sendResult(false, adView);
        view.destroyDrawingCache();
    }

    @Override
    public void onFailedToReceiveItstAd() {
        L.d("AdsMOGO SDK", "AdChina onFailedToReceiveItstAd");
        // sendResult checks the activity again, so this guard only adds an earlier exit.
        if (!activity.isFinishing()) {
            sendResult(false, null);
        }
    }

    @Override
    public void onFailedToReceiveVideoAd() {
        L.d("AdsMOGO SDK", "AdChina onFailedToReceiveVideoAd");
        sendResult(false, null);
    }

    @Override
    public void onFinishVideo() {
        L.d("AdsMOGO SDK", "AdChina video finished");
        // Success is reported before the close, and both helpers stop the timer, so the
        // full-screen timer from startVideo cannot fire afterwards.
        sendResult(true, null);
        sendCloseed();
    }

    /**
     * Nothing is reported when playback starts; the result waits for onFinishVideo, onClickVideo
     * or a failure callback.
     */
    @Override
    public void onPlayVideoAd() {
        L.i("AdsMOGO SDK", "adchina onPlayVideoAd");
    }

    /**
     * Reports the banner view that the library passes in.
     */
    @Override
    public void onReceiveAd(AdView adView) {
        L.d_developer("AdsMOGO SDK", "AdChina BannerAd success");
        if (!activity.isFinishing()) {
            sendResult(true, adView);
        }

    }

    /**
     * A loaded video only marks the adapter ready; it is shown later through startVideo.
     */
    @Override
    public void onReceiveVideoAd() {
        L.d("AdsMOGO SDK", "AdChina VideoScreenAd onReceiveVideoAd");
        sendReadyed();
    }

    /**
     * A loaded interstitial only marks the adapter ready; it is shown later through
     * showInterstitialAd.
     */
    @Override
    public void onReceivedItstAd() {
        L.d("AdsMOGO SDK", "AdChina onReceivedItstAd");
        sendReadyed();
    }

    /**
     * Timeout reports failure with the banner view, which stays null for the interstitial and
     * video types unless an earlier banner request set it.
     */
    @Override
    public void requestTimeOut() {
        super.requestTimeOut();
        L.e("AdsMOGO SDK", "AdChina Time out");
        sendResult(false, adView);

    }

    /**
     * Created in handle() according to ad type; the other objects stay null unless an earlier call
     * set them.
     */
    private AdInterstitial adInterstitial;
    private AdView adView;

    private AdVideo adVideo;

    /**
     * Restarts a timer, so onDisplayItst must arrive before it expires; otherwise requestTimeOut
     * reports failure.
     */
    @Override
    public void showInterstitialAd() {
        super.showInterstitialAd();
        L.d("AdsMOGO SDK", "AdChina FullScreenAd success");
        try {
            startFullTimer();
        } catch (Exception e) {
            startTimer();
        }

        if (activity != null && !activity.isFinishing()) {
            if (adInterstitial != null) {
                adInterstitial.showItst();
            }
        }
    }

	/**
	 * Restarts a timer for playback; the result then comes from onFinishVideo, onClickVideo or
	 * onFailedToPlayVideoAd.
	 */
	@Override
	public void startVideo() {
		super.startVideo();
		L.d("AdsMOGO SDK", "AdChina Video startVideo");
		try {
            startFullTimer();
        } catch (Exception e) {
            startTimer();
        }
		if (!activity.isFinishing()) {
            if (adVideo != null) {
            	adVideo.showVideo();
            }
        }
	}
}
