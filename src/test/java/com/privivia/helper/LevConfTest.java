/*
 * Robolectric tests of the online ad switches and list picks in LevConf and LeweiConf. Ads are on
 * only when adShow is exactly "true" and closeVersion does not list version code 1. The channel
 * list takes priority, and any weight not claimed by valid entries goes to the fallback provider.
 * Preferences persist within a test, so each step changes only the keys it writes.
 */
package com.privivia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privivia.Device;
import com.privivia.bubblesavebirdss.LeweiConf;
import com.privivia.bubblesavebirdss.PriviViaApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevConfTest {
	private PriviViaApp app;

	@Before
	public void start() {
		app = Device.start(PriviViaApp.class);
	}

	@Test
	public void adsAreOnOnlyForExactlyTrueAndNotForAClosedVersion() {
		// The value "TRUE" fails the exact match, so ads stay off even though version 1 is not
		// closed.
		Device.onlineParams("adShow", "TRUE", "closeVersion", "99");
		LevConf.intLevConfig();
		assertFalse(LevConf.isShowAd);

		// closeVersion still holds 99 from the step above, so only adShow changes here.
		Device.onlineParams("adShow", "true");
		LevConf.intLevConfig();
		assertTrue(LevConf.isShowAd);

		// "7,1" is a comma list that includes version 1, so ads are switched off.
		Device.onlineParams("closeVersion", "7,1");
		LevConf.intLevConfig();
		assertFalse(LevConf.isShowAd);
	}

	@Test
	public void theChannelsListWinsAndTheRestOfTheWeightGoesToMvad() {
		// The channel is official, as LvAppHelperTest shows, so official-bannerList is used
		// instead of bannerList. popList has no channel entry, so it falls back to the plain list.
		Device.onlineParams("official-bannerList", "mogo:100", "bannerList", "adview:100", "popList", "adview:100");
		LevConf.getConfList();
		assertEquals("mogo", LevConf.getBanner());
		assertEquals("adview", LevConf.getPop());

		// The empty channel list falls back to bannerList. None of these entries gives a usable
		// positive weight, so the whole 100 goes to mvad.
		Device.onlineParams("official-bannerList", "", "bannerList", "mogo:100:0,adview,levdo:0");
		LevConf.getConfList();
		assertEquals("mvad", LevConf.getBanner());
	}

	@Test
	public void leweiConfSwitchesAndPicksLikewiseWithTheRestToAdview() {
		// closeVersion 1 names the running version, so ads stay off despite adShow true.
		Device.onlineParams("adShow", "true", "closeVersion", "1", "bannerList", "mogo:0", "popList", "mvad:100");
		LeweiConf.init(app);
		assertFalse(LeweiConf.isShowAd);
		Device.onlineParams("closeVersion", "99");
		LeweiConf.init(app);
		assertTrue(LeweiConf.isShowAd);

		LeweiConf.getConfList();
		// mogo:0 claims nothing, so LeweiConf gives the remaining 100 to adview rather than mvad.
		assertEquals("adview", LeweiConf.getBanner());
		assertEquals("mvad", LeweiConf.getPop());
	}
}
