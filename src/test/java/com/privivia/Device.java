/*
 * Test helpers that give the Robolectric device what the app expects: a signing certificate,
 * cached analytics online parameters, a lookup in the captured log, and a fully started activity.
 * Online parameters are read while the activity is being created. So tests call onlineParams
 * before start, which runs create, start and resume in one step.
 */
package com.privivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.umeng.analytics.game.UMGameAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What a device has and the tests set: the app's certificate, online parameters, a started activity. */
public final class Device {
	/**
	 * Fixed bytes, so tests can recompute the hash that LvAppHelper.getSignCode derives from the
	 * certificate.
	 */
	public static final byte[] CERTIFICATE = "test certificate".getBytes();

	/** Gives the app a signing certificate, as a device always has one. */
	public static void sign() {
		Application app = RuntimeEnvironment.getApplication();
		// The package info is edited in place, so later getPackageInfo calls return the new
		// signature.
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.signatures = new Signature[] { new Signature(CERTIFICATE) };
	}

	/** Caches the analytics service's online parameters: key, value, key, value ... */
	public static void onlineParams(String... keysAndValues) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
				.getSharedPreferences(UMGameAgent.ONLINE_CONFIG, 0).edit();
		// Arguments are read in pairs. An odd count throws ArrayIndexOutOfBoundsException at the
		// last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		// commit writes synchronously, so the values are stored before the next statement of the
		// test reads them.
		editor.commit();
	}

	/** Whether a line with this tag and message was logged. */
	public static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// The message must match exactly; a prefix or a difference in case counts as not
			// logged.
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	/** Signs the app, then builds the activity through create, start and resume. */
	public static <T extends Activity> T start(Class<T> activityClass) {
		sign();
		return Robolectric.buildActivity(activityClass).setup().get();
	}
}
