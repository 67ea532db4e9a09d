/*
 * Static helpers for an ad-mediation SDK, grouped around three jobs. checkAndUpdateMark keeps an
 * hourly mark for each app, caller id and device, stored in SharedPreferences and mirrored as an
 * empty file on external storage. It reports whether the current call falls in the same hour, a
 * new hour, a new day, or a first or reset state; initMarkFile, writeMarkFile, deleteRecursive and
 * getTimeStamp serve only that path. getPlatformInfo turns a numeric platform id into adapter
 * class names and flags. The remaining methods stand alone: MD5-based string digests, starting an
 * APK download, an SDK class probe, emulator detection, WebView zoom suppression, and asset and
 * JSON access.
 */
package com.weltemex.mogo.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.weltemex.mogo.adp.AdDownloader;
import com.weltemex.mogo.controller.service.UpdateService;
import com.weltemex.mogo.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Every member is static and there is no instance state; the mark helpers share state only through
 * SharedPreferences and the files under the external storage root.
 */
public class MogoUtilTool {

	/**
	 * Built once, when the class is loaded, by appending a dot-prefixed directory name to the
	 * external storage root; the mark helpers below build their paths from
	 * GetUserInfo.getSDcardPath() rather than from this field.
	 */
	private static String APP_MARK_PARENT_FILE = Environment
			.getExternalStorageDirectory() + "/.Syztem/";

	/**
	 * Compares the stored mark timestamp with the current hour and refreshes
	 * the mark.<br>
	 * @param context
	 * @return 0: same hour, 1: first mark or earlier time, 2: new day, 3: new hour
	 */
	public synchronized static int checkAndUpdateMark(Context context, String id) {

		// The method is synchronized on the class, so two threads in one process cannot interleave
		// the read-compare-write of the same preference and mark file; each branch below sets this
		// value explicitly.
		int result = 1;

		// The key joins the package name, the caller's id and the MAC-based id with its colons
		// removed, so each combination gets its own preference file and its own storage directory;
		// for example package p, id x and MAC aa:bb give the key pxaabb.
		String pkgName = GetUserInfo.getPackageName(context);
		String macId = GetUserInfo.getIDByMAC(context).replaceAll(":", "");
		String markKey = pkgName + id + macId;
		// The key doubles as the preference file name, and the mark is the single "mark" entry
		// inside that file.
		SharedPreferences preShared = context.getSharedPreferences(markKey,
				Context.MODE_PRIVATE);
		// The same editor is handed to initMarkFile, which commits through it when the preference
		// is empty.
		SharedPreferences.Editor edit = preShared.edit();
		// A missing entry reads as the empty string, which sends the call to recovery from storage
		// instead of parsing.
		String appMark = preShared.getString("mark", "");

		if (TextUtils.isEmpty(appMark)) {// no mark saved yet
			result = initMarkFile(markKey, edit);
		} else {

			// A stored mark has the form key + "Delimiter" + an eight-digit yyMMddHH stamp; split
			// takes a regex, but this literal has no special characters, so index 0 is the key
			// part and index 1 the stamp.
			String[] markSpecial = appMark.split("Delimiter");
			// All but the last two digits give yyMMdd as an integer; because the fields run from
			// most to least significant, integer order matches day order within the two-digit year
			// range.
			int localDate = Integer.parseInt(markSpecial[1].substring(0,
					markSpecial[1].length() - 2));
			// The last two digits are the hour, 00 to 23, parsed on their own so that hours
			// compare only within the same day.
			int localHour = Integer.parseInt(markSpecial[1].substring(
					markSpecial[1].length() - 2, markSpecial[1].length()));

			// The current stamp is split the same way, so both sides compare field for field.
			String nowTimestamp = getTimeStamp();
			int nowDate = Integer.parseInt(nowTimestamp.substring(0,
					nowTimestamp.length() - 2));
			int nowHour = Integer.parseInt(nowTimestamp.substring(
					nowTimestamp.length() - 2, nowTimestamp.length()));

			// A stored day later than today is handled like a first mark: the stamp is replaced
			// with the current one and 1 is returned.
			if (nowDate < localDate) {// stored date is later than now
				// The key part is carried forward from the stored mark rather than rebuilt from
				// markKey.
				String newMark = markSpecial[0] + "Delimiter"
						+ nowTimestamp;
				edit.putString("mark", newMark);
				// commit writes the preference synchronously before the storage copy is rewritten,
				// so the file name follows the new preference value.
				edit.commit();
				writeMarkFile(markKey, newMark);
				result = 1;
			} else if (nowDate > localDate) {// new day
				String newMark = markSpecial[0] + "Delimiter"
						+ nowTimestamp;
				edit.putString("mark", newMark);
				edit.commit();
				writeMarkFile(markKey, newMark);
				result = 2;
			} else {// nowDate==localDate
				// Same day with a later hour returns 3; for example, stored hour 09 and current
				// hour 11 on the same yyMMdd give 3 and the mark moves to hour 11.
				if (nowHour > localHour) {// new hour
					String newMark = markSpecial[0] + "Delimiter"
							+ nowTimestamp;
					edit.putString("mark", newMark);
					edit.commit();
					writeMarkFile(markKey, newMark);
					result = 3;
				} else {

					// Reaching here means the current hour is not later than the stored one.
					// Comparing the full eight-digit stamps separates the exact same hour from a
					// stored hour that is ahead of now on the same day. Both return 0, but only
					// the exact match rewrites the file, which re-creates it from the preference
					// value if it was removed from storage.
					if (Integer.parseInt(markSpecial[1]) == Integer
							.parseInt(nowTimestamp)) {

						writeMarkFile(markKey, appMark);
						result = 0;
					} else {
						// A stored hour ahead of the current one on the same day leaves both the
						// preference and the file as they are.
						result = 0;
					}

				}
			}

		}
		return result;
	}

	/**
	 * Called only when the preference holds no mark. It tries to recover the mark from
	 * <sdcard>/MOGO_AUDIANCE/<markKey>/, whose single file name is the mark itself, and otherwise
	 * starts a fresh mark. The result goes into the preference through the caller's editor, except
	 * when a recovered stored hour is ahead of now. Returns 1 for a fresh or reset mark, or the
	 * same 0/2/3 comparison codes as checkAndUpdateMark when exactly one stored file is found.
	 */
	private static int initMarkFile(String markKey,
			SharedPreferences.Editor edit) {
		// Stays 1 on every path except the one-file comparison further down.
		int result = 1;
		String sdcard = GetUserInfo.getSDcardPath();
		// An empty path means no usable external storage; the final else then keeps the mark in
		// preferences only.
		if (!TextUtils.isEmpty(sdcard)) {// have an SDCard
			File sdcardFile = new File(sdcard + "/MOGO_AUDIANCE");
			// First use of this storage: the shared root directory is made, then the directory for
			// this key, then one empty file whose name is the mark.
			if (!sdcardFile.exists()) {// /MOGO_AUDIANCE does not exist
				sdcardFile.mkdir();

				File realMarkKey = new File(sdcard + "/MOGO_AUDIANCE", markKey);
				realMarkKey.mkdir();

				File finalMarKey = new File(sdcard + "/MOGO_AUDIANCE/"
						+ markKey, markKey + "Delimiter"
						+ getTimeStamp());
				// createNewFile makes an empty file, because only its name carries data; a failure
				// is printed and ignored, and the preference is still written below.
				try {
					finalMarKey.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				edit.putString("mark", markKey + "Delimiter"
						+ getTimeStamp());
				edit.commit();
			}

			else {// /MOGO_AUDIANCE exists
				File realMarkKey = new File(sdcard + "/MOGO_AUDIANCE", markKey);

				// The root is shared by all keys, so it can exist while this key's directory does
				// not; that case gets the same fresh start as above.
				if (!realMarkKey.exists()) {// /MOGO_AUDIANCE does not have it
					realMarkKey.mkdir();

					File finalMarKey = new File(sdcard + "/MOGO_AUDIANCE/"
							+ markKey, markKey + "Delimiter"
							+ getTimeStamp());
					try {
						finalMarKey.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					edit.putString("mark", markKey + "Delimiter"
							+ getTimeStamp());

					edit.commit();

				} else {// /MOGO_AUDIANCE and realMarkKey have it

					// writeMarkFile keeps exactly one file in a key directory, so an empty or
					// crowded directory is reset to a fresh mark with result 1 and rewritten to
					// hold one file.
					File[] fileList = realMarkKey.listFiles();

					if (fileList.length == 0) {// realMarkKey directory is empty
						String newMark = markKey + "Delimiter"
								+ getTimeStamp();
						edit.putString("mark", newMark);
						edit.commit();
						writeMarkFile(markKey, newMark);

					} else if (fileList.length > 1) {// realMarkKey directory
														// has more files

						String newMark = markKey + "Delimiter"
								+ getTimeStamp();
						edit.putString("mark", newMark);
						edit.commit();
						writeMarkFile(markKey, newMark);
					}

					else {// exactly one file in realMarkKey directory

						// The single file name is parsed exactly like a preference mark, so a mark
						// survives the loss of the preference file as long as the storage file
						// remains.
						String fileName = fileList[0].getName();
						String[] fileNameSpecial = fileName
								.split("Delimiter");
						int localDate = Integer.parseInt(fileNameSpecial[1]
								.substring(0, fileNameSpecial[1].length() - 2));
						int localHour = Integer
								.parseInt(fileNameSpecial[1].substring(
										fileNameSpecial[1].length() - 2,
										fileNameSpecial[1].length()));

						String nowTimestamp = getTimeStamp();
						int nowDate = Integer.parseInt(nowTimestamp.substring(
								0, nowTimestamp.length() - 2));
						int nowHour = Integer.parseInt(nowTimestamp.substring(
								nowTimestamp.length() - 2,
								nowTimestamp.length()));

						// The comparison mirrors checkAndUpdateMark: a later stored day gives 1,
						// an earlier day 2, the same day with a later hour 3, otherwise 0. Each
						// new mark keeps the key part taken from the file name.
						if (nowDate < localDate) {// stored date is later
													// than now
							String newMark = fileNameSpecial[0]
									+ "Delimiter" + nowTimestamp;
							edit.putString("mark", newMark);
							edit.commit();
							writeMarkFile(markKey, newMark);
							result = 1;
						} else if (nowDate > localDate) {// new day
							String newMark = fileNameSpecial[0]
									+ "Delimiter" + nowTimestamp;
							edit.putString("mark", newMark);
							edit.commit();
							writeMarkFile(markKey, newMark);
							result = 2;
						} else {// nowDate==localDate
							if (nowHour > localHour) {// new hour
								String newMark = fileNameSpecial[0]
										+ "Delimiter" + nowTimestamp;
								edit.putString("mark", newMark);
								edit.commit();
								writeMarkFile(markKey, newMark);
								result = 3;
							} else {
								// In the same hour the file name is copied back into the
								// preference, so both copies match again without touching storage.
								if (Integer.parseInt(fileNameSpecial[1]) == Integer
										.parseInt(nowTimestamp)) {// same hour: keep
																	// the file name
																	// as mark
									edit.putString("mark", fileName);
									edit.commit();
									result = 0;
								} else {
									// With a stored hour ahead of now on the same day nothing is
									// written, so the preference stays empty and the next call
									// comes back through this method.
									result = 0;
								}

							}
						}

					}

				}
			}

		}

		else {// Do not have sdcard
			// Without external storage the mark lives only in preferences, and result stays 1.
			edit.putString("mark", markKey + "Delimiter"
					+ getTimeStamp());
			edit.commit();
		}
		return result;
	}

	/**
	 * Maps a platform id to adapter class names, their type codes and defer flags for the banner,
	 * interstitial, video and splash slots, filling a fresh PlatformInfo. In the rows here, a type
	 * of 0 comes with an empty adapter field and puts any class name in the AdSpace field. A type
	 * of 1 puts any class name in the adapter field. Types 2 and 3 vary from row to row.
	 */
	public static PlatformInfo getPlatformInfo(int pid) {
		L.i("AdsMOGO SDK", "getPlatformInfo type:" + pid);
		PlatformInfo platfromInfo = new PlatformInfo();

		// Id 2000 is handled before the switch and returns at once with type 1 adapters in all
		// four slots; its banner and splash slots share one class.
		if (pid == 2000) {
			platfromInfo.bannerAdapterType = 1;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.MogoS2sAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 1;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.MogoItlAdapter";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 1;
			platfromInfo.videoAdapter = "com.weltemex.mogo.adp.a2.MogoS2sVideoAdapter";
			platfromInfo.videoAdSpace = "";
			platfromInfo.deferVideo = 1;
			platfromInfo.splashAdapterType = 1;
			platfromInfo.splashAdapter = "com.weltemex.mogo.adp.a2.MogoS2sAdapter";
			platfromInfo.splashAdSpace = "";
			return platfromInfo;
		}

		// Each case writes only the fields it names; a slot a case skips, such as video or splash,
		// keeps the value PlatformInfo starts with.
		switch (pid) {
		case 1:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.GoogleServiceAdMobAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 6:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MillennialAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.MillennialInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		case 7:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.GreystripeAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.GreystripeInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		// Five ids share this row; its video slot reuses the interstitial adapter class and its
		// splash slot reuses the banner class.
		case 9:
		case 27:
		case 45:
		case 48:
		case 54:// public custom
			platfromInfo.bannerAdapterType = 1;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.PublicCustomAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 1;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.PublicCustomInterstitialAdapter";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.videoAdapterType = 1;
			platfromInfo.videoAdapter = "com.weltemex.mogo.adp.a2.PublicCustomInterstitialAdapter";
			platfromInfo.videoAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.deferVideo = 1;
			platfromInfo.splashAdapterType = 1;
			platfromInfo.splashAdapter = "com.weltemex.mogo.adp.a2.PublicCustomAdapter";
			platfromInfo.splashAdSpace = "";
			break;
		// Here the interstitial slot gets type 0 with both class fields empty, so it names no
		// adapter while its type field is still written.
		case 12:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MdotMAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 18:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.InmobiSdkAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.InmobiInterstitialSdkAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.InmobiVideoSdkAdapter";
			platfromInfo.deferVideo = 1;
			break;
		case 20:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.ZestAdzAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		// All four slots use type 2 and name a class in both the adapter and AdSpace fields; the
		// video slot reuses the interstitial AdSpace class.
		case 21:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.AXdXCXhXiXnXaApiAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AdChinaAdapter";
			platfromInfo.interstitialAdapterType = 2;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdChinaInterstitalAdapter";
			platfromInfo.videoAdapterType = 2;
			platfromInfo.videoAdapter = "com.weltemex.mogo.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.AdChinaInterstitalAdapter";
			platfromInfo.splashAdapterType = 2;
			platfromInfo.splashAdapter = "com.weltemex.mogo.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.AdChinaSplashAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.deferVideo = 1;
			break;
		case 22:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.WiyunAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 23:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.WoobooAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.WoobooInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		case 24:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.YoumiAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.YoumiInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.YoumiVideoAdapter";
			platfromInfo.deferVideo = 1;
			break;
		case 26:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.SmartMADAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.SmartMADInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 28:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AdTouchAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 29:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.DomobAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.DomobInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.DomobSplashAdapter";
			break;
		case 30:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.VponCNAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.VponCNInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 31:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MobiSageAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.MobiSageInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.MobiSageSplashAdapter";
			break;
		case 32:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AirAdAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 33:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.AXdXwXoApiAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AdwoAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdwoInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.AdwoSplashAdapter";
			break;
		case 34:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.LSenseAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.LSenseInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		case 35:
			platfromInfo.bannerAdapterType = 1;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.SXmXaXaXtXoAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 1;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.SXmXaXaXtXoInterstitialAdapter";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			break;
		case 36:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AppMediaAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 39:
			platfromInfo.bannerAdapterType = 1;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.AnMobAPIAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 0;
			break;
		// Banner type 2 here names only an AdSpace class and interstitial type 1 names no class at
		// all, so the type code alone does not tell which field holds a name.
		case 40:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.IZPAdAdapter";
			platfromInfo.interstitialAdapterType = 1;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			break;
		case 44:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.BaiduJsonAdapter";
			platfromInfo.interstitialAdapterType = 2;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.BaiDuInterstitialApiAdapter";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.BaiduInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.BaiduSplashAdapter";
			break;
		case 46:
			platfromInfo.bannerAdapterType = 1;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.LXmXMXoXbAPIAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 1;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			break;
		case 47:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.ZhidianAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 50:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.FXrXaXcXtXaXlAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.FractalSDKAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.FractalInterstitialSDKAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		case 53:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MobWINAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 55:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AlimamaAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AlimamaInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		case 56:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.WeiQianAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.WeiQianInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.WeiQianVideoAdapter";
			platfromInfo.deferVideo = 1;
			break;
		case 57:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdAderInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 59:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AllYesAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 60:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.AXdXuXuAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AdAduuAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdAduuInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.AdAduuSplashAdapter";
			break;
		case 62:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.UmengWWWAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 63:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MidiAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.MidiInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 66:
			platfromInfo.bannerAdapterType = 1;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.APIAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 67:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.JuDianAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 69:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MomarkAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 70:
			platfromInfo.bannerAdapterType = 1;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.AXdXfXoXnXiXcAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		// Only the video slot names a class, in the AdSpace field with type 0, even though that
		// class sits in the a2 package that other rows put in adapter fields.
		case 71:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 0;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.a2.AirPushVideoAdapter";
			platfromInfo.deferVideo = 0;
			break;
		case 74:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.ChartboostInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.ChartboostVideoAdapter";
			platfromInfo.deferVideo = 1;
			break;
		case 75:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.GuoMengAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.GuoMengInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		case 77:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.YJFAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.YJFInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 79:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.PunchBoxAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.PunchBoxInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 80:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.PingCooAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.PingCooInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		// Ids 81, 82 and 83 give identical results: type 3 for banner and interstitial with no
		// class names and the interstitial defer flag at 1.
		case 81:
			platfromInfo.bannerAdapterType = 3;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 3;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			break;
		case 82:
			platfromInfo.bannerAdapterType = 3;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 3;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			break;
		case 83:
			platfromInfo.bannerAdapterType = 3;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 3;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			break;
		case 85:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.LomarkAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.LomarkInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 88:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.MixInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		// Type 2 here names only the adapter-field class and leaves AdSpace empty, the reverse of
		// case 40; case 91 follows the same pattern.
		case 89:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.LeadboltAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		case 90:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.MobFoxBannerApiAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MobFoxBannerAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.MobFoxInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 91:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.MojivaAdapter";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			break;
		// Only the video slot is written; the banner, interstitial and splash fields keep their
		// starting values.
		case 92:
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.VungleVideoAdapter";
			platfromInfo.deferVideo = 0;
			break;
		case 95:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.HaoBaiAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 0;
			break;
		case 99:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AdarriveAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdarriveInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.AdarriveSplashAdapter";
			break;
		case 103:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.WanDouJiaAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.WanDouJIAInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 104:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.OtomodAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.OtomodInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.OtomodSplashAdapter";
			break;
		// Only banner fields are written, so the interstitial slot also keeps its starting values.
		case 106:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.IiSenseAdapter";
			break;
		case 107:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.GuangDianTongAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.GuangDianTongInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.GuangDianTongSplashAdapter";
			break;
		case 108:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.AdsameApiAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AdsameAdapter";
			platfromInfo.interstitialAdapterType = 1;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.AdsameInterstitialApiAdapter";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.splashAdapterType = 0;
			platfromInfo.splashAdapter = "";
			platfromInfo.splashAdSpace = "com.weltemex.mogo.adp.sdk.AdsameSplashAdapter";
			break;
		case 110:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.RenrenApiAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.RenRenAdapter";
			platfromInfo.interstitialAdapterType = 2;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.RenrenInterstitialApiAdapter";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.RenRenInterstitalAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 114:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdWalkerInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 115:
			platfromInfo.bannerAdapterType = 2;
			platfromInfo.bannerAdapter = "com.weltemex.mogo.adp.a2.BeiJingMobileApiAdapter";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.BeiJingMoblieAdAdapter";
			platfromInfo.interstitialAdapterType = 2;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.BeiJingMobileInterstitialApiAdapter";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 128:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 0;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.AdColonyVideoAdapter";
			platfromInfo.deferVideo = 0;
			break;
		case 135:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.YuanChuangAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.YuanChuangInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 145:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.ZMediaAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.ZMediaInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		// The video slot is written with type 0 and no class, so only the interstitial slot names
		// an adapter.
		case 149:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdCocoaInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "";
			platfromInfo.deferVideo = 1;
			break;
		case 163:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.AppLovinVideoAdapter";
			platfromInfo.deferVideo = 1;
			break;
		case 164:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.TapJoyVideoAdapter";
			platfromInfo.deferVideo = 1;
			break;
		case 165:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.AdShowAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.AdShowInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 166:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.DydInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 167:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MediaVAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.MediaVInterstitialAdapter";
			platfromInfo.deferInterstitial = 1;
			break;
		case 168:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.MobgiAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.MobgiInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		case 169:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 1;
			platfromInfo.interstitialAdapter = "com.weltemex.mogo.adp.a2.AppcoachSInterstitalAdapter";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			break;
		case 170:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "";
			platfromInfo.deferInterstitial = 1;
			platfromInfo.videoAdapterType = 0;
			platfromInfo.videoAdapter = "";
			platfromInfo.videoAdSpace = "com.weltemex.mogo.adp.sdk.PhunwareVideoAdapter";
			platfromInfo.deferVideo = 1;
			break;
		case 174:
			platfromInfo.bannerAdapterType = 0;
			platfromInfo.bannerAdapter = "";
			platfromInfo.bannerAdSpace = "com.weltemex.mogo.adp.sdk.BeiDuoAdapter";
			platfromInfo.interstitialAdapterType = 0;
			platfromInfo.interstitialAdapter = "";
			platfromInfo.interstitialAdSpace = "com.weltemex.mogo.adp.sdk.BeiDuoInterstitialAdapter";
			platfromInfo.deferInterstitial = 0;
			break;
		}

		// Ids not listed fall through a switch with no default and come back as constructed, apart
		// from nothing being set.
		return platfromInfo;
	}

	/**
	 * Builds the storage copy of a mark. It makes sure <sdcard>/MOGO_AUDIANCE/<markKey>/ exists,
	 * clears it, and creates one empty file named by fileName, which callers pass as the full mark
	 * string. initMarkFile relies on that single-file layout to read the mark back from the name.
	 */
	private static void writeMarkFile(String markKey, String fileName) {

		String sdcard = GetUserInfo.getSDcardPath();

		File sdcardFile = new File(sdcard + "/MOGO_AUDIANCE");
		// The root is shared by all keys, so it is made only when missing.
		if (!sdcardFile.exists()) {// /MOGO_AUDIANCE does not exist
			sdcardFile.mkdir();
		}

		File realMarkKey = new File(sdcard + "/MOGO_AUDIANCE", markKey);

		// A missing key directory has nothing to clear, so the file is created right after the
		// directory.
		if (!realMarkKey.exists()) {// /MOGO_AUDIANCE does not have it

			realMarkKey.mkdir();

			File finalMarKey = new File(sdcard + "/MOGO_AUDIANCE/" + markKey,
					fileName);
			try {
				finalMarKey.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {// /MOGO_AUDIANCE and realMarkKey have it

			// The old contents are deleted first so the previous mark file does not stay beside
			// the new one; two files would make initMarkFile treat the directory as needing a
			// reset.
			deleteRecursive(realMarkKey);
			// deleteRecursive keeps the directory itself, so this mkdir normally finds it present
			// and returns false without effect.
			realMarkKey.mkdir();

			File finalMarKey = new File(sdcard + "/MOGO_AUDIANCE/" + markKey,
					fileName);
			try {
				finalMarKey.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Empties a directory tree depth first: each child is emptied recursively and then deleted,
	 * but the directory passed in is kept. A plain file argument is deleted directly. Delete
	 * results are not checked.
	 */
	private static void deleteRecursive(File file) {
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				deleteRecursive(child);
				child.delete();
			}
		}

		else
			file.delete();
	}

	/**
	 * Current local time as an eight-digit yyMMddHH string; for the 2 pm hour it ends in "14". The
	 * mark logic splits it into its first six and last two digits. A new formatter per call avoids
	 * sharing a SimpleDateFormat between threads.
	 */
	private static String getTimeStamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHH");
		return sdf.format(new Date());
	}

	/**
	 * Returns the lowercase 32-character hex MD5 of the text's UTF-8 bytes, or null when MD5 or
	 * UTF-8 is unavailable; a null text throws NullPointerException from getBytes.
	 */
	public static String md5Digest(String text) {
		String digest = null;
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// digest has not been assigned yet, so this returns null.
			return digest;
		}

		// On a fresh instance reset changes nothing; it guarantees the digest covers only the
		// bytes added next.
		md5.reset();

		try {
			md5.update(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// Returns null, as digest is still unassigned at this point.
			return digest;
		}
		

		byte[] digestBytes = md5.digest();

		StringBuffer stBuf = new StringBuffer();
		for (int i = 0; i < digestBytes.length; i++) {
			// Each byte is masked to 0..255 and written as two hex digits; toHexString drops
			// leading zeros, so one-digit values get a "0" prefix. For example byte 0x0A gives
			// "a", padded to "0a", and byte -1 masks to 255 and gives "ff".
			if (Integer.toHexString(0xFF & digestBytes[i]).length() == 1)
				stBuf.append("0").append(
						Integer.toHexString((0xFF & digestBytes[i])));
			else
				stBuf.append(Integer.toHexString((0xFF & digestBytes[i])));
		}
		// Sixteen digest bytes at two characters each give 32 characters.
		digest = stBuf.toString();

		return digest;
	}

	/**
	 * start to download apk
	 * 
	 * @param promptInstall
	 *            : passed to UpdateService as "promptInstall"<br>
	 * @param url
	 *            : APK download url <br>
	 * @param title
	 *            : APK show the name of the title <br>
	 * @param context
	 * @param downloadTagList
	 *            : record the current download
	 */
	public static void startUpdate(int promptInstall, String url, String title,
			Context context, String pkg, String iurl, String rurl, String durl,
			List<String> downloadTagList) {
		// Without a context the call does nothing.
		if (context != null) {
			// This intent is used only to ask the package manager whether the service exists.
			Intent serviceI = new Intent(context, UpdateService.class);
			PackageManager packageManager = context.getPackageManager();

			// resolveService finds the service only when the host app's manifest declares
			// UpdateService; that choice picks between the service path and the AdDownloader
			// fallback.
			ResolveInfo resolveInfo = packageManager.resolveService(serviceI, 0);

			if (resolveInfo == null) {// UpdateService is not declared
				// The fallback gets the url and the caller's tag list without the empty-url check
				// below; promptInstall, title, pkg, iurl, rurl and durl are not passed on.
				AdDownloader.download(context, downloadTagList, url);

			} else {// have UpdateService
				// Only the service path rejects a null or empty url, showing a short toast with
				// the title instead of starting a download.
				if (url != null && !url.equals("")) {

					Intent service = new Intent(context, UpdateService.class);
					service.putExtra("promptInstall", promptInstall);
					service.putExtra("mogo_title", title);
					service.putExtra("mogo_link", url);
					// The four extra values are attached together, and only when at least one is
					// non-empty; otherwise the intent carries just the prompt flag, the title and
					// the link.
					if (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl)
							|| !TextUtils.isEmpty(rurl)
							|| !TextUtils.isEmpty(pkg)) {
						service.putExtra("durl", durl);
						service.putExtra("iurl", iurl);
						service.putExtra("rurl", rurl);
						service.putExtra("pkg", pkg);

					}
					// The method returns as soon as the intent is handed to startService.
					context.startService(service);
				} else// url doesn't exist
				{
					// The message says the download address for the quoted title is invalid.
					Toast.makeText(context, "\"" + title + "\"下载地址存在异常", Toast.LENGTH_SHORT)
							.show();
				}
			}

		}
	}

	/**
	 * Probes for two classes of the com.baidu.mobads package. If the first is present and the
	 * second is missing, it logs a warning and, only on an emulator, shows a dialog over the given
	 * activity. If the first class is missing, nothing happens.
	 */
	public static void checkBaiduSdkVersion(final Activity context) {

		try {
			// Class.forName throws rather than returning null, so a missing AdView lands in the
			// outer ClassNotFoundException catch and the null check below passes whenever it is
			// reached.
			Class<?> adViewClass = Class.forName("com.baidu.mobads.AdView");// 检测AdView是否存在
			if (adViewClass != null) {
				// AdView存在，检查百度SDK版本
				try {
					// Only the absence of this second class triggers the warning; the catch takes
					// any Exception, which includes ClassNotFoundException.
					Class.forName("com.baidu.mobads.AdService");// 检测这个类是否存在，不存在用户使用的sdk版本较低
					L.d("AdsMOGO SDK", "com.baidu.mobads.AdService is exist");
				} catch (Exception e) {
					// The warning is logged as six error lines, the Chinese lines first and the
					// English ones after.
					Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
					Log.e("AdsMOGO SDK",
							"建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
					Log.e("AdsMOGO SDK",
							"此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
					Log.e("AdsMOGO SDK",
							"可以最大程度的保证广告的正常展示及您的APP稳定运行。");
					Log.e("AdsMOGO SDK",
							"The Baidu SDK you are using is not the optimum one.");
					Log.e("AdsMOGO SDK",
							"An updated version from AdsMoGo website is highly recommanded.  It has passed the joint debugging and test of Baidu and AdsMOGO. A more stable version can best optimise your APP performance.");

					try {
						// The dialog needs a live activity and a device that isEmulator accepts;
						// on other devices the log lines are the only output.
						if (context != null && !context.isFinishing()
								&& isEmulator(context)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setMessage(
									"您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
									.setTitle("提示")
									.setPositiveButton("确认",
											new BaiduTipConfirmListener())
									.setNegativeButton("取消",
											new BaiduTipCancelListener());
							AlertDialog alert = builder.create();

							Window window = alert.getWindow();
							// The window type is set before show so the dialog is created as a
							// system alert; any exception from building or showing it is swallowed
							// by the empty catch below.
							window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
							alert.show();
						}
					} catch (Exception e1) {
					}
				}
			}
		} catch (ClassNotFoundException e) {

		}
	}

	// 关闭内置缩放控件
	public static void disableZoomControls(WebSettings mSettings, WebView mWebView){
		// setDisplayZoomControls only exists from HONEYCOMB (API 11).
		boolean isHoneycombOrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;  
		// From API 11 the public setting hides the on-screen zoom buttons.
		if (isHoneycombOrLater) {  
		    mSettings.setDisplayZoomControls(false);  
		}  
		// The two conditions are complementary, so exactly one branch runs.
		if (!isHoneycombOrLater) {  
		    try {  
				// Before API 11 there is no public switch, so the WebView's private
				// mZoomButtonsController field is replaced by reflection with a controller whose
				// zoom controls view is GONE. A missing field or denied access only prints a stack
				// trace and leaves the controls as they were.
				Field field = WebView.class.getDeclaredField("mZoomButtonsController");  
		        field.setAccessible(true);  
		        ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);  
		        mZoomButtonsController.getZoomControls().setVisibility(View.GONE);  
		        try {  
		            field.set(mWebView, mZoomButtonsController);  
		        } catch (IllegalArgumentException e) {  
		            e.printStackTrace();  
		        } catch (IllegalAccessException e) {  
		            e.printStackTrace();  
		        }  
		    } catch (SecurityException e) {  
		        e.printStackTrace();  
		    } catch (NoSuchFieldException e) {  
		        e.printStackTrace();  
		    }  
		}  
	}
	
	/**
	* 从Assets中获取InputStream
	* @param context
	* @param fileName
	* @return the stream, or null on error
	*/
	public static InputStream openAsset(Context context,String fileName){
	    // Returns an open stream over the named asset, or null when it cannot be opened; the
	    // caller owns the stream and must close it.
	    InputStream is = null;
	    AssetManager assetManager = context.getResources().getAssets();
	    try {
	        is = assetManager.open(fileName);
	    } catch (IOException e) {
	        e.printStackTrace();
	        L.e("AdsMOGO SDK", "Read assets images error"+e.getMessage());
	    }
	    return is;  
	}  
	
	/**
	 * True only when the text parses as a JSON object that has a top-level "rts" key; any
	 * exception while parsing, such as on malformed text, is caught and gives false.
	 */
	public static boolean hasRtsKey(String json){
		JSONObject jo;
		try {
			jo = new JSONObject(json);
			if (jo.has("rts"))
				return true;
		} catch (Exception e) {

		}
		return false;
	}
	
	
	/**
	 * Returns the lowercase 32-character hex MD5 of the text, or "" for null or empty text or when
	 * MD5 is unavailable. Unlike md5Digest it hashes getBytes() in the platform default charset,
	 * so the two can differ for non-ASCII text.
	 */
	public static String convertToHex(String text) {

		try {
			if (TextUtils.isEmpty(text)) {
				return "";
			}
			// The fifteen-zero input is not hashed: text + text + "00" is thirty-two zero
			// characters, the same length as a real digest.
			if (text.equals("000000000000000")) {
				return text + text + "00";
			}
			byte[] bytes = text.getBytes();
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(bytes);
			StringBuffer sb = new StringBuffer();
			int t;
			for (int i = 0; i < result.length; i++) {
				t = result[i];
				// Adding 256 turns a negative byte into its unsigned value, so -1 becomes 255 and
				// gives "ff"; values below 16 get a leading "0", so 5 becomes "05".
				if(t<0){
					t=t+256;
				}
				if (t < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(t));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * MD5 of the text, in the default charset, rendered as 32 characters. Each 4-bit half of each
	 * digest byte, high half first, picks a character from HEXIndex instead of the usual hex
	 * digits. Returns null when MD5 is unavailable; a null text throws NullPointerException.
	 */
	public static String encrypt(String text) {

		String result = null;
		byte[] bytes = text.getBytes();
		char HEXIndex[] = { '9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8',
				'7', '2', 'a', '5', 'f', '4' };
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bytes);
			byte[] digest = md.digest();
			
			// Sixteen digest bytes at two characters each fill the 32 slots exactly; k advances
			// once per character.
			char hexChars[] = new char[32];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte digestByte = digest[i];
				// The byte is sign-extended to int before >>> 4, so the mask is what keeps the
				// index within 0..15; for example, byte 0xF3 (-13) gives index 15 for the high
				// half and 3 for the low half.
				hexChars[k] = HEXIndex[(digestByte >>> 4) & 0x0F];
				k++;
				hexChars[k] = HEXIndex[digestByte & 0x0F];
				k++;
			}
			result = new String(hexChars);
		} catch (NoSuchAlgorithmException e) {
		} 
		return result;
	}
	
	/**
	 * Reads the package name from an APK file on disk without installing it; returns null when the
	 * archive cannot be parsed.
	 */
	public static String getApkPackageName(Context context, String filePath)
	{
	    PackageManager pm = context.getPackageManager();
	    PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath,PackageManager.GET_ACTIVITIES);
	    if (pkgInfo != null)
	    {
	        return pkgInfo.applicationInfo.packageName;                
	    }
	    return null;
	}
	
	/**
	 * 判断是否为模拟机，true:是模拟机；false:不是模拟机
	 * 
	 * @param mContext
	 * @return
	 */
	public static boolean isEmulator(Context mContext) {
		// Returns true when the telephony device id is fifteen zeros or Build.MODEL is "sdk" or
		// "google_sdk", and false otherwise, including when any of these calls throws.
		boolean emulator = false;
		try {
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission; if it throws, the catch also skips the
			// MODEL check, so the result is false.
			String devId = tm.getDeviceId();
            emulator =  devId != null && (devId.equals("000000000000000") );

            // A null or other device id falls through to the model check; a matching id has
            // already decided the answer.
            if (!emulator) {            	
            	emulator = Build.MODEL.equals("sdk")
    					|| Build.MODEL.equals("google_sdk");            
            }
		} catch (Exception e) {

		}

		return emulator;

	}

}
