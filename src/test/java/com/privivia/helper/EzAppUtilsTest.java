/*
 * Robolectric tests of EzAppUtils on a started GameApp. They cover the toast, the update dialog's
 * two buttons, share and rate with their analytics events, one- and two-argument events, and facts
 * read from the device and the package manager. Started intents and log lines are the observable
 * results.
 */
package com.privivia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.privivia.Device;
import com.privivia.bubblesavebirdss.GameApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EzAppUtilsTest {
	private GameApp app;

	@Before
	public void start() {
		app = Device.start(GameApp.class);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call yields the next one, or
	 * null when none is left.
	 */
	private Intent started() {
		return shadowOf(app).getNextStartedActivity();
	}

	private void pressOnUpdateDialog(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showMsgToastsTheMessage() {
		EzAppUtils.showMsg("Saved!");
		assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateDialogOkOpensTheMarketOrTheWebAndCancelDoesNothing() {
		// With true the argument is a package id and opens the market page. With false it is a web
		// address opened as given.
		EzAppUtils.showUpdateDialog("com.privivia.next", true);
		pressOnUpdateDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.privivia.next", started().getDataString());
		assertTrue(Device.logged("MobclickAgent", "onEvent app_update"));

		EzAppUtils.showUpdateDialog("https://games.example/update", false);
		pressOnUpdateDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://games.example/update", started().getDataString());

		// Clearing the log ensures the earlier app_update event cannot satisfy the check that
		// cancel records none.
		ShadowLog.clear();
		EzAppUtils.showUpdateDialog("https://games.example/update", false);
		pressOnUpdateDialog(DialogInterface.BUTTON_NEGATIVE);
		// Cancel starts no activity and logs no event.
		assertNull(started());
		assertFalse(Device.logged("MobclickAgent", "onEvent app_update"));
	}

	@Test
	public void shareAndRateOpenTheirPagesAndRecordTheirEvents() {
		EzAppUtils.share("Birds", "Come and play");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// share wraps its SEND intent in a chooser, so the subject and text are read from the
		// wrapped intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The title is placed after a fixed Chinese prefix and a colon.
		assertEquals("我喜欢这个游戏: Birds", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Come and play", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(Device.logged("MobclickAgent", "onEvent app_share"));

		EzAppUtils.rate("com.privivia.bubblesavebirdss");
		assertEquals("market://details?id=com.privivia.bubblesavebirdss", started().getDataString());
		assertTrue(Device.logged("MobclickAgent", "onEvent app_rate"));
	}

	@Test
	public void umengMsgRecordsEventsWithOneOrTwoArguments() {
		EzAppUtils.umengMsg("level_menu");
		EzAppUtils.umengMsg("buy", "hammer");
		assertTrue(Device.logged("MobclickAgent", "onEvent level_menu"));
		assertTrue(Device.logged("MobclickAgent", "onEvent buy hammer"));
	}

	@Test
	public void deviceAndAppFacts() {
		String cachePath = EzAppUtils.getCachePath();
		// The path must end in exactly one slash, so callers can append file names directly.
		assertTrue(cachePath.endsWith("/") && !cachePath.endsWith("//"));
		// The version code comes from the test manifest, which is 1.
		assertEquals(1, EzAppUtils.getGameVersion());
		assertTrue(EzAppUtils.isGameInstalled("com.privivia.bubblesavebirdss"));
		assertFalse(EzAppUtils.isGameInstalled("com.not.installed"));
		// Market detection checks for the package com.privivia.vending; it is false until that
		// package is installed below.
		assertFalse(EzAppUtils.isGoogleMarketExisted());
		PackageInfo market = new PackageInfo();
		market.packageName = "com.privivia.vending";
		shadowOf(app.getPackageManager()).installPackage(market);
		assertTrue(EzAppUtils.isGoogleMarketExisted());
		// getIMEI returns the ANDROID_ID setting, so the value written here is read back
		// unchanged.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d4e5f6");
		assertEquals("d4e5f6", EzAppUtils.getIMEI());
	}
}
