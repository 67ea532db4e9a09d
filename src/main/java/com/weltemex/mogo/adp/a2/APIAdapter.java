/*
 * Banner adapter that fetches an ad over HTTP and renders it in a WebView. handle() checks that
 * the config, activity, scheduler and config center are all still reachable, and it rejects any ad
 * type other than 2. It then starts a timeout, computes a 320x50 dp banner size in pixels,
 * captures the WebView user agent and schedules an ApiTimeoutTask on the config scheduler.
 * parseAdJson fills adData from the response, and createBannerWebView loads HTML into a WebView
 * driven by BannerWebViewClient. Clicks are counted on every call, but the click event is sent
 * only once per adapter, through the shared executor.
 */
package com.weltemex.mogo.adp.a2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weltemex.mogo.adp.MogoAdapter;
import com.weltemex.mogo.av.MogoWebView;
import com.weltemex.mogo.controller.AdapterRegistry;
import com.weltemex.mogo.controller.MogoCore;
import com.weltemex.mogo.controller.adsmogoconfigsource.MogoConfigCenter;
import com.weltemex.mogo.itl.MogoConfigInterface;
import com.weltemex.mogo.model.obj.AxPxIxAxD;
import com.weltemex.mogo.model.obj.Ration;
import com.weltemex.mogo.util.L;
import com.weltemex.mogo.util.MogoScheduler;
import com.weltemex.mogo.util.MogoScreenCalc;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class APIAdapter extends MogoAdapter {

	String version = "1.0.1";
	WebView webView;
	Activity activity;
	MogoConfigInterface configInterface;
	AxPxIxAxD adData;
	MogoConfigCenter configCenter;
	String sessionId;

	private double bannerWidth;
	private double bannerHeight;
	private double density;
	private static WebView userAgentWebView;

	static String adUrlTemplate = "http://api.mobile-ads.example/ad.mh?appid=%s&width=%s&height=%s&imei=%s&mac=%s&v=%s&imsi=%s&net=%s&mno=%s&manu=%s&device=%s&os=%s&screen_w=%s&screen_h=%s&la=%s&ua=%s&cell=%s&lac=%s&sd=%s&desity=%s&pkg=%s&pn=%s&androidid=%s";
	static String eventUrlTemplate = "http://api.mobile-ads.example/Event.mh?type=%s&appid=%s&sessionid=%s";
	static String userAgent = "";
	/**
	 * Static, so this single scheduler thread is shared by every APIAdapter instance, and click
	 * events run on it instead of on the caller's thread.
	 */
	public static final ScheduledExecutorService executor = Executors
			.newScheduledThreadPool(1);

	public APIAdapter(MogoConfigInterface adsMogoConfigimpl, Ration ration) {
		super(adsMogoConfigimpl, ration);
	}

	/**
	 * Returns "" when the key is absent or its value cannot be read. The exception is printed, not
	 * thrown.
	 */
	private static String getJsonString(JSONObject obj, String key) {
		String result = "";
		try {
			if (obj.has(key)) {
				result = obj.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Works like getJsonString but defaults to 0, so a missing or unreadable ad_type or link_type
	 * reads as 0.
	 */
	static int getJsonInt(JSONObject obj, String key) {
		int result = 0;
		try {
			if (obj.has(key)) {
				result = obj.getInt(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Guards the click event so it is sent once per adapter instance, while countClick still runs
	 * on every click.
	 */
	private boolean clicked = false;

	public final void onAdClicked() { 
		MogoCore adsMogoCore = adsMogoCoreReference.get();
		if (null != adsMogoCore) {
			adsMogoCore.countClick(getRation());
		} 

		if (!clicked) {
			clicked = true;

			// With a delay of 0, EventSender runs as soon as the shared executor thread is free.
			// adData must already have been set by parseAdJson, because its id is read here.
			executor.schedule(new EventSender(this, "2", sessionId,
					adData.id), 0, TimeUnit.MILLISECONDS);

		}
	}

	// 优先用内置WebView打开落地页，失败时交给系统浏览器
	void openLink(Context context, String link) {
		// The key passed in the "sendClickSingleton" extra is the same key this adapter is stored
		// under in the registry map.
		AdapterRegistry.init();
		String key = toString();
		try {
			AdapterRegistry.getAdapterMap().put(key, this);
			Intent intent = new Intent(context, MogoWebView.class);
			Bundle bundle = new Bundle();
			bundle.putString("link", link);
			bundle.putString("sendClickSingleton", key);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} catch (Exception e) {
			// If the activity cannot be started, the registry entry is dropped so no adapter is
			// left stored under a key that nothing was given. The link is then opened with a plain
			// ACTION_VIEW intent, and the click is counted here directly.
			AdapterRegistry.getAdapterMap().remove(key);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(link));
			context.startActivity(intent);
			onAdClicked();
		}
	}

	void parseAdJson(String json) {
		// A null or empty body is reported as a failed request at once.
		if (TextUtils.isEmpty(json)) {
			L.w("AdsMOGO SDK", "API request Fail at json is null");
			notifyResult(false, null);
		} else {
			try {
				// Only this constructor can throw, because both helpers catch their own errors. A
				// malformed body therefore fails before adData is replaced and is reported as a
				// failure.
				JSONObject object = new JSONObject(json);
				adData = new AxPxIxAxD();
				adData.setId(getJsonString(object, "sid"));
				adData.setText(getJsonString(object, "ad_text"));
				adData.setImg(getJsonString(object, "ad_img"));
				adData.setLink_Url(getJsonString(object, "link_url"));
				adData.setApk(getJsonString(object, "apk"));
				adData.setType(getJsonInt(object, "ad_type"));
				adData.setLink_Type(getJsonInt(object, "link_type"));
			} catch (JSONException e) {
				L.w("AdsMOGO SDK", "API analysis json Fail :" + e);
				notifyResult(false, null);
			}
		}
	}

	void createBannerWebView(String html) {
		if (activity != null) {
			L.d("AdsMOGO SDK", "Serving API type: banner");
			webView = new WebView(activity);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			// The inline HTML is loaded with a null base URL. JavaScript and automatic window
			// opening are enabled beforehand so the creative's own scripts can run.
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setWebViewClient(new BannerWebViewClient());
		}
	}

	private void notifyResult(boolean success, ViewGroup forwardView) {
		// The timer is stopped even when the result is then dropped because the activity is gone
		// or finishing.
		shoutdownTimer();
		if (activity == null || (activity != null && (activity.isFinishing())))
			return;

		if (adsMogoCoreListener != null) {
			if (!success) {
				adsMogoCoreListener.requestAdFail(forwardView);
			} else {
				// Width and height are the pixel sizes computed in handle(), truncated from double
				// to int.
				adsMogoCoreListener.requestAdSuccess(forwardView,
						66, (int) bannerWidth,
						(int) bannerHeight);
			}
			// Clearing the listener means any later call, such as a timeout after a success,
			// reports nothing.
			adsMogoCoreListener = null;
		}
	}

	@Override
	public void clearCache() {
		if (webView != null) {
			webView.clearView();
			webView = null;
		}
	}

	@Override
	public Ration click() {
		return null;
	}

	@Override
	public void finish() {
		L.d("AdsMOGO SDK", "API Finished");
		adsMogoCoreListener = null;
	}

	@Override
	public void handle() {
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

		MogoScheduler scheduler = configInterface.getScheduler();
		if (scheduler == null)
			return;

		configCenter = configInterface.getMogoConfigCenter();
		if (configCenter == null)
			return;

		// Only ad type 2 is served. Other types fail at once, before any timer is started.
		if (configCenter.getAdType() != 2) {
			L.e("AdsMOGO SDK", "nonsupport type");
			notifyResult(false, null);
			return;
		}

		// This timeout is 8000 ms longer than TIMEOUT_TIME.
		startTimer(TIMEOUT_TIME+8000);

		density = MogoScreenCalc.getDensity(activity);
		bannerHeight = MogoScreenCalc.convertToScreenPixels(50, density);
		bannerWidth = MogoScreenCalc.convertToScreenPixels(320, density);

		configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
		
		// 初始化获取ua
		userAgentWebView = new WebView(activity);
		// activity was already checked non-null above. The user agent is read from a throwaway
		// WebView and kept in the static field, so all instances share the latest value, and the
		// WebView is released right after.
		userAgent = (activity == null) ? ""
				: userAgentWebView.getSettings().getUserAgentString();
		userAgentWebView = null;
		

		// A true return from the scheduler is treated as failure and reported at once.
		if (scheduler.schedule(new ApiTimeoutTask(this, this, getRation()), 0, TimeUnit.SECONDS)) {
			notifyResult(false, null);
			return;
		}

	} 
	
	@Override
	public void onPageComplete() {
		// A completed landing page counts as a click, which goes through the once-only event
		// guard.
		onAdClicked(); 
	}

	@Override
	public void requestTimeOut() {
		L.e("AdsMOGO SDK", "API time out");
		// The current webView, which may be null, is handed back with the failure.
		notifyResult(false, webView);
	}
}
