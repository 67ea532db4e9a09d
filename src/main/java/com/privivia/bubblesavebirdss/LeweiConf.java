/*
 * Reads ad settings from Umeng online parameters into static fields, decides whether ads may show
 * for this build, and picks a banner and a pop ad name by weighted random choice. All state is
 * static and shared, so the constructor and init both overwrite the same activity reference. init
 * must run first because getConfList reads parameters through that activity. getConfList must run
 * before getBanner or getPop, since they walk the lists it builds.
 */
package com.privivia.bubblesavebirdss;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.LinearLayout;

import com.privivia.render.GameActivity;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LeweiConf {

	/** ---------开关： 是否显示 */
	public static String showAd;
	public static String levAdKey;
	public static String mogoAdKey;
	public static String showMini;
	public static String bannerAd;
	public static String popAd;

	public static String showPop;
	public static String showWall;
	public static String closeVersion;
	
	public boolean isReady = false;
	public boolean isIntReady = false;
	public static boolean isShowAd;
	private static String popStringList;
	private static String bannerStringList;
	private static Activity instance;
	private final static String TAG = LeweiConf.class.getSimpleName(); // 日志TAG
	public static LinearLayout adWapsBanner;
	private static LinearLayout adTopLayout;
	private static LinearLayout adBottomLayout;
	private static List<AdConf> bannerArrayList;
	private static List<AdConf> popArrayList;
	private static String wapsID = "YOUR_WAPS_APP_ID";

	public LeweiConf(Activity MainAppActivity) {
		this.instance = MainAppActivity;
		
	}

	public static void init(GameActivity MainAppActivity) {

		try{
			instance = MainAppActivity;
			adTopLayout = (LinearLayout) instance.findViewById(R.id.ad_top);
			adBottomLayout = (LinearLayout) instance.findViewById(R.id.ad_bottom);
			
			UMGameAgent.updateOnlineConfig(instance);//进行在线参数更新获取配置参数
			showAd=UMGameAgent.getConfigParams(instance,"adShow"); //根据不同key获取不同参数值
			Log.d(TAG, "\ngetConfigParams: "+showAd);
			levAdKey=UMGameAgent.getConfigParams(instance,"levAdKey"); //根据不同key获取不同参数值
			Log.d(TAG, "\ngetConfigParams: "+showAd);
		    showMini=UMGameAgent.getConfigParams(instance,"showMini"); //根据不同key获取不同参数值
			Log.d(TAG, "\ngetConfigParams: "+showMini);
		    showPop=UMGameAgent.getConfigParams(instance,"showPop"); //根据不同key获取不同参数值
			Log.d(TAG, "\ngetConfigParams: "+showPop);
		    showWall=UMGameAgent.getConfigParams(instance,"showWall"); //根据不同key获取不同参数值
			Log.d(TAG, "\ngetConfigParams: "+showWall);
			closeVersion=UMGameAgent.getConfigParams(instance,"closeVersion");
			Log.d(TAG, "\ngetConfigParams: "+showAd);
			mogoAdKey=UMGameAgent.getConfigParams(instance,"mogoAdKey");
			Log.d(TAG, "\ngetConfigParams: "+mogoAdKey);
			
			// 获得版本号
			isShowAd=true;
			PackageInfo pi = instance.getPackageManager()
					.getPackageInfo(instance.getPackageName(), 0);
			
			// Ads stay on only when adShow is exactly "true" and this build's versionCode is
			// absent from the comma-separated closeVersion list; for example, "3,5" with
			// versionCode 5 turns them off. If closeVersion is null or holds a non-numeric entry,
			// the exception is caught below and isShowAd stays true.
			if("true".equals(showAd)){
				//  拆分为 版本号 字符串
				String[] verList = closeVersion.split(","); 
				for(int i=0;i<verList.length;i++){
					Integer verCode=Integer.valueOf(verList[i]);
					if(pi.versionCode == verCode){ 
						//版本号对比控制 显示 与否 如果 配置文件中 的 closeVersion 指定版本号和应用版本号一致则不显示广告
						isShowAd = false;
						// Leaves at the first matching version; nothing after the if/else would
						// run anyway.
						return;
					}
				}
			}
			else{
				isShowAd = false;
			}

		
        }catch(PackageManager.NameNotFoundException e){
        	e.printStackTrace();
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	
	
	
	
	/**
	 * Each call rebuilds both lists from "name:weight" pairs separated by commas, so "a:30,b:70"
	 * yields two entries. Pairs without exactly one colon are skipped. A non-numeric weight or a
	 * null parameter throws out of this method, because nothing here catches it.
	 */
	public static void getConfList(){
		bannerStringList=UMGameAgent.getConfigParams(instance,"bannerList"); //根据不同key获取不同参数值
		popStringList=UMGameAgent.getConfigParams(instance,"popList"); //根据不同key获取不同参数值

		// A fresh list replaces the previous one, so repeated calls never pile up duplicate
		// entries.
		bannerArrayList=new ArrayList<AdConf>();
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
	 * Draws 0 to 99 and walks the cumulative weights in list order. With a:30,b:70 and a draw of
	 * 45, the running total is 30 (no match) and then 100 (match), so b is returned. If the
	 * weights sum to less than 100, or the list is empty, draws past the total fall back to
	 * "adview".
	 */
	public static String getBanner(){
		int random=new Random().nextInt(100);
		int prizeRate=0;
		String ad = "adview";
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
	 * Same weighted pick as getBanner, over the pop list, with the same "adview" fallback.
	 */
	public static String getPop(){
		int random=new Random().nextInt(100);
		int prizeRate=0;
		String ad = "adview";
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
