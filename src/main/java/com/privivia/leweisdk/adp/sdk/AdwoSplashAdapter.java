/*
 * Runs a full-screen splash ad through the AdDisplayer singleton and reports the outcome to the
 * core listener inherited from LeweisdkAdapter. handle() gets the activity and config center from
 * weak references, starts the splash timer and requests an ad. The library then calls onReceiveAd,
 * which preloads, and onLoadAdComplete, which displays into the config center's view. The isSucces
 * flag lets only the first success or failure report through. requestTimeOut, finish and
 * onAdDismiss each drop the listener, so later events reach no one.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;

import com.adwo.adsdk.AdDisplayer;
import com.adwo.adsdk.ErrorCode;
import com.adwo.adsdk.FullScreenAdListener;
import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.util.L;
import com.privivia.leweisdk.util.LeweisdkUtil;

import java.io.File;
import java.lang.ref.WeakReference;

public class AdwoSplashAdapter extends LeweisdkAdapter implements FullScreenAdListener{

	private Activity activity;
	private AdDisplayer displayer; 
	private LeweisdkConfigInterface adsMogoConfigInterface;
	private LeweisdkConfigCenter configCenter;
	public AdwoSplashAdapter(LeweisdkConfigInterface adsMogoConfigInterface,
			Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	/**
	 * Removes a file or a whole directory tree depth-first. Children are deleted by recursion
	 * before their directory, because a directory must be empty before it can be removed.
	 */
	public void DeleteFile(File file) {  
		if (file.exists()) {// 判断文件是否存在  
			if (file.isFile()) {// 判断是否是文件  
				file.delete();// 删除文件   
			}else if (file.isDirectory()) {// 否则如果它是一个目录  
				File[] files = file.listFiles();// 声明目录下所有的文件 files[]  
				// listFiles() returns null on an I/O error; both that case and an empty directory
				// go straight to deleting the directory itself.
				if(files == null || files.length == 0) {
					file.delete();
				} else {
					for (int i = 0;i < files.length;i++) {// 遍历目录下所有的文件  
						DeleteFile(files[i]);// 把每个文件用这个方法进行迭代  
					}  					
					file.delete();
				}
			}  
		} 
	}  
	
	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "adwoSplash finish");
		// Clearing the displayer makes later onReceiveAd and onLoadAdComplete calls skip preload
		// and display, since both check it for null.
		if(displayer != null) {
			displayer.dismissDisplayer();
			displayer = null;
		}
		if(adsMogoCoreListener != null) {
			adsMogoCoreListener = null;
		}
	}

	/**
	 * On success the listener is kept, so onAdDismiss can still send playEnd to it. On failure it
	 * is dropped, and no later callback reaches the core.
	 */
	public void sendResult(boolean isSuccess) {
		shoutdownTimer();
		if(adsMogoCoreListener != null) {
			if(isSuccess) {				
				adsMogoCoreListener.requestAdSuccess(null, NETWORK_TYPE_ADWO);
			} else {
				adsMogoCoreListener.requestAdFail(null);
				adsMogoCoreListener = null;
			}
		}
	}
	
	/**
	 * Set once a result has gone out, so the failure and load-complete callbacks report at most
	 * once per request; handle() resets it to false.
	 */
	boolean isSucces = false;
	@Override
	public void handle() {
		L.d("AdsMOGO SDK", "adwo splash handle");

		try {
			isSucces = false;
			// Each dependency comes from a weak reference, and any missing one ends the request
			// quietly, before a timer starts and with nothing reported.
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
			// The timer is started before any library call, so the catch below has a running timer
			// to shut down if setup throws.
			startSplashTimer();
			displayer = AdDisplayer.getInstance(activity);
			// The ration key and test-mode flag configure the library, with this adapter
			// registered as its FullScreenAdListener.
			displayer.initParems(getRation().key, getRation().testmodel, this);
			displayer.setDesireAdForm((byte) 1);
			displayer.setDesireAdType((byte) 2);
			displayer.requestFullScreenAd();
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "adwo splash err" + e);
			shoutdownTimer();
			if(adsMogoCoreListener != null) {
				adsMogoCoreListener.requestAdFail(null);
			}
			adsMogoCoreListener = null;
		} 		
		
	}


	@Override
	public void onAdDismiss() {
		L.d("AdsMOGO SDK", "adwo splash onSplashDismiss");
		
		// Dismissal ends the ad's life: playEnd is sent once, and the listener is then cleared.
		if(adsMogoCoreListener != null) {
			adsMogoCoreListener.playEnd();
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void onFailedToReceiveAd(ErrorCode code) {
		L.e("AdsMOGO SDK", "adwo splash onFailedToReceiveAd: "+code);
		if(!isSucces) {
			sendResult(false);
			isSucces = true;
		}
		// When the failure code is 35 and LeweisdkUtil.isAdwoSplashSD is set, the fixed directory
		// under the SD card path is deleted recursively on a new thread, which keeps the file work
		// out of the callback.
		if(code.getErrorCode()==35&&LeweisdkUtil.isAdwoSplashSD) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					L.d("AdsMOGO SDK", "delete  adwo splash  ad");
					DeleteFile(new File("/sdcard/adwo/entryad"));
				}
			}).start();
		}
	}

	@Override
	public void onLoadAdComplete() {
		L.d_developer("AdsMOGO SDK", "adwo splash onLoadAdComplete");
		
		shoutdownTimer();
		// Display needs both a live displayer and the config center's view; the success report
		// follows the display call.
		if(displayer != null && configCenter.getView() != null) {
			displayer.displayFullScreenAd(configCenter.getView());	
			if(!isSucces) {
				sendResult(true);
				isSucces = true;
			}
		} else {
			// With no displayer (timed out or finished) or no view to display into, the load counts
			// as a failure. sendResult(false) also drops the listener, so any later report reaches
			// no one.
			if(!isSucces) {
				sendResult(false);
			}
		}
	}

	@Override
	public void onReceiveAd() {
		L.i("AdsMOGO SDK", "adwo splash onReceiveAd");
		
		//开始获取广告资源
		if(displayer != null) {
			// A received ad is only preloaded here; it is displayed in onLoadAdComplete once
			// loading ends.
			displayer.preLoadFullScreenAd();
		}
	}
	
	@Override
	public void requestTimeOut() {
		// A timeout tears down the displayer as finish() does, but sends ErrorPlayEnd rather than
		// a request failure. A listener exception is only logged, and the listener is cleared
		// either way.
		super.requestTimeOut();
		L.e("AdsMOGO SDK", "AdWo splash Time out");
		if(displayer != null) {
			displayer.dismissDisplayer();
			displayer = null;
		}
		try {
			if(adsMogoCoreListener != null) {
				adsMogoCoreListener.ErrorPlayEnd();
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "AdWo splash " + e.getMessage());
		}
		adsMogoCoreListener = null;
	}
}
