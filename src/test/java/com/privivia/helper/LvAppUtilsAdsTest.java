/*
 * Robolectric tests of LvAppUtils' banner and interstitial routing with ads on. Each test rewrites
 * the online lists and reloads LevConf, then checks which vendor's view sits in ad_bottom, how
 * many banners float over the window, and which dialogs or log lines appear. The choice recorded
 * in LevConf.bannerAd decides which banner is hidden before the next one is shown.
 */
package com.privivia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.privivia.Device;
import com.privivia.bubblesavebirdss.AdMogoVender;
import com.privivia.bubblesavebirdss.AdRalbevikVender;
import com.privivia.bubblesavebirdss.PriviViaApp;
import com.privivia.bubblesavebirdss.R;
import com.ralbevik.AdViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LvAppUtilsAdsTest {
	private PriviViaApp app;
	private ViewGroup adBottom;

	@Before
	public void startWithAdsOn() {
		// showPop true and closeVersion 99 allow interstitials and ads. mogo:100 makes Mogo the
		// first banner.
		Device.onlineParams("adShow", "true", "closeVersion", "99", "showPop", "true", "bannerList", "mogo:100");
		app = Device.start(PriviViaApp.class);
		shadowOf(Looper.getMainLooper()).idle();
		// ad_bottom is the container that docked banners are added to.
		adBottom = app.findViewById(R.id.ad_bottom);
	}

	/**
	 * The banner and pop lists are set to the same value, then both are reloaded.
	 */
	private void banners(String list) {
		Device.onlineParams("bannerList", list, "popList", list);
		LevConf.getConfList();
	}

	/** The placeholder banners that Mvad floats at the bottom of the window. */
	private int floatingBanners() {
		ViewGroup content = app.findViewById(android.R.id.content);
		// One child is the activity's own layout, so the rest are floating banners.
		return content.getChildCount() - 1;
	}

	private static void close(Dialog dialog) {
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showAdBottomHidesTheRecordedBannerAndShowsTheNewPick() {
		LvAppUtils.showAdBottom();
		assertSame(AdMogoVender.adsMogoView, adBottom.getChildAt(0));
		assertEquals(View.VISIBLE, AdMogoVender.adsMogoView.getVisibility());

		// levdo is picked but shown as adview, which replaces the Mogo banner in ad_bottom.
		banners("levdo:100");
		LvAppUtils.showAdBottom();
		assertEquals("adview", LevConf.bannerAd);
		assertEquals(1, adBottom.getChildCount());
		assertTrue(adBottom.getChildAt(0) instanceof AdViewLayout);

		// waps is shown as mvad, which empties ad_bottom and floats one banner instead.
		banners("waps:100");
		LvAppUtils.showAdBottom();
		assertEquals("mvad", LevConf.bannerAd);
		assertEquals(0, adBottom.getChildCount());
		assertEquals(1, floatingBanners());

		// An unknown name is shown as mogo. This removes the floating banner and puts the Mogo
		// view back at the bottom.
		banners("unknown:100");
		LvAppUtils.showBannerAtBottom("any");
		assertEquals("mogo", LevConf.bannerAd);
		assertEquals(0, floatingBanners());
		assertSame(AdMogoVender.adsMogoView, adBottom.getChildAt(0));
	}

	@Test
	public void hideAdAndHideAllBannersRemoveItAndWithAdsOffNothingHappens() {
		LvAppUtils.showAdBottom();
		LvAppUtils.hideAd();
		assertEquals(0, adBottom.getChildCount());
		LvAppUtils.showAdBottom();
		LvAppUtils.hideAllBanners();
		assertEquals(0, adBottom.getChildCount());

		// With ads switched off, showAdBottom adds nothing.
		LevConf.isShowAd = false;
		LvAppUtils.showAdBottom();
		assertEquals(0, adBottom.getChildCount());
	}

	@Test
	public void adviewsInterstitialFallsBackToMvadUntilItIsReceivedAndCloseRequestsTheNext() {
		// The adview interstitial is ready as soon as the lists are loaded.
		banners("adview:100");
		assertTrue(AdRalbevikVender.isPopReady);
		LvAppUtils.showFullAd();
		assertTrue(Device.logged("AdRalbevikVender", "onDisplayAd"));
		close(ShadowDialog.getLatestDialog());
		// Closing the ad requests the next one, so it is ready again.
		assertTrue(AdRalbevikVender.isPopReady);

		// Forced not ready, so showFullAd falls back to mvad's interstitial.
		AdRalbevikVender.isPopReady = false;
		LvAppUtils.showFullAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Device.logged("MVAD", "onAdviewGotAdSucceed"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void mogoShowsItsOwnInterstitialAndShowPopGatesThemAll() {
		banners("mogo:100");
		LvAppUtils.showFullAd();
		close(ShadowDialog.getLatestDialog());
		assertTrue(Device.logged("AdsMogo", "=====onInterstitialCloseAd=====:"));

		// showPop false stops every interstitial, so the latest dialog stays the same object.
		Device.onlineParams("showPop", "false");
		LevConf.intLevConfig();
		Dialog last = ShadowDialog.getLatestDialog();
		LvAppUtils.showFullAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void levelEventsReachAnalyticsAndFailOrPassShowAnInterstitial() {
		banners("mvad:100");
		// level_start reaches analytics but shows no interstitial.
		LvAppUtils.umengMsg("level_start", "L1");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Device.logged("UMGameAgent", "startLevel L1"));
		assertNull(ShadowDialog.getLatestDialog());

		LvAppUtils.umengMsg("level_fail", "L1");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Device.logged("UMGameAgent", "failLevel L1"));
		close(ShadowDialog.getLatestDialog());

		// The fail dialog was closed above, so a showing dialog here must come from level_pass.
		LvAppUtils.umengMsg("level_pass", "L1");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Device.logged("UMGameAgent", "finishLevel L1"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		int events = ShadowLog.getLogsForTag("UMGameAgent").size();
		// An unknown level event logs nothing to analytics.
		LvAppUtils.umengMsg("level_skip", "L1");
		assertEquals(events, ShadowLog.getLogsForTag("UMGameAgent").size());
	}
}
