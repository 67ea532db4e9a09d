/*
 * Static helpers the game calls for device, package, analytics and ad actions. Lookups read
 * straight from GameActivity's context, while actions that open activities or drive ads are mostly
 * posted to the UI thread through GameActivity.instance or PriviViaApp.instance. Ad choice runs
 * through static strings in LevConf (bannerAd, popAd) that these methods read, rewrite and leave
 * set for the next call, so what hideAd hides depends on what showAdBottom last stored. Level
 * events passed to umengMsg are recorded with UMGameAgent, and a fail or pass also asks showFullAd
 * for an interstitial.
 */
package com.privivia.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.privivia.bubblesavebirdss.AdRalbevikVender;
import com.privivia.bubblesavebirdss.PriviViaApp;
import com.privivia.render.GameActivity;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;

public class LvAppUtils {
    /**
     * Sentinel version code returned by getLocalPackageVerCode when the package manager has no
     * package of that name.
     */
    public static final int PACKAGE_NOT_EXISTED = -1;
	private static final String TAG = LvAppUtils.class.getSimpleName();

	public static void terminateProcess() {
		// The kill event goes to UMGameAgent first, because nothing after killProcess runs.
		UMGameAgent.onKillProcess(GameActivity.getContext());
        android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static String getCachePath() {
		String cachePath = GameActivity.getContext().getCacheDir()
				.getAbsolutePath();
		Log.d(TAG, cachePath);
		// Guarantees a trailing separator so callers can append a file name directly, e.g.
		// ".../cache" becomes ".../cache/".
		if (!cachePath.endsWith("/")) {
			cachePath += "/";
		}
		return cachePath;
	}

	public static String getFileNameFromURL(String strUrl) {
		Log.d(TAG, "getFileNameFromURL ==" + strUrl);
		return "";
	}

	public static int getGameVersion() {
		String packName = GameActivity.getContext().getPackageName();
		Log.d(TAG, "getGameVersion ==" + packName);
		int pVer = getLocalPackageVerCode(packName);
		return pVer;
	}

	public static int getLocalPackageVerCode(String packageName) {
        PackageManager pManager = GameActivity.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        // Preset to the sentinel so the NameNotFoundException path returns -1 rather than an unset
        // value.
        int versionCode = PACKAGE_NOT_EXISTED;
        try {
                packageInfo = pManager.getPackageInfo(packageName, 0);
                versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
        }
        return versionCode;
	}

	public static String getIMEI() {
		TelephonyManager tm = (TelephonyManager) GameActivity.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		// getDeviceId can return null, for example on devices without telephony; the Android ID
		// from Settings.Secure is used instead.
		if (device_id == null) {
			device_id = Settings.Secure.getString(GameActivity.getContext()
					.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return device_id;
	}

	public static void initService() {
		// The check runs on the UI thread and its result is discarded.
		GameActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isGoogleMarketExisted();
			}
		});
	}

	public static void invokeURLOnMarket(String url) {
		Log.d(TAG, "invokeURLOnMarket==" + url);
	}

	public static void invokeURLOnWeb(final String url) {
		GameActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Uri uri = Uri.parse(url);
				Intent it = new Intent("android.intent.action.VIEW", uri);
				// The activity is started from PriviViaApp.instance, not from GameActivity.
				PriviViaApp.instance.startActivity(it);
			}
		});
	}

	public static boolean isAdShown() {
		Log.d(TAG, "isAdShown==");
		return false;
	}

	public static boolean isFullAdReady() {
		Log.d(TAG, "isFullAdReady==");
		return false;
	}

	public static boolean isGameInstalled(String packName) {
		Log.d(TAG, "isGameInstalled==" + packName);
		return true;
	}

	public static boolean isGoogleMarketExisted() {
		Log.d(TAG, "isGoogleMarketExisted==");
		return false;
	}

	public static void rate(String appName) {
		Log.d(TAG, "rate==");
		PriviViaApp.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
		        intent.setAction("android.intent.action.MAIN");
		        intent.addCategory("android.intent.category.APP_MARKET");

		        PackageManager packageManager = GameActivity.instance.getPackageManager();
		        // Activities handling the APP_MARKET category are only logged here; their count
		        // decides how the rating intent is sent.
		        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
		        int size = infos.size();
		        for(int i = 0; i<size; i++) {
		        	ActivityInfo activityInfo = infos.get(i).activityInfo;
		        	Log.i(TAG,"packageName : " + activityInfo.packageName);
		        }

		        String packageName = PriviViaApp.getContext().getPackageName();
		        Intent intentRate = new Intent("android.intent.action.VIEW");
		        Uri uri = Uri.parse("market://details?id=" + packageName);
		        intentRate.setData(uri);
		        // With no market app nothing starts; with exactly one, the intent is pinned to
		        // that package; with two or more, the system resolves which app opens the details
		        // page.
		        if (size != 0) {
		            if (size == 1) {
		            	intentRate.setPackage(infos.get(0).activityInfo.packageName);
		        	}
		          PriviViaApp.instance.startActivity(intentRate);
		        }
			}
		});
	}

	public static void share(String title, String content) {
		// Does nothing while ads are off; otherwise opens a fixed web page through invokeURLOnWeb,
		// which posts to the UI thread again.
		if (LevConf.isShowAd == false)
			return;

		GameActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LvAppUtils.invokeURLOnWeb("http://games.example");
			}
		});
	}

	public static void showAdBottom() {
		GameActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					if (LevConf.isShowAd == false)
						return;

						// A stored "waps" is rewritten to "mvad" before hiding, so hiding then
						// goes to adMv.
						if (LevConf.bannerAd.equals("waps")){
							LevConf.bannerAd = "mvad";
						}

						//隐藏
						if (LevConf.bannerAd.equals("waps")) {
						} else if (LevConf.bannerAd.equals("adview")) {
							PriviViaApp.adRalbevik.hideBottomAd();
						} else if (LevConf.bannerAd.equals("levdo")) {
							PriviViaApp.adRalbevik.hideBottomAd();
						} else if (LevConf.bannerAd.equals("mvad")) {
							PriviViaApp.adMv.hideBottomAd();
						}else if (LevConf.bannerAd.equals("mogo")) {
							PriviViaApp.adsMogo.hideBottomAd();
						} else {
							PriviViaApp.adMv.hideBottomAd();
						}

						//显示
						LevConf.bannerAd = LevConf.getBanner();
						if (LevConf.bannerAd.equals("waps")){
							LevConf.bannerAd = "mvad";
						}


						if(LevConf.bannerAd.equals("mogo")){
							PriviViaApp.adsMogo.showBottomAd();
						}else if (LevConf.bannerAd.equals("waps")) {
						} else if (LevConf.bannerAd.equals("adview")) {
							PriviViaApp.adRalbevik.showBottomAd();
						} else if (LevConf.bannerAd.equals("levdo")) {
							// "levdo" is shown through adRalbevik and stored as "adview".
							LevConf.bannerAd = "adview";
					PriviViaApp.adRalbevik.showBottomAd();
				} else if (LevConf.bannerAd.equals("mvad")) {
					PriviViaApp.adMv.showBottomAd();
				}
				else{
					// Any unrecognised source is stored as "mogo" and shown through adsMogo, so
					// the next hide targets adsMogo too.
					LevConf.bannerAd = "mogo";
					PriviViaApp.adsMogo.showBottomAd();
				}

			}
			catch(Exception e){
				// Exceptions from the ad objects are printed and swallowed so the posted task ends
				// quietly.
				e.printStackTrace();
			}
		}
		});
	}


	public static void hideAd() {
		GameActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (LevConf.isShowAd == false)
					return;

				//隐藏
				if (LevConf.bannerAd.equals("waps")){
					LevConf.bannerAd = "mvad";
				}
				// Same mapping as the hide half of showAdBottom; an unrecognised value falls
				// through to adMv.
				if (LevConf.bannerAd.equals("waps")) {
				} else if (LevConf.bannerAd.equals("adview")) {
					PriviViaApp.adRalbevik.hideBottomAd();
				} else if (LevConf.bannerAd.equals("levdo")) {
					PriviViaApp.adRalbevik.hideBottomAd();
				} else if (LevConf.bannerAd.equals("mvad")) {
					PriviViaApp.adMv.hideBottomAd();
				}else if (LevConf.bannerAd.equals("mogo")) {
					PriviViaApp.adsMogo.hideBottomAd();
				} else {
					PriviViaApp.adMv.hideBottomAd();
				}
			}
		});
	}
	

	
	public static void showAdTop() {
		
	}

	public static void showFullAd() {
		GameActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					if (LevConf.isShowAd == false)
						return;
					// The interstitial needs showPop to be exactly the string "true".
					if(LevConf.showPop.equals("true")== false)
						return;
					
					// popAd is normalised in steps: "waps" becomes "mvad", "levdo" becomes
					// "adview", and "adview" drops to "mvad" while AdRalbevikVender.isPopReady is
					// false. Example: getPop gives "levdo" with isPopReady false, so "levdo", then
					// "adview", then "mvad" ends in adMv.showInterstitial.
					LevConf.popAd = LevConf.getPop();
					if (LevConf.popAd.equals("waps")){
						LevConf.popAd = "mvad";
					}
					
					if (LevConf.popAd.equals("levdo")){
						LevConf.popAd = "adview";
					}

					if (LevConf.popAd.equals("adview")
							&& AdRalbevikVender.isPopReady == false) {
						LevConf.popAd = "mvad";
					}
					
					if(LevConf.popAd.equals("mogo")){
						PriviViaApp.adsMogo.showInterstitial();
					}
					else if (LevConf.popAd.equals("waps")) {
					} else if (LevConf.popAd.equals("levdo")) {
						PriviViaApp.adRalbevik.showInterstitial();
					}
					else if (LevConf.popAd.equals("mvad")) {
						PriviViaApp.adMv.showInterstitial();
					}
					else if (LevConf.popAd.equals("adview")) {
						PriviViaApp.adRalbevik.showInterstitial();
					}else{
						// Any other value shows through adsMogo.
						PriviViaApp.adsMogo.showInterstitial();
					}
				
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		});
	}

	public static void showMsg(String msg) {
	}

	public static void showUpdateDialog(String msg1, boolean isForce) {

	}
	
	public static void umengMsg(String evtName) {

	}

	public static void umengMsg(String evtName, String msg) {
		// equals is called on evtName, so a null event name throws; unknown names are ignored.
		if (evtName.equals("level_start")) {
			UMGameAgent.startLevel(msg);// 记录关卡开始
		} else if (evtName.equals("level_fail")) {
			UMGameAgent.failLevel(msg);// 记录关卡失败
			// Both fail and pass try an interstitial after recording; level_start does not.
			showFullAd();
		} else 	if (evtName.equals("level_pass")) {
			UMGameAgent.finishLevel(msg);// 记录关卡完成
			showFullAd();
		}
	}

	public static void umengPay(double cash, double bean, int i) {
	}

	public static void umengBuy(String evtName, int itemNum, double itemPrice) {

	}

	public static void umengUse(String itemName, int itemNum, double itemPrice) {

	}

	/**
	 * Returns the game's own package name.
	 */
	public static String ezName() {
		String packName = GameActivity.getContext().getPackageName();
		return packName;
	}
	
	public static void showBannerAtBottom(String adSource) {
		// adSource is ignored; the source comes from LevConf.getBanner inside showAdBottom.
		showAdBottom();
	}

	public static void showBannerAtTop(String adSource) {
		Log.d(TAG, "showBannerAtTop==" + adSource);
	}

	public static void hideAllBanners() {
		Log.d(TAG, "hideAllBanners  ==");
		hideAd();
	}

	public static void initAdVender(String adSource,String adId1,String adId2) {
	}

	public static void clearLoading() {
		Log.d(TAG, "clearLoading  ==");
	}

	public static void freeCoins() {
		// With ads off, or with showWall anything other than "true", the same notice dialog is
		// shown; with the wall on, only a log line is posted.
		if (LevConf.isShowAd == false)
		{
			GameActivity.instance.showDialog("很抱歉的通知您","免费金币功能暂未开通!");
			return;
		}
		
		
		if(LevConf.showWall.equals("true"))
		{
			GameActivity.instance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d(TAG, "runOnUiThread== freeCoins ");
				}
			});
			
		}
		else
		{
			GameActivity.instance.showDialog("很抱歉的通知您","免费金币功能暂未开通!");
		}
	}

	public static void onIAP(int IapId, int GoodId) {
		// Purchase requests go straight to LvIAP.onIAP with both ids unchanged.
		LvIAP.onIAP(IapId, GoodId);
	}

}
