/*
 * Static bridge between the game's native code and Android: paths, device and package info, ads,
 * purchases, sharing, rating, update prompts and Umeng analytics events. Most methods reach the
 * platform through GameActivity.instance and the shop through ShopManager.instance, so both must
 * be set before those calls. Toasts, dialogs, opening URLs, purchases, shop setup and analytics
 * events are wrapped in small Runnables and posted with runOnUiThread. Ad and sharing methods call
 * straight through on the caller's thread.
 */
package com.privivia.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.privivia.render.GameActivity;
import com.mobclick.android.MobclickAgent;

import shop.ShopManager;

public class EzAppUtils {
	/** The game's own calls, answered by libleweigame: the game takes the item, and its ad id. */
	public static native boolean onIAPSuccess(int itemId, int pricePointId);
	public static native String getAID();
	
	public static String getCachePath(){
		// The result always ends in a slash, so callers can append a file name directly:
		// /data/x/cache becomes /data/x/cache/.
		String cachepath = GameActivity.instance.getCacheDir().getAbsolutePath();
		if(cachepath.endsWith("/")){
			return cachepath;
		}
		return cachepath+"/";
	}
	private static final String PACKAGE_GOOGLE_MARKET = "com.privivia.vending";
	
	public static final int PACKAGE_NOT_EXISTED = -1;
	private static String getFileNameFromURL(String url)
	{
		// Returns the last path segment up to its first dot: for a/b/icon.v2.png, start falls
		// after the last slash and end at the next dot, giving icon. With no slash, start is 0;
		// with no dot, the whole segment is returned.
		int start = url.lastIndexOf('/') + 1;
		int end = url.indexOf('.', start);
		
		if (end != -1)
		{
			return url.substring (start, end);
		}
		else
		{
			return url.substring (start);
		}
	}

	

	public static String getIMEI()
	{
		TelephonyManager tm = (TelephonyManager) GameActivity.instance.getSystemService( Context.TELEPHONY_SERVICE );
		// When the telephony service gives no device id, the secure ANDROID_ID setting is used
		// instead.
		String szImei = tm.getDeviceId();
		if (szImei == null)
		{		
			szImei = Settings.Secure.getString(GameActivity.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return szImei;
	}


	public static int getGameVersion() {
		return getLocalPackageVerCode (GameActivity.instance.getApplication().getPackageName());
	}
	
	public static int getLocalPackageVerCode(String packageName)  {
		// Stays -1 (PACKAGE_NOT_EXISTED) when the package is not installed, because
		// NameNotFoundException is swallowed; isGameInstalled and isGoogleMarketExisted compare
		// against that value.
		int verCode = PACKAGE_NOT_EXISTED;
		try {
			PackageInfo packageInfo = GameActivity.instance.getPackageManager().getPackageInfo(packageName, 0);
			verCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return verCode;
	}

	public static boolean isGameInstalled(String packageName) {
		return getLocalPackageVerCode(packageName) != PACKAGE_NOT_EXISTED;
	}

	public static void showMsg(String msg) {
		// Posted to the UI thread, where the toast is created and shown.
		GameActivity.instance.runOnUiThread(new ToastRunnable(msg));
	}

	/** Download an update from Market or via Web. */
	public static void showUpdateDialog(String url, boolean useMarket) {
		GameActivity.instance.runOnUiThread(new UpdateDialogRunnable(useMarket, url));
	}
	
	public static boolean isGoogleMarketExisted() {
		return getLocalPackageVerCode(PACKAGE_GOOGLE_MARKET) != PACKAGE_NOT_EXISTED;
		
	}
	public static void invokeURLOnMarket(String append)
	{
		Log.e("levgame invokeURLOnMarket", append);
		GameActivity.instance.runOnUiThread (new MarketUrlRunnable(append));
	}

	public static void invokeURLOnWeb(String append)
	{
		Log.e("levgame invokeURLOnWeb", append);
		GameActivity.instance.runOnUiThread (new WebUrlRunnable(append));
	}

	/**
	 * The ad methods below call ShopManager directly, without switching to the UI thread.
	 */
	public static void showAdTop() {
		ShopManager.instance.showTopAd();
	}
	
	public static void showAdBottom() {
		ShopManager.instance.showBottomAd();
	}
	
	public static void hideAd() {
		ShopManager.instance.hideAd();
	}
	
	public static boolean isAdShown() {
		return ShopManager.instance.isAdReady();
	}
	
	public static boolean showFullAd() {
		Log.e("levgame showFullAd", "levgame showFullAd");
		return ShopManager.instance.tryShowPopup();
	}
	
	public static boolean isFullAdReady() {
		return ShopManager.instance.isPopupReady();
	}
	
	public static void onIAP(int itemId, int pricePointId) {
		Log.e("levgame onIAP", "levgame onIAP");
		// The purchase is posted to the UI thread; this method returns nothing about its outcome.
		GameActivity.instance.runOnUiThread(new IapRunnable(itemId, pricePointId));
	}
	
	public static void share(String gameTitle, String msg) {
		// Starts a plain-text send chooser at once, on the calling thread, then records an
		// app_share event.
		Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "我喜欢这个游戏: " + gameTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        GameActivity.instance.startActivity(Intent.createChooser(intent, "分享一个好玩的游戏!"));
        MobclickAgent.onEvent(GameActivity.instance, "app_share");
	}
	
	public static void rate(String rateUrl) {
		// Opening the rate URL and logging app_rate both happen inside RateRunnable.
		GameActivity.instance.runOnUiThread(new RateRunnable(rateUrl));
	}
	
	public static void initService(){
		// Shop setup is posted to the UI thread and uses GameApp.current, so a GameApp must
		// already have been constructed.
		GameActivity.instance.runOnUiThread(new InitServiceRunnable());
	}
	public static void umengMsg(String key) {
		GameActivity.instance.runOnUiThread(new UmengMsgRunnable(key));
	}
	
	// Use umeng custom event
	public static void umengMsg(String key, String value) {
		// This form records an event with a value; the one-argument form records only the key.
		GameActivity.instance.runOnUiThread(new UmengEventRunnable(key, value));
	}
}
