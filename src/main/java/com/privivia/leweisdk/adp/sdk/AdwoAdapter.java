/*
 * Adapts a second ad library for two ad types. Type 128 uses the library's shared AdDisplayer,
 * with optional class-wide form and type preferences applied before the request. The full-screen
 * path runs from handle() through onReceiveAd, which preloads, to onLoadAdComplete, which marks
 * the adapter ready; showInterstitialAd then displays into a view supplied by the interstitial
 * core. Type 2 builds an AdwoAdView banner whose receive and failure callbacks report through
 * sendResult. The banner's stop and resume requesting callbacks pause and restart the core's ad
 * rotation until finish sets isClear.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adwo.adsdk.AdDisplayer;
import com.adwo.adsdk.AdListener;
import com.adwo.adsdk.AdStatusListener;
import com.adwo.adsdk.AdwoAdView;
import com.adwo.adsdk.ErrorCode;
import com.adwo.adsdk.FullScreenAdListener;
import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.LeweisdkCore;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.itl.LeweisdkInterstitialCore;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.util.L;

import java.lang.ref.WeakReference;

public class AdwoAdapter extends LeweisdkAdapter implements AdListener,
		AdStatusListener, FullScreenAdListener{

	/**
	 * Obtained from AdDisplayer.getInstance only in the type 128 branch of handle(); onReceiveAd
	 * and showInterstitialAd use it directly.
	 */
	private AdDisplayer displayer;
	/**
	 * Static, so the preference is shared by every adapter instance; while it is null, handle()
	 * never calls setDesireAdForm.
	 */
	private static ADWODesireAdForm adwoDisplayerForm;
	private static ADWODesireAdTYPE adwoDisplayerType;
	   /**
	    * Takes effect on the next full-screen request started by handle(), for every instance.
	    */
	   public static void setAdwoDisplayerForm(ADWODesireAdForm adwoDisplayerForm) {
		AdwoAdapter.adwoDisplayerForm = adwoDisplayerForm;
	}
	   
	public static void setAdwoDisplayerType(ADWODesireAdTYPE adwoDisplayerType) {
		AdwoAdapter.adwoDisplayerType = adwoDisplayerType;
	}
	   
	/** Full-screen ad form passed to AdDisplayer.setDesireAdForm by ordinal. */
	public enum ADWODesireAdForm {
			
			/**
			 * handle() sends the constant's ordinal as a byte, so declaration order defines the
			 * value: this constant is 0, the next 1, the last 2; the same holds for the type enum
			 * below.
			 */
			ADWO_FS_INTERCEPT,
			
			ADWO_FS_ENTRY,
			
			ADWO_FS_TRANSPOSITION};
		
		/** Full-screen ad type passed to AdDisplayer.setDesireAdType by ordinal. */
		public enum ADWODesireAdTYPE {		
			ADWO_FS_TYPE_ALL,
			
			ADWO_FS_TYPE_APP_FUN,
			
			ADWO_FS_TYPE_NO_APP_FUN};
	
	
	private LeweisdkConfigInterface adsMogoConfigInterface;
	private Activity activity;
	private LeweisdkConfigCenter configCenter;
	/**
	 * Set by finish(), after which onAdStopRequesting no longer pauses the core's rotation.
	 */
	private boolean isClear = false;
    final int SPLASH_AD_REQUEST = 10;

	public AdwoAdapter(LeweisdkConfigInterface adsMogoConfigInterface,
			Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	/**
	 * Stops the timer, then notifies the close listener once and drops it; nothing is reported
	 * while the activity is null or finishing.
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
	 * Marks the adapter ready and reports the ration name, or a fixed fallback label when it is
	 * null or empty.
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
	 * Reports one success or failure to the core listener and then nulls it, so later callbacks
	 * for the same request only stop the timer.
	 */
	private void sendResult(boolean isSuccess,ViewGroup view) {
		shoutdownTimer();
		if (activity != null && !activity.isFinishing()
				&& adsMogoCoreListener != null) {
			if (!isSuccess) {
				adsMogoCoreListener.requestAdFail(view);
			} else {
				adsMogoCoreListener.requestAdSuccess(view, NETWORK_TYPE_ADWO);
			}
			adsMogoCoreListener = null;
		}
	}

	@Override
	public Ration click() {
		return getRation();
	}

	/**
	 * Drops the listener and the banner reference, so later callbacks report nothing.
	 */
	@Override
	public void finish() {
			adsMogoCoreListener = null;
			adView = null;
			isClear = true;
			L.d("AdsMOGO SDK", "AdWo finish");
	}

	@Override
	public void handle() {
		adsMogoConfigInterface = (LeweisdkConfigInterface) adsMogoConfigInterfaceReference
				.get();
		if (adsMogoConfigInterface != null) {
			WeakReference<Activity> activityReference = adsMogoConfigInterface
					.getActivityReference();

			if (activityReference != null) {
				activity = activityReference.get();

				if (activity != null) {
					configCenter = adsMogoConfigInterface
							.getLeweisdkConfigCenter();

					if (configCenter != null) {
						try {
							AdwoAdView.setAggChannelId((byte)3);
			                if (configCenter.getAdType() == 128) {
			                	try {
									startFullTimer();
								} catch (Exception e) {
									startTimer();
								}
			                	displayer = AdDisplayer.getInstance(activity);
				                displayer.initParems(getRation().key, getRation().testmodel,this);
				                // The chosen enum becomes its ordinal, for example ADWO_FS_ENTRY
				                // is sent as byte 1; without a preference the library's default is
				                // left alone.
				                if(adwoDisplayerForm!=null){
									byte setForm = 0;
				    				if (adwoDisplayerForm == ADWODesireAdForm.ADWO_FS_INTERCEPT) {
				    					setForm = (byte) ADWODesireAdForm.ADWO_FS_INTERCEPT.ordinal(); // 0
				    				} else if (adwoDisplayerForm == ADWODesireAdForm.ADWO_FS_ENTRY) {
				    					setForm = (byte) ADWODesireAdForm.ADWO_FS_ENTRY.ordinal(); // 1
				    				} else if (adwoDisplayerForm == ADWODesireAdForm.ADWO_FS_TRANSPOSITION) {
				    					setForm = (byte) ADWODesireAdForm.ADWO_FS_TRANSPOSITION.ordinal(); // 2
				    				}
				    				displayer.setDesireAdForm(setForm);
				                }
			                	if(adwoDisplayerType!=null){
									byte setType = 0;
				    				if (adwoDisplayerType == ADWODesireAdTYPE.ADWO_FS_TYPE_ALL) {
				    					setType = (byte) ADWODesireAdTYPE.ADWO_FS_TYPE_ALL.ordinal(); // 0
				    				} else if (adwoDisplayerType == ADWODesireAdTYPE.ADWO_FS_TYPE_APP_FUN) {
				    					setType = (byte) ADWODesireAdTYPE.ADWO_FS_TYPE_APP_FUN.ordinal(); // 1
				    				} else if (adwoDisplayerType == ADWODesireAdTYPE.ADWO_FS_TYPE_NO_APP_FUN) {
				    					setType = (byte) ADWODesireAdTYPE.ADWO_FS_TYPE_NO_APP_FUN.ordinal(); // 2
				    				}
				    				displayer.setDesireAdType(setType);
			                	}
				                // This only requests the ad; onReceiveAd preloads it, and display
				                // waits for showInterstitialAd.
				                displayer.requestFullScreenAd();
				                L.d("FullScreenActivity", "onCreate");
							}  else if (configCenter.getAdType() == 2) {
								startTimer();
								adView = new AdwoAdView(activity,
										getRation().key, getRation().testmodel,
										0);
								adView.setListener(AdwoAdapter.this);// 设置监听器
								adView.setStatusListener(AdwoAdapter.this);// 设置监听器

								RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
								relativeLayoutParams
										.addRule(RelativeLayout.CENTER_IN_PARENT,
												RelativeLayout.TRUE);
								
								// The banner is added centered in the host layout; its result
								// arrives through onReceiveAd(AdwoAdView) or onFailedToReceiveAd.
								adsMogoConfigInterface.addMogoView(adView, relativeLayoutParams);

							}  else {
								L.e("AdsMOGO SDK", "nonsupport type");
								sendResult(false,null);
							}
						} catch (Exception e) {
							sendResult(false,adView);
						}
					}

				}
			}
		}
	}

	@Override
	public void onAdDismiss() {
		L.i("AdsMOGO SDK", "adwo onAdDismiss");
		sendCloseed();
	}

	/**
	 * Resumes the core's rotation when the banner resumes requesting; nothing happens once the
	 * weakly held core has been collected.
	 */
	@Override
	public void onAdResumeRequesting() {
		L.d("AdsMOGO SDK", "adwo onAdResumeRequesting");
		LeweisdkCore  leweisdkCore = (LeweisdkCore) adsMogoCoreReference.get();
		if(leweisdkCore != null){
			leweisdkCore.startRotate(false);
		}
	}

	/**
	 * Pauses the core's rotation while the banner stops requesting, unless finish() has already
	 * run.
	 */
	@Override
	public void onAdStopRequesting() {
		if (!isClear) {
			L.d("AdsMOGO SDK", "adwo onAdStopRequesting");
			LeweisdkCore  leweisdkCore = (LeweisdkCore) adsMogoCoreReference.get();
			if(leweisdkCore != null){
				leweisdkCore.adwoPuseRotate();
			}
		}
	}

	/**
	 * Stops the timer and reports failure with the adView field; sendResult stops the timer again,
	 * which is harmless.
	 */
	@Override
	public void onFailedToReceiveAd(AdwoAdView view, ErrorCode errorCode) {
		L.d("AdsMOGO SDK", "AdWo failure, code is " + errorCode.getErrorString());
		shoutdownTimer();
		if (!activity.isFinishing()) {
			sendResult(false,adView);
		}
	}

	@Override
	public void onFailedToReceiveAd(ErrorCode errorCode) {
		L.d("AdsMOGO SDK", "AdWo failure, code is " + errorCode.getErrorString());
		shoutdownTimer();
		if (!activity.isFinishing()) {
			sendResult(false,adView);
		}
	}

	@Override
	public void onLoadAdComplete() {
		L.i("AdsMOGO SDK", "adwo onLoadAdComplete");
		sendReadyed();
	}

	@Override
	public void onReceiveAd() {
		L.d_developer("AdsMOGO SDK", "AdWo onReceiveAd");
		displayer.preLoadFullScreenAd();
	}

	@Override
	public void onReceiveAd(AdwoAdView adView) {
		L.d_developer("AdsMOGO SDK", "AdWo onReceiveAd Success");
		shoutdownTimer();
		if (!activity.isFinishing()) {
			sendResult(true,adView);
		}

	}

	/**
	 * Reports failure with whatever banner exists; on the full-screen path that is normally null.
	 */
	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "AdWo Time out");
		sendResult(false,adView);
	}

	private AdwoAdView adView;

	/**
	 * Displays into a view taken from the interstitial core and reports success right after the
	 * display call, not on a later callback; a finishing activity, a missing core or a null view
	 * each report failure instead.
	 */
	@Override
	public void showInterstitialAd() {
		super.showInterstitialAd();
		L.d("AdsMOGO SDK", "adwo FullScreenAd success");

		if (activity != null && !activity.isFinishing()) {
			LeweisdkInterstitialCore adsMogoInterstitialCore = (LeweisdkInterstitialCore) adsMogoInterstitialCoreReference
					.get();
			if (adsMogoInterstitialCore != null) {
				View view = adsMogoInterstitialCore.onInterstitialGetView();
				if (view != null) {
					displayer.displayFullScreenAd(view);
					sendResult(true,null);
				} else {
					sendResult(false,null);
				}
			} else {
				sendResult(false,null);
			}

		} else {
			sendResult(false,null);
		}
	}

}
