/*
 * Robolectric tests of PriviViaApp's start, destroy and points handling. With no online
 * parameters, ads stay off, no vendor is built, and startup still reaches initApp. Parameters that
 * switch ads on build all three vendors. The ad objects and the point total are static, so each
 * test first clears them.
 */
package com.privivia.bubblesavebirdss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privivia.Device;
import com.privivia.helper.LevConf;
import com.privivia.render.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriviViaAppTest {

	/**
	 * These statics outlive an activity and would carry vendors or totals from one test into the
	 * next.
	 */
	@Before
	public void forgetEarlierStarts() {
		PriviViaApp.adMv = null;
		PriviViaApp.adRalbevik = null;
		PriviViaApp.adsMogo = null;
		AdMogoVender.adsMogoView = null;
		PriviViaApp.currentPointTotal = 0;
	}

	@Test
	public void startWithoutOnlineParametersKeepsAdsOffAndRunsOnToInitApp() {
		PriviViaApp app = Device.start(PriviViaApp.class);
		assertSame(app, GameActivity.instance);
		assertFalse(LevConf.isShowAd);
		assertNull(PriviViaApp.adMv);
		assertNull(PriviViaApp.adRalbevik);
		assertNull(PriviViaApp.adsMogo);
		// This log line shows startup ran through to initApp even though the ad setup was skipped.
		assertTrue(Device.logged("GameActivity", "initApp com.privivia.bubblesavebirdss with its GL view"));
	}

	@Test
	public void startWithAdsOnBuildsTheThreeVendors() {
		// closeVersion 99 does not name the app's version code 1, so adShow true keeps ads on.
		Device.onlineParams("adShow", "true", "closeVersion", "99", "levAdKey", "LEV_KEY", "mogoAdKey", "MOGO_KEY");
		Device.start(PriviViaApp.class);
		assertTrue(LevConf.isShowAd);
		assertNotNull(PriviViaApp.adMv);
		assertEquals("LEV_KEY", AdRalbevikVender.getLevAdKey());
		assertNotNull(PriviViaApp.adsMogo);
		assertNotNull(AdMogoVender.adsMogoView);
	}

	@Test
	public void destroyStopsTheMogoBannerWithAdsOnAndRunsWithoutThem() {
		// Signing is needed here because the activity is built directly rather than through
		// Device.start.
		Device.sign();
		ActivityController<PriviViaApp> withoutAds = Robolectric.buildActivity(PriviViaApp.class).setup();
		withoutAds.destroy();

		Device.onlineParams("adShow", "true", "closeVersion", "99");
		// This activity is only created before it is destroyed, so teardown must work from an
		// earlier lifecycle state.
		ActivityController<PriviViaApp> withAds = Robolectric.buildActivity(PriviViaApp.class).create();
		withAds.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, AdMogoVender.adsMogoView.getChildCount());
	}

	@Test
	public void pointsToastOnlyWhenTheTotalGrowsAndTheNewTotalIsKept() {
		PriviViaApp app = Device.start(PriviViaApp.class);
		// The total rises from 0 to 50, so exactly one toast is shown.
		app.getUpdatePoints("coins", 50);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(50, PriviViaApp.currentPointTotal);
		// A lower total of 30 shows no toast, but it still replaces the stored 50.
		app.getUpdatePoints("coins", 30);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(30, PriviViaApp.currentPointTotal);
	}
}
