/*
 * Shows an app-exchange ad view from the Umeng exchange SDK for the mediation core. handle() gets
 * the activity and config center from weak references. Given a non-empty ration key and ad type 2,
 * it sets the SDK's static constants, builds an ExchangeViewManager that fills a new
 * RelativeLayout, and adds that layout centred in the host view. The onReceived callback, a
 * timeout, or an early failure each end in sendResult, which stops the timer, reports, and drops
 * adsMogoCoreListener so later calls do nothing.
 */
package com.privivia.leweisdk.adp.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privivia.leweisdk.adp.LeweisdkAdapter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.model.obj.Ration;
import com.privivia.leweisdk.util.L;
import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.view.ExchangeViewManager;

import java.lang.ref.WeakReference;

public class UmengWWWAdapter extends LeweisdkAdapter{
	private LeweisdkConfigInterface adsMogoConfigInterface;
	private Activity activity;
	private LeweisdkConfigCenter configCenter;
	/**
	 * Created only on the type-2 path, so it can still be null when a failure is reported before
	 * that.
	 */
	private RelativeLayout adVeiwLayout;

	public UmengWWWAdapter(LeweisdkConfigInterface adsMogoConfigInterface,
			Ration ration) {
		super(adsMogoConfigInterface, ration);
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "UmengWWW finish");
	}

	@Override
	public void handle() {
		try{
			if((adsMogoConfigInterface = (LeweisdkConfigInterface) adsMogoConfigInterfaceReference.get()) != null){
				 WeakReference activityRef = adsMogoConfigInterface.getActivityReference();
				 if(activityRef != null && (activity = (Activity) activityRef.get()) != null ){
					 configCenter = adsMogoConfigInterface.getLeweisdkConfigCenter();
				 }else{
					return;
				 }
				 if(configCenter != null){
					 String key = getRation().key;
					 // An empty key fails before the timer starts, and the view passed on is
					 // usually null here.
					 if (TextUtils.isEmpty(key)) {
						L.w("AdsMOGO SDK", "umeng get ClientID fail");
						sendResult(false, adVeiwLayout);
					 }else{
						startTimer();
						if(configCenter.getAdType() == 2){
								Log.LOG = true;								//log
								// ExchangeConstants fields are static, so these settings apply to
								// the whole process and to every exchange view made afterwards.
								ExchangeConstants.APPKEY = key;											//appkey
								ExchangeConstants.ONLY_CHINESE = false;						//只在中国加载数据
								ExchangeConstants.DEBUG_MODE = false;							//debug模式
								//初始化VIEW
								adVeiwLayout = new RelativeLayout(activity);
								ExchangeDataService ds = new ExchangeDataService();
								ds.initializeListener = new XpListenersCenter.InitializeListener(){

									@Override
									public void onReceived(int count) {
										L.d_developer("AdsMOGO SDK", "Umeng onReceived");
										// The count decides the outcome: 3 reports success with
										// the layout, and 0 reports failure.
										if(count > 0){
											sendResult(true, adVeiwLayout);
										}else{
											sendResult(false, adVeiwLayout);
										}
									}

									@Override
									public void onStartRequestData(int count) {
									}
									
								};
								//获取ExchangeViewManager并配置参数
								ExchangeViewManager viewManager = new ExchangeViewManager(activity, ds);
								viewManager.setLoopInterval(1000000);
								viewManager.addView(adVeiwLayout, 6, new String[0]);
									
								RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
										RelativeLayout.LayoutParams.WRAP_CONTENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
								layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
										RelativeLayout.TRUE);
								// The layout is attached right away, before onReceived says
								// whether it has any content.
								adsMogoConfigInterface.addMogoView(adVeiwLayout, layoutParams);
						}else{
							L.e("AdsMOGO SDK", "nonsupport type");
							sendResult(false, null);
						}
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "UmengWWW time out");
		// A timeout reports failure with whatever layout exists, which may be null.
		sendResult(false, adVeiwLayout);
	}


	private void sendResult(boolean isSuccess, ViewGroup view){
		shoutdownTimer();
		// Nothing is reported once the activity is gone or finishing, or after a result has
		// already been sent.
		if(activity != null && !activity.isFinishing() && adsMogoCoreListener != null){
			   if(isSuccess == false){
				   adsMogoCoreListener.requestAdFail(view);
			   }
			   else{
				   adsMogoCoreListener.requestAdSuccess(view, NETWORK_TYPE_WWWUMENG);
			   }
			   // Clearing the listener makes this a single report, so an onReceived that arrives
			   // after a timeout is ignored.
			   adsMogoCoreListener = null;
		}
	}

	
}
