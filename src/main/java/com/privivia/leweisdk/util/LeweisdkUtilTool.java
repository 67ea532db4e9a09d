/*
 * Provides static helpers for an ad SDK. The main piece is a per-network "mark" that records the
 * last day and hour seen, stored both in SharedPreferences and as the name of one empty file on
 * external storage. checkMarkStatus reads the preference value and calls resolveMarkFile when it
 * is empty. Both use getDateHourString to read the clock and writeMarkFile to keep the file name
 * equal to the stored mark. The other helpers are independent: a table from numeric network ids to
 * adapter class names, two MD5-to-hex routines and a permuted-digit variant, WebView zoom hiding,
 * asset opening, a JSON key test, an APK download trigger and reading a package name from an
 * archive.
 */
package com.privivia.leweisdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.privivia.leweisdk.controller.service.UpdateService;
import com.privivia.leweisdk.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Every member is static and no field is kept, so all mark state lives in SharedPreferences files
 * and in the directory tree under the external storage path.
 */
public class LeweisdkUtilTool {

    // The path is built but never stored.
    static {
        new StringBuilder().append(Environment.getExternalStorageDirectory()).append("/.Syztem/");
    }

    // Returns 1 for a fresh mark (or a stored date later than now), 2 when the day changed,
    // 3 when the hour changed, 0 otherwise.
    public synchronized static int checkMarkStatus(Context c, String adNetworkType) {
        // Starts at 1 because two paths leave it there: the recovery path when resolveMarkFile
        // finds no usable record, and a clock that reads earlier than the stored date.
        int ret = 1;
        int lastMarkDate = 0;
        int lastMarkHour = 0;
        int nowDate = 0;
        int nowHour = 0;
        // The preference file name and the external subdirectory are both keyed by package name,
        // network type and MAC, so each combination keeps its own independent mark.
        String PackageName = GetUserInfo.getPackageName(c);
        String macAddress = GetUserInfo.getIDByMAC(c);
        // Example: package "com.example.app", type "banner" and MAC "AA:BB:CC:DD:EE:FF" give
        // "com.example.appbannerAABBCCDDEEFF". replaceAll is called directly on the MAC result, so
        // that result must not be null.
        String markName = PackageName + adNetworkType + macAddress.replaceAll(":", "");

        // MODE_PRIVATE keeps this copy inside the app's data, and the external file acts as the
        // second copy that resolveMarkFile can recover from.
        SharedPreferences preferences = c.getSharedPreferences(markName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        String mark = preferences.getString("mark", "");
        // A missing or empty value means the preferences were never written or were cleared, so
        // the external file is consulted before a fresh mark is made.
        if (TextUtils.isEmpty(mark)) {
            ret = resolveMarkFile(markName, editor);
        } else {
            // Stored marks have the form markName + "Delimiter" + an eight-digit yyMMddHH stamp.
            // Index 0 is the name and index 1 is the stamp; the split pattern is plain letters, so
            // it matches literally.
            String[] markArray = mark.split("Delimiter");
            // The stamp is cut into everything but the last two characters (the date) and the last
            // two (the hour). For example, "12345609" gives "123456" and "09".
            String markDateString = markArray[1].substring(0, markArray[1].length() - 2);
            String markHourString = markArray[1].substring(markArray[1].length() - 2, markArray[1].length());

            // parseInt drops leading zeros, so "09" becomes 9. Because yyMMdd puts the most
            // significant field first, comparing the integers compares the days in order.
            lastMarkDate = Integer.parseInt(markDateString);
            lastMarkHour = Integer.parseInt(markHourString);

            // The current stamp is cut the same way, so both sides compare as date integer plus
            // hour integer.
            String nowTimeString = getDateHourString();
            String nowTimeDateString = nowTimeString.substring(0, nowTimeString.length() - 2);
            String nowTimeHourString = nowTimeString.substring(nowTimeString.length() - 2, nowTimeString.length());
            nowDate = Integer.parseInt(nowTimeDateString);
            nowHour = Integer.parseInt(nowTimeHourString);
            // The stored day is later than today, which happens when the device clock went back.
            // The mark is reset to now in both stores, and the result stays 1 as for a new mark.
            if (nowDate < lastMarkDate) {
                String newMarkKey = markArray[0] + "Delimiter" + nowTimeString;
                editor.putString("mark", newMarkKey);
                editor.commit();
                writeMarkFile(markName, newMarkKey);
            } else if (nowDate > lastMarkDate) {
                String newMarkKey = markArray[0] + "Delimiter" + nowTimeString;
                editor.putString("mark", newMarkKey);
                editor.commit();
                writeMarkFile(markName, newMarkKey);
                ret = 2;
            } else {
                // Same day with a later hour rewrites both copies and reports 3. This branch is
                // reached only when the dates are equal.
                if (nowHour > lastMarkHour) {
                    String newMarkKey = markArray[0] + "Delimiter" + nowTimeString;
                    editor.putString("mark", newMarkKey);
                    editor.commit();
                    writeMarkFile(markName, newMarkKey);
                    ret = 3;
                } else if (Integer.parseInt(markArray[1]) == Integer.parseInt(nowTimeString)) {
                    writeMarkFile(markName, mark);
                    ret = 0;
                } else {
                    // Same day with a stored hour later than now, another clock-skew case: nothing
                    // is written and 0 is returned, so the stored mark is kept.
                    ret = 0;
                }
            }
        }
        return ret;
    }

    /**
     * The parameter is the bare mark name, not the full mark string. The method returns 1 whenever
     * it starts a fresh mark, or 2, 3 or 0 by the same day and hour rules as checkMarkStatus when
     * exactly one earlier file is found. Every path leaves a value in the editor and commits it.
     */
    private static int resolveMarkFile(String mark, SharedPreferences.Editor editor) {
        int ret = 1;
        // An empty path means there is no external storage, so the method skips file recovery and
        // stores a fresh mark in preferences only.
        String sdcardRoot = GetUserInfo.getSDcardPath();
        if (!TextUtils.isEmpty(sdcardRoot)) {
            String allPath = sdcardRoot + "/MOGO_AUDIANCE";
            File floder = new File(allPath);
            if (!floder.exists()) {
                // mkdir creates only the last path level, so it depends on the storage root
                // already existing. A missing parent folder implies no subfolder exists yet, so a
                // first mark is created directly.
                floder.mkdir();
                String allDir = allPath + "/" + mark;
                new File(allDir).mkdir();

                // The file stays empty; the mark lives entirely in its name, which is the same
                // string that goes into preferences.
                File file = new File(allDir + "/" + mark + "Delimiter" + getDateHourString());
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                editor.putString("mark", mark + "Delimiter" + getDateHourString());
                editor.commit();
            } else {
                // The parent folder exists but may or may not contain this mark's subdirectory;
                // its absence is treated like a first run.
                String allDir = allPath + "/" + mark;
                File subFloder = new File(allDir);
                if (!subFloder.exists()) {
                    subFloder.mkdir();
                    File file = new File(allDir + "/" + mark + "Delimiter" + getDateHourString());
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    editor.putString("mark", mark + "Delimiter" + getDateHourString());
                    editor.commit();
                } else {
                    // Only a directory holding exactly one file is trusted as a previous mark.
                    // With none or several, the state cannot be read unambiguously and is reset.
                    File[] files = subFloder.listFiles();
                    // An empty directory has no stamp to compare, so a fresh mark is stored.
                    // writeMarkFile then leaves a single file behind.
                    if (files.length == 0) {
                        String MarkKey = mark + "Delimiter" + getDateHourString();
                        editor.putString("mark", MarkKey);
                        editor.commit();
                        writeMarkFile(mark, MarkKey);
                    } else if (files.length > 1) {
                        String MarkKey = mark + "Delimiter" + getDateHourString();
                        editor.putString("mark", MarkKey);
                        editor.commit();
                        writeMarkFile(mark, MarkKey);
                    } else {
                        // The file name is the complete previous mark. Its prefix comes from the
                        // name on disk, not from the caller's mark name.
                        String MarkKey = files[0].getName();
                        // The parsing and comparisons below mirror checkMarkStatus, so a mark
                        // recovered from disk yields the same result as one read from preferences.
                        String[] markArray = MarkKey.split("Delimiter");
                        String markDateString = markArray[1].substring(0, markArray[1].length() - 2);
                        String markHourString = markArray[1].substring(markArray[1].length() - 2,
                                markArray[1].length());

                        int lastMarkDate = Integer.parseInt(markDateString);
                        int lastMarkHour = Integer.parseInt(markHourString);
                        String nowTimeString = getDateHourString();
                        String nowTimeDateString = nowTimeString.substring(0,
                                nowTimeString.length() - 2);
                        String nowTimeHourString = nowTimeString.substring(nowTimeString.length() - 2,
                                nowTimeString.length());
                        int nowDate = Integer.parseInt(nowTimeDateString);
                        int nowHour = Integer.parseInt(nowTimeHourString);
                        // Clock moved back: both copies are reset to now and the result stays 1.
                        if (nowDate < lastMarkDate) {
                            String newMarkKey = markArray[0] + "Delimiter" + nowTimeString;
                            editor.putString("mark", newMarkKey);
                            editor.commit();
                            writeMarkFile(mark, newMarkKey);
                        } else if (nowDate > lastMarkDate) {
                            String newMarkKey = markArray[0] + "Delimiter" + nowTimeString;
                            editor.putString("mark", newMarkKey);
                            editor.commit();
                            writeMarkFile(mark, newMarkKey);
                            ret = 2;
                        } else {
                            // Same day, later hour: both copies are refreshed and 3 is returned.
                            if (nowHour > lastMarkHour) {
                                String newMarkKey = markArray[0] + "Delimiter" + nowTimeString;
                                editor.putString("mark", newMarkKey);
                                editor.commit();
                                writeMarkFile(mark, newMarkKey);
                                ret = 3;
                            } else if (Integer.parseInt(markArray[1]) == Integer.parseInt(nowTimeString)) {
                                editor.putString("mark", MarkKey);
                                editor.commit();
                                ret = 0;
                            } else {
                                ret = 0;
                            }
                        }
                    }
                }
            }
        } else {
            // Only the preferences record the mark here, so clearing app data loses it and the
            // next call returns 1 again.
            editor.putString("mark", mark + "Delimiter" + getDateHourString());
            editor.commit();
        }
        return ret;
    }

    /**
     * Maps a numeric network id to a PlatformInfo naming the adapter classes for banner,
     * interstitial, video and splash ads. In this table a type of 0 goes with a filled SDK class
     * name, 1 mostly with an API class name, 2 mostly with both filled, and 3 with neither. Fields
     * a case does not set keep PlatformInfo's defaults.
     */
    public static PlatformInfo getPlatformInfo(int adTypeImg) {
        L.i("AdsMOGO SDK", "getPlatformInfo type:" + adTypeImg);
        PlatformInfo info = new PlatformInfo();
        // Id 2000 is tested before the switch and maps banner and interstitial to API-type
        // adapters in the a2 package, with no SDK adapters.
        if (adTypeImg == 2000) {
            info.bannerType = 1;
            info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.LeweisdkS2sAdapter";
            info.bannerSdkAdapter = "";
            info.interstitialType = 1;
            info.interstitialApiAdapter = "com.privivia.leweisdk.adp.a2.LeweisdkItlAdapter";
            info.interstitialSdkAdapter = "";
            info.interstitialFlag = 1;
        } else {
            // Several cases do not assign interstitialFlag, videoFlag or the splash fields, so
            // those values come from PlatformInfo's own initialisation.
            switch (adTypeImg) {

                case 1:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.GoogleAdMobAdsAdapter";
                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.GoogleAdMobAdsAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 6:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.MillennialAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.MillennialAdapter";
                    info.interstitialFlag = 0;
                    break;

                case 7:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.GreystripeAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.GreystripeAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 12:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.MdotMAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 18:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.InmobiSdkAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.InmobiSdkAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 20:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.ZestAdzAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;

                // This id and a few others below, such as 33, 50, 60, 90 and 115, give the banner
                // both an API class and an SDK class with type 2.
                case 21:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.AXdXCXhXiXnXaApiAdapter";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdChinaAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdChinaAdapter";

                    info.videoType = 0;
                    info.videoApiAdapter = "";
                    info.videoSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdChinaAdapter";

                    info.splashType = 0;
                    info.splashApiAdapter = "";
                    info.splashSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdChinaSplashAdapter";
                    info.interstitialFlag = 1;
                    info.videoFlag = 1;
                    break;
                case 22:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.WiyunAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 23:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.WoobooAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.WoobooAdapter";
                    info.interstitialFlag = 0;
                    break;
                case 24:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.YoumiAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.YoumiAdapter";
                    info.interstitialFlag = 0;
                    break;
                case 26:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.SmartMADAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.SmartMADAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 28:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdTouchAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 29:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.DomobAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.DomobAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiAdapter = "";
                    info.splashSdkAdapter = "com.privivia.leweisdk.adp.sdk.DomobSplashAdapter";
                    break;
                case 30:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.VponCNAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 31:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.MobiSageAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.MobiSageAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiAdapter = "";
                    info.splashSdkAdapter = "com.privivia.leweisdk.adp.sdk.MobiSageSplashAdapter";
                    break;
                case 32:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AirAdAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 33:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.AXdXwXoApiAdapter";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdwoAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdwoAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiAdapter = "";
                    info.splashSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdwoSplashAdapter";
                    break;
                case 34:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.LSenseAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.LSenseAdapter";
                    info.interstitialFlag = 0;
                    break;
                case 35:
                    info.bannerType = 1;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.SXmXaXaXtXoAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 36:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AppMediaAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 39:
                    info.bannerType = 1;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.AnMobAPIAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    info.interstitialFlag = 0;
                    break;
                case 40:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.IZPAdAdapter";

                    info.interstitialType = 1;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    info.interstitialFlag = 1;
                    break;
                case 44:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.BaiduJsonAdapter";


                    // Here the interstitial is type 2 with both an API and an SDK adapter, while
                    // the banner uses only the SDK adapter.
                    info.interstitialType = 2;
                    info.interstitialApiAdapter = "com.privivia.leweisdk.adp.a2.BaiDuApiAdapter";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.BaiduJsonAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 46:
                    info.bannerType = 1;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.LXmXMXoXbAPIAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 1;
                    info.interstitialApiAdapter = "com.privivia.leweisdk.adp.a2.LXmXMXoXbAPIAdapter";
                    info.interstitialSdkAdapter = "";
                    break;
                case 47:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.ZhidianAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                // Five ids fall through to one shared block that routes banner, interstitial,
                // video and splash through the same API adapter, all with type 1.
                case 48:
                case 9:
                case 27:
                case 45:
                case 54:
                    info.bannerType = 1;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.PublicCustomAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 1;
                    info.interstitialApiAdapter = "com.privivia.leweisdk.adp.a2.PublicCustomAdapter";
                    info.interstitialSdkAdapter = "";

                    info.videoType = 1;
                    info.videoApiAdapter = "com.privivia.leweisdk.adp.a2.PublicCustomAdapter";
                    info.videoSdkAdapter = "";
                    info.interstitialFlag = 1;
                    info.videoFlag = 1;

                    info.splashType = 1;
                    info.splashApiAdapter = "com.privivia.leweisdk.adp.a2.PublicCustomAdapter";
                    info.splashSdkAdapter = "";
                    break;
                case 50:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.FXrXaXcXtXaXlAdapter";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.FractalSDKAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.FractalSDKAdapter";
                    info.interstitialFlag = 0;
                    break;
                case 53:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.MobWINAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 55:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.TanxAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;

                case 56:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.WeiQianAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.WeiQianAdapter";
                    info.interstitialFlag = 1;
                    break;

                case 57:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdAderAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 59:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AllYesAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 60:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.AXdXuXuAdapter";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdAduuAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdAduuAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 70:
                    info.bannerType = 1;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.AXdXfXoXnXiXcAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 62:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.UmengWWWAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 63:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.MidiAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 66:
                    info.bannerType = 1;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.APIAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 67:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.JuDianAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 69:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.MomarkAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 74:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.ChartboostAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 75:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.GuoMengAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.GuoMengAdapter";
                    info.interstitialFlag = 0;
                    break;
                case 77:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.YJFAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.YJFAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 79:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.PunchBoxAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.PunchBoxAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 80:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.PingCooAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.PingCooAdapter";
                    info.interstitialFlag = 0;
                    break;
                // Ids 81, 82 and 83 set type 3 for banner and interstitial with no class names at
                // all.
                case 81:
                    info.bannerType = 3;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 3;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    info.interstitialFlag = 1;
                    break;
                case 82:
                    info.bannerType = 3;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 3;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    info.interstitialFlag = 1;

                    break;
                case 83:
                    info.bannerType = 3;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 3;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    info.interstitialFlag = 1;
                    break;
                case 88:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.MixAdapter";
                    info.interstitialFlag = 0;
                    break;
                case 89:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.LeadboltAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 90:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.MobFoxBannerApiAdapter";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.MobFoxBannerAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.MobFoxFullAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 91:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.MojivaAdapter";
                    info.bannerSdkAdapter = "";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    break;
                case 92:
                    // This id sets only the video fields, so banner and interstitial keep their
                    // defaults.
                    info.videoType = 0;
                    info.videoApiAdapter = "";
                    info.videoSdkAdapter = "com.privivia.leweisdk.adp.sdk.VungleAdapter";
                    info.videoFlag = 0;
                    break;
                case 114:
                	info.bannerType = 0;
                	info.bannerApiAdapter = "";
                	info.bannerSdkAdapter = "";
                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdWalkerAdapter";
                    info.interstitialFlag = 1;
                    break;
                case 115:
                    info.bannerType = 2;
                    info.bannerApiAdapter = "com.privivia.leweisdk.adp.a2.BeiJingMobileApiAdapter";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.BeiJingMoblieAdAdapter";

                    info.interstitialType = 1;
                    info.interstitialApiAdapter = "com.privivia.leweisdk.adp.a2.BeiJingMobileApiAdapter";
                    info.interstitialSdkAdapter = "";
                    info.interstitialFlag = 1;
                    break;
                case 95:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.HaoBaiAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "";
                    info.interstitialFlag = 0;
                    break;
                case 99:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdarriveAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdarriveAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiAdapter = "";
                    info.splashSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdarriveSplashAdapter";
                    break;
                case 104:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.OtomodAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.OtomodAdapter";
                    info.interstitialFlag = 0;
                    break;
                // Only the banner fields are set for this id, and the interstitial keeps its
                // defaults.
                case 106:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.IiSenseAdapter";

                    break;
                case 107:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.GuangDianTongAdapter";

                    info.interstitialType = 0;
                    info.interstitialApiAdapter = "";
                    info.interstitialSdkAdapter = "com.privivia.leweisdk.adp.sdk.GuangDianTongAdapter";
                    info.interstitialFlag = 1;

                    info.splashType = 0;
                    info.splashApiAdapter = "";
                    info.splashSdkAdapter = "com.privivia.leweisdk.adp.sdk.GuangDianTongSplashAdapter";
                    break;
                case 108:
                    info.bannerType = 0;
                    info.bannerApiAdapter = "";
                    info.bannerSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdsameAdapter";


                    info.splashType = 0;
                    info.splashApiAdapter = "";
                    info.splashSdkAdapter = "com.privivia.leweisdk.adp.sdk.AdsameSplashAdapter";
                    break;
                // Unknown ids return a PlatformInfo with only its defaults; the id is still logged
                // at the top.
                default:
                    break;
            }
        }
        return info;
    }

    /**
     * Produces an eight-character stamp in the device's default time zone: a two-digit year,
     * month, day and 24-hour hour. The mark code relies on the last two characters being the hour.
     * A new formatter is made on each call because SimpleDateFormat instances are not thread-safe.
     */
    private static String getDateHourString() {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyMMddHH");
        return mDateFormat.format(new Date());
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes of content. It returns null if
     * MD5 or UTF-8 is unavailable. A null content throws, because getBytes is called on it
     * directly.
     */
    public static String md5(String content) {
        String signStr = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            // Encoding explicitly as UTF-8 makes the digest independent of the platform default
            // charset, unlike convertToHex and encrypt.
            messageDigest.update(content.getBytes("UTF-8"));
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 becomes 255 and prints
                // as "ff". Values below 16 print as one digit and get a leading zero, so 0x0A
                // becomes "0a".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(
                            Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            signStr = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            return signStr;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return signStr;
        }
        return signStr;
    }

    /**
     * Hides WebView zoom buttons. On API 11 and above the public setting is used; below that, a
     * private field is replaced by reflection.
     */
    public static void disableZoomControls(WebSettings settings, WebView webView) {
        boolean isDiabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
            isDiabled = true;
        }

        // Older platforms: swap in a zoom controller whose controls are hidden.
        if (!isDiabled) {
            try {
                // Reflection on a private field can fail on some builds. Every failure is only
                // printed, which leaves the default zoom controls in place.
                Field mZoomButtonsControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
                mZoomButtonsControllerField.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
                ViewGroup zoom = mZoomButtonsController.getZoomControls();
                // Hiding the controller's container and then installing that controller means the
                // WebView uses a controller whose buttons are invisible.
                zoom.setVisibility(View.GONE);
                try {
                    mZoomButtonsControllerField.set(webView, mZoomButtonsController);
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
     * Depth-first removal of a directory's contents. The directory passed in is not deleted
     * itself, only its children, so writeMarkFile can reuse the same path.
     */
    private static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursively(child);
                // Deleting after the recursive call removes child directories once they are empty.
                // For a plain file child, the recursive call has already deleted it, and this
                // second delete just returns false.
                child.delete();
            }
        } else {
            f.delete();
        }
    }

    /**
     * Leaves the mark's subdirectory holding exactly one empty file named markKey, which is the
     * single-file state that resolveMarkFile accepts as a valid record. Creating the file may
     * fail; the IOException is only printed.
     */
    private static void writeMarkFile(String mark, String markKey) {
        String allPath = GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE";
        File floder = new File(allPath);
        // The parent folder is created with mkdir, so this also depends on the storage root
        // already existing.
        if (!floder.exists()) {
            floder.mkdir();
        }
        String allDir = allPath + "/" + mark;
        File subFloder = new File(allDir);
        if (!subFloder.exists()) {
            subFloder.mkdir();
            File markFile = new File(allDir + "/" + markKey);
            try {
                markFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Any earlier mark files are removed first so that only the newest name remains. The
            // mkdir after it finds the directory still present and changes nothing.
            deleteRecursively(subFloder);
            subFloder.mkdir();
            File markFile = new File(allDir + "/" + markKey);
            try {
                markFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens a file from the app's assets folder by relative path. On IOException it logs and
     * returns null, so callers must check for null and close the stream they receive.
     */
    public static InputStream openAsset(Context context, String file) {

        InputStream stream = null;

        AssetManager assets = context.getResources().getAssets();
        try {
            stream = assets.open(file);

        } catch (IOException e) {
            e.printStackTrace();
            L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
        }
        return stream;
    }

    /**
     * True only when json parses as a JSON object with a top-level "rts" key, regardless of that
     * key's value. Malformed text and null both end in the catch and give false.
     */
    public static boolean hasRtsKey(String json) {
        boolean hasRTS = false;
        try {
            JSONObject jsonObj = new JSONObject(json);
            if (jsonObj.has("rts")) {
                hasRTS = true;
            }
        } catch (Exception e) {
        }
        return hasRTS;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of text, or "" for null or empty input or when
     * MD5 is unavailable.
     */
    public static String convertToHex(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                // This fixed 15-character input skips hashing and returns itself twice plus "00",
                // which gives 32 zeros, the same length as a digest.
                if (text.equals("000000000000000")) {
                    return text + text + "00";
                }
                // getBytes without a charset uses the platform default, so for non-ASCII text this
                // can differ from md5, which encodes as UTF-8.
                byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes());
                StringBuffer hex = new StringBuffer();
                for (int i = 0; i < hash.length; i++) {
                    int current = hash[i];
                    // Adding 256 does what the 0xFF mask does in md5: a byte of -16 becomes 240,
                    // printed as "f0".
                    if (current < 0)
                        current = current + 256;
                    if (current < 16)
                        hex.append("0");
                    hex.append(Integer.toHexString(current));
                }
                return hex.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Shows a short toast and, when link is non-empty, starts UpdateService with the app name and
     * link as extras. The Chinese toast texts say the download is starting or that the download
     * address is abnormal. A null context returns silently, with no toast.
     */
    public static void downloadAPK(int type, String filename, String link,
                                   String appname, final Context context) {
        if (context == null)
            return;
        // Both a null and an empty link take the error toast branch instead of starting the
        // service.
        if (link != null && !link.equals("")) {
            Toast.makeText(context, "\"" + appname + "\"" + "开始下载", Toast.LENGTH_SHORT).show();
            Intent updater = new Intent(context, UpdateService.class);
            updater.putExtra("mogo_title", appname);
            updater.putExtra("mogo_link", link);
            context.startService(updater);
        } else {
            Toast.makeText(context, "\"" + appname + "\"" + "下载地址存在异常", Toast.LENGTH_SHORT).show();
        }
    }

    // MD5 digest written out with a permuted hex digit table.
    public static String encrypt(String password) {
        // Uses the platform default charset, and a null password throws here before the digest
        // starts.
        byte[] mdData = password.getBytes();

        String algorithm = "MD5";
        char hexDigits[] = {'9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8',
                '7', '2', 'a', '5', 'f', '4',};
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(mdData);
            byte[] digest = md.digest();
            // An MD5 digest is always 16 bytes, so the loop bound and the 32-character buffer are
            // fixed to that size.
            char[] hexChars = new char[2 * 16];
            int k = 0;
            int i = 0;
            for (; i < 16; i++) {
                byte digestByte = digest[i];
                // Each byte is split into a high and a low nibble, each used as an index 0..15
                // into the table. For byte 0xAB the indexes are 10 and 11. The >>> on a byte first
                // sign-extends it to int, so the & 0xf is what limits the index to four bits.
                hexChars[k++] = hexDigits[digestByte >>> 4 & 0xf];
                hexChars[k++] = hexDigits[digestByte & 0xf];
            }
            return new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
            // Returns null instead of throwing, so callers must handle a missing result.
            return null;
        }
    }

    /**
     * Parses an APK file on disk without installing it and returns its declared package name. It
     * returns null when the archive cannot be parsed.
     */
    public static String getApkPackageName(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        // GET_ACTIVITIES also asks for the activity list, though only applicationInfo.packageName
        // is read from the result.
        PackageInfo mPackageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (mPackageInfo != null) {
            return mPackageInfo.applicationInfo.packageName;
        }
        return null;
    }
}
