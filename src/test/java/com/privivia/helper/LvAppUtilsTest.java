/*
 * Robolectric tests of LvAppUtils' market, web, device, free-coin and purchase helpers on a
 * started PriviViaApp. Market apps are registered through the shadow package manager. Started
 * intents, alert messages and log lines show each result. The paid flag is static, so it is reset
 * after every test.
 */
package com.privivia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;

import com.privivia.Device;
import com.privivia.bubblesavebirdss.PriviViaApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class LvAppUtilsTest {
	/**
	 * The exact message freeCoins shows when the feature is unavailable.
	 */
	private static final String NOT_YET = "免费金币功能暂未开通!";
	private Application application;
	private ShadowApplication shadowApplication;

	@Before
	public void start() {
		Device.start(PriviViaApp.class);
		application = RuntimeEnvironment.getApplication();
		shadowApplication = shadowOf(application);
	}

	/**
	 * LvIAP's paid flag is static, so it is cleared to keep a later test from starting paid.
	 */
	@After
	public void unpaid() {
		LvIAP.setPaid(false);
	}

	/**
	 * Registers an app that answers ACTION_MAIN with CATEGORY_APP_MARKET, which is the query rate
	 * uses to find markets.
	 */
	private void addMarket(String packageName) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Market";
		shadowOf(application.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET), info);
	}

	@Test
	public void rateGoesToTheOnlyMarketLetsChooseAmongSeveralAndStartsNothingWithoutOne() {
		// With no market installed, rate starts nothing.
		LvAppUtils.rate("game");
		assertNull(shadowApplication.getNextStartedActivity());

		addMarket("com.market.one");
		LvAppUtils.rate("game");
		Intent pinned = shadowApplication.getNextStartedActivity();
		// The argument "game" is not in the address; the app's own package id is used, and the
		// only market is pinned as the target.
		assertEquals("market://details?id=com.privivia.bubblesavebirdss", pinned.getDataString());
		assertEquals("com.market.one", pinned.getPackage());

		addMarket("com.market.two");
		LvAppUtils.rate("game");
		// With two markets no package is pinned, so the system lets the user choose.
		assertNull(shadowApplication.getNextStartedActivity().getPackage());
	}

	@Test
	public void shareOpensTheWebPageOnlyWithAdsOnAndInvokeUrlOnWebOpensTheAddress() {
		// With ads off, share starts nothing.
		LvAppUtils.share("title", "text");
		assertNull(shadowApplication.getNextStartedActivity());

		LevConf.isShowAd = true;
		LvAppUtils.share("title", "text");
		assertEquals("http://games.example", shadowApplication.getNextStartedActivity().getDataString());

		LvAppUtils.invokeURLOnWeb("https://example.org/page");
		Intent web = shadowApplication.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://example.org/page", web.getDataString());
	}

	@Test
	public void deviceAndAppFactsAndTerminateTellsAnalyticsFirst() {
		String cachePath = LvAppUtils.getCachePath();
		assertTrue(cachePath.endsWith("/") && !cachePath.endsWith("//"));
		assertEquals(1, LvAppUtils.getGameVersion());
		assertEquals(-1, LvAppUtils.getLocalPackageVerCode("com.not.installed"));
		Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", LvAppUtils.getIMEI());
		assertEquals("com.privivia.bubblesavebirdss", LvAppUtils.ezName());

		// The analytics kill event must be logged before the process is killed, or it would be
		// lost.
		LvAppUtils.terminateProcess();
		assertTrue(Device.logged("UMGameAgent", "onKillProcess"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void freeCoinsSaysNotYetAvailableUnlessAdsAndTheWallAreOn() {
		LvAppUtils.freeCoins();
		assertEquals(NOT_YET, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		LevConf.isShowAd = true;
		// Ads on but showWall "false" still gives the not-yet message.
		LevConf.showWall = "false";
		ShadowAlertDialog.reset();
		LvAppUtils.freeCoins();
		assertEquals(NOT_YET, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// With both switches on, no alert is shown.
		LevConf.showWall = "true";
		ShadowAlertDialog.reset();
		LvAppUtils.freeCoins();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onIapGrantsNothingWhileUnpaidAndGrantsOnceSetPaid() {
		// While unpaid, item 3 is logged as not granted and nothing is granted.
		LvAppUtils.onIAP(3, 7);
		assertTrue(Device.logged("LvIAP", "unpaid: item 3 not granted"));
		assertFalse(Device.logged("LvIAP", "paid: item 3 granted"));

		LvIAP.setPaid(true);
		LvAppUtils.onIAP(3, 7);
		assertTrue(Device.logged("LvIAP", "paid: item 3 granted"));
	}
}
