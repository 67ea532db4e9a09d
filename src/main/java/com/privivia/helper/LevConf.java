/*
 * Holds ad switches read from Umeng online parameters through a static Context. It decides whether
 * this build shows ads and picks banner and pop ad names by weighted random choice. The required
 * order is setContext, then intLevConfig, then getConfList, then getBanner or getPop. Unlike the
 * bubblesavebirdss copy, it also reads showSplash, prefers channel-specific list keys, and falls
 * back to "mvad".
 */
package com.privivia.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.privivia.bubblesavebirdss.AdConf;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LevConf {

    /**  ---------开关： 是否显示 */
    private static String showAd;
	private static String levAdKey;
    public static String mogoAdKey;
    private static String showMini;
	public static String showWall;
    private static String closeVersion;
	public static String bannerAd;
	public static String popAd;
	public static Context ctx;
	
	static String showPop;
	public static String showSplash;
	
	public static boolean isShowAd;
	private static String popStringList;
	private static String bannerStringList;
	
	private final static String TAG = LevConf.class.getSimpleName(); // 日志TAG

	private static List<AdConf> bannerArrayList;
	private static List<AdConf> popArrayList;
	
	private int currentPointTotal;

    private View slidingDrawerView;


    public static String getLevAdKey() {
    	return levAdKey;
    }

    public static void setLevAdKey(String levAdKey) {
    	LevConf.levAdKey = levAdKey;
    }
        public static String getMogoAdKey() {
    	return mogoAdKey;
    }

    public static void setMogoAdKey(String mogoAdKey) {
    	LevConf.mogoAdKey = mogoAdKey;
    }
    
	public LevConf(Context ctx){
		// Writes the shared static ctx, so the latest constructor or setContext call wins for
		// every caller.
		LevConf.ctx = ctx ;
	}
    
	public static void setContext(Context ctx) {
		LevConf.ctx = ctx;
	}
	
	/**
	 * Fetches every switch, then sets isShowAd true only when adShow is "true" and the installed
	 * versionCode is not in closeVersion. For example, closeVersion "7,9" with versionCode 9 gives
	 * false. A null closeVersion or a non-numeric entry is caught below, leaving isShowAd true.
	 */
	public static void intLevConfig(){
		try {
			//umeng get config
			UMGameAgent.updateOnlineConfig(ctx);
			showAd = UMGameAgent.getConfigParams(ctx, "adShow");
			Log.d(TAG, "\ngetConfigParams: " + showAd);
			levAdKey = UMGameAgent.getConfigParams(ctx, "levAdKey");
			Log.d(TAG, "\ngetConfigParams: " + showAd);
			showMini = UMGameAgent.getConfigParams(ctx, "showMini");
			Log.d(TAG, "\ngetConfigParams: " + showMini);
			showPop = UMGameAgent.getConfigParams(ctx, "showPop");
			Log.d(TAG, "\ngetConfigParams: " + showPop);
			showWall = UMGameAgent.getConfigParams(ctx, "showWall");
			Log.d(TAG, "\ngetConfigParams: " + showWall);
			closeVersion = UMGameAgent.getConfigParams(ctx, "closeVersion");
			Log.d(TAG, "\ngetConfigParams: " + showAd);
			mogoAdKey = UMGameAgent.getConfigParams(ctx, "mogoAdKey");
			Log.d(TAG, "\ngetConfigParams: " + mogoAdKey);
			showSplash = UMGameAgent.getConfigParams(ctx, "showSplash");
			
			// Set before the version check, so an exception thrown during that check leaves ads
			// enabled.
			isShowAd = true;
			// 获得版本号
			PackageInfo pi = ctx.getPackageManager()
					.getPackageInfo(ctx.getPackageName(), 0);

			if ("true".equals(showAd)) {
				// 拆分为 版本号 字符串
				String[] verList = closeVersion.split(",");
				for (int i = 0; i < verList.length; i++) {
					Integer verCode = Integer.valueOf(verList[i]);
					if (pi.versionCode == verCode) {
						// 版本号对比控制 显示 与否 如果 配置文件中 的 closeVersion
						// 指定版本号和应用版本号一致则不显示广告
						isShowAd = false;
						return;
					}
				}
			} else {
				isShowAd = false;
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void getConfList(){
		String channelName = LvAppHelper.getChannel();//获取渠道号
		// Tries the channel-prefixed key first; channel "abc" looks up "abc-bannerList". An empty
		// or null result falls back to the plain "bannerList" key. If getChannel fails it returns
		// "", giving the key "-bannerList".
		bannerStringList=UMGameAgent.getConfigParams(ctx,channelName+"-bannerList"); //根据不同key获取不同参数值
		if(bannerStringList==null || bannerStringList.length()==0){
			bannerStringList=UMGameAgent.getConfigParams(ctx,"bannerList");
		}
		
		popStringList=UMGameAgent.getConfigParams(ctx,channelName+"-popList"); //根据不同key获取不同参数值
		if(popStringList==null || popStringList.length()==0){
			popStringList=UMGameAgent.getConfigParams(ctx,"popList");
		}
		bannerArrayList=new ArrayList<AdConf>();
		// Parses "name:weight" pairs such as "a:30,b:70". Pairs without exactly one colon are
		// skipped, and a bad weight or a null string throws out of this method uncaught.
		String[] bannerList = bannerStringList.split(",");
		for(int i=0;i<bannerList.length;i++){
			String[] oneItem = bannerList[i].split(":");
			if(oneItem.length==2){

				int prizeRate=Integer.valueOf(oneItem[1]);
				bannerArrayList.add(new AdConf(oneItem[0], prizeRate ));
			}
		}

		popArrayList=new ArrayList<AdConf>();
		String[] popList = popStringList.split(",");
		for(int i=0;i<popList.length;i++){
			String[] oneItem = popList[i].split(":");
			if(oneItem.length==2){

				int prizeRate=Integer.valueOf(oneItem[1]);
				popArrayList.add(new AdConf(oneItem[0], prizeRate ));
			}
		}
	}
	/**
	 * Cumulative weighted pick over a draw of 0 to 99. With a:30,b:70 and a draw of 12, a is
	 * returned because 12 < 30. Draws beyond the weight total, or an empty list, return "mvad".
	 */
	public static String getBanner(){
		int random=new Random().nextInt(100);
		int prizeRate=0;
		String ad = "mvad";
		for(AdConf adConf: bannerArrayList){
			prizeRate +=adConf.getPriority();
			if(random < prizeRate){
				System.out.println("ad为："+adConf.getName() + "  概率："+ adConf.getPriority() +" 随机数random：" +random+" 概率基数prizeRate："+prizeRate);
				ad = adConf.getName();
				break;
			}
		}
		return ad;
	}

	/**
	 * Same pick as getBanner over the pop list, also falling back to "mvad".
	 */
	public static String getPop(){
		int random=new Random().nextInt(100);
		int prizeRate=0;
		String ad = "mvad";
		for(AdConf adConf: popArrayList){
			prizeRate +=adConf.getPriority();
			if(random < prizeRate){
				System.out.println("ad为："+adConf.getName() + "  概率："+ adConf.getPriority() +" 随机数random：" +random+" 概率基数prizeRate："+prizeRate);
				ad = adConf.getName();
				break;
			}
		}
		return ad;
	}
}
