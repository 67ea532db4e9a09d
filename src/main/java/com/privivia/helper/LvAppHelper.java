/*
 * Loads the native helper library and declares its JNI entry points. It also reads manifest data
 * through PriviViaApp.instance, so both Java helpers need that field set first, which onCreate
 * does. getSignCode digests the first signing certificate together with two manifest metadata
 * keys, and the caller passes the result to nativeSetGameSignCode. getChannel returns the
 * UMENG_CHANNEL metadata value.
 */
package com.privivia.helper;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.privivia.bubblesavebirdss.PriviViaApp;
import com.privivia.render.GameActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LvAppHelper {
	static {
		System.loadLibrary("leweihelper"); //JAVA使用JNI加载 libleweihelper.so
	}
    /*native string*/
    public static native boolean nativeSetPaths(String apkPath);
    public static native String  nativeSetGameSignCode(String signCode);
	public static native String getAID(String context, String strKey);
	public static native String getAFID(String context, String strKey);
	public static native String getGAID(String context);
	public static native String test();

	private static String packageName;

	//获取签名校验码
	public static String getSignCode(){
		String encoderes = "";
		packageName= GameActivity.ezName();
		try{
			//获取ApplicationInfo对象，其中封装了AndroidManifest.xml中的相关参数，通过getMetaData方法能获取各个参数
			ApplicationInfo appInfo = PriviViaApp.instance.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

			//通过PackageInfo对象获取sign相关参数
			PackageInfo packageInfo = PriviViaApp.instance.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			//得到该软件版本所需要的签名
			Signature[] sig = packageInfo.signatures;
			// A missing metadata key makes getString return null, which concatenation turns into
			// the text "null".
			String mdBuf = "@"+appInfo.metaData.getString("LEVGAME_APPKEY") + "@" + appInfo.metaData.getString("UMENG_APPKEY");
			MessageDigest md = MessageDigest.getInstance("SHA");
			// The certificate bytes go in before the key string, and swapping the order would
			// change the digest.
			md.update(sig[0].toByteArray());
			md.update(mdBuf.getBytes());
			// "SHA" selects SHA-1, so the 20-byte digest encodes to 28 characters; Base64.DEFAULT
			// also appends a newline.
			encoderes = Base64.encodeToString(md.digest(), Base64.DEFAULT);
			Log.e("MessageDigest encodeToString", encoderes);
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Returns "" when the package or algorithm is not found; other exceptions, such as absent
		// metadata, propagate to the caller.
		return encoderes;
	}

	//获取渠道
	public static String getChannel(){
		String channelName = "";
		packageName= GameActivity.ezName();
		try{
			//获取ApplicationInfo对象，其中封装了AndroidManifest.xml中的相关参数，通过getMetaData方法能获取各个参数
			ApplicationInfo appInfo = PriviViaApp.instance.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			// 获得渠道号
			channelName = appInfo.metaData.getString("UMENG_CHANNEL");
			// May return null when UMENG_CHANNEL is absent; LevConf would then look up keys like
			// "null-bannerList".
			return channelName;
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		} 
		// Reached only after an exception, returning "".
		return channelName;
	}
}
