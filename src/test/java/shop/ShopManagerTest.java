/*
 * Robolectric tests that drive the shop through EzAppUtils and check the results in views,
 * dialogs, toasts, preferences, the purchase database and ShopManager.instance fields. Each test
 * starts from a GameApp started by Device.start, with the main looper already run dry. Billing is
 * reached only after installMarket. Owned purchases reach the shop through the static
 * BillingHelper.addOwnedPurchase before initService queries the inventory. Tests that check
 * granted items first call finishRenderThread, then read toasts or records.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import com.baidu.mobads.appoffers.OffersManager;
import com.privivia.Device;
import com.privivia.bubblesavebirdss.GameApp;
import com.privivia.bubblesavebirdss.R;
import com.privivia.helper.EzAppUtils;
import com.privivia.render.GameActivity;

import billing.BillingHelper;
import billing.Purchase;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopManagerTest {
	/**
	 * The activity from the latest Device.start; payload() and records() read its preferences and
	 * its database.
	 */
	private GameApp app;

	@Before
	public void start() {
		app = Device.start(GameApp.class);
		// Runs the work queued during start, so each test sees a settled app, for example with the
		// full ad already ready in the banner test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the render thread has run what was handed to it, then runs the main looper. */
	private static void finishRenderThread() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The executor behind runOnRenderThread has one thread, so the countdown runs only after
		// every task handed to it earlier has finished.
		GameActivity.instance.runOnRenderThread(done::countDown);
		// Fails the test after 5 seconds instead of hanging if an earlier task never ends.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Anything those tasks posted to the main looper runs here, before the caller's asserts.
		idle();
	}

	private String payload() {
		// getPreferences(0) reads the activity's own private preferences file; until initService
		// stores a payload, this returns "".
		return app.getPreferences(0).getString("DeveloperPayload", "");
	}

	private static Purchase purchase(String orderId, String sku, String payload) throws Exception {
		// Builds the order JSON with a fixed purchase time and purchaseState 0; only orderId, sku
		// and payload vary.
		return new Purchase("{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku
				+ "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"developerPayload\":\"" + payload + "\"}");
	}

	private void installMarket() {
		// initService leaves billingHelper null until a package with this name is installed, as
		// payloadIsMadeOnceAndBillingNeedsTheMarket shows.
		PackageInfo market = new PackageInfo();
		market.packageName = "com.privivia.vending";
		shadowOf(app.getPackageManager()).installPackage(market);
	}

	private int records() {
		// Flag 0 opens the database read-write without creating it, so this throws if purchase.db
		// doesn't exist yet; call it only after a grant has been recorded.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("purchase.db").getPath(), null, 0);
		Cursor cursor = db.rawQuery("SELECT _id FROM record", null);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	@Test
	public void bannerMovesBetweenTopAndBottomHidesAndThePopupShowsOnceReady() {
		ViewGroup top = app.findViewById(R.id.ad_layout_top);
		ViewGroup bottom = app.findViewById(R.id.ad_layout_bottom);
		EzAppUtils.showAdTop();
		assertEquals(1, top.getChildCount());
		// Moving the banner to the bottom takes it out of the top container, so the two containers
		// never hold it at once.
		EzAppUtils.showAdBottom();
		assertEquals(0, top.getChildCount());
		assertEquals(1, bottom.getChildCount());
		assertTrue(EzAppUtils.isAdShown());

		EzAppUtils.hideAd();
		assertEquals(0, bottom.getChildCount());
		assertNull(ShadowDialog.getLatestDialog());

		assertTrue(EzAppUtils.isFullAdReady());
		assertTrue(EzAppUtils.showFullAd());
		AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		// While the popup is open the full ad is not ready, so a second showFullAd returns false.
		assertFalse(EzAppUtils.isFullAdReady());
		assertFalse(EzAppUtils.showFullAd());
		popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Readiness is checked only after idle(), so any reload the Close click queued on the main
		// looper has run.
		idle();
		assertTrue(EzAppUtils.isFullAdReady());
	}

	@Test
	public void boostersCostPointsAndTooFewShowTheWall() {
		OffersManager.addPoints(app, 150);
		EzAppUtils.onIAP(8, 0);
		// Here onIAP(8, 0) costs 100 points: 150 - 100 leaves 50, and no dialog opens.
		assertEquals(50, OffersManager.getPoints(app));
		assertNull(ShadowDialog.getLatestDialog());

		EzAppUtils.onIAP(8, 0);
		assertEquals(50, OffersManager.getPoints(app));
		// With 50 points, below the cost of 100, the balance stays at 50 and a dialog (the points
		// wall) opens instead.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void payloadIsMadeOnceAndBillingNeedsTheMarket() {
		EzAppUtils.initService();
		String payload = payload();
		assertTrue(payload, payload.matches("[a-z0-9]{12,17}"));
		assertNull(ShopManager.instance.billingHelper);

		// A second start that uses the same preferences: initService keeps the stored payload and
		// doesn't make a new one.
		app = Device.start(GameApp.class);
		EzAppUtils.initService();
		assertEquals(payload, payload());
		assertNull(ShopManager.instance.billingHelper);
	}

	@Test
	public void anOwnedPurchaseWithThisPayloadIsRecordedAndGrantedOnce() throws Exception {
		// Runs first so that a payload is stored and payload() returns it, not the empty default,
		// when the purchases below are built.
		EzAppUtils.initService();
		installMarket();
		BillingHelper.addOwnedPurchase(purchase("order-1", "item_08", payload()));
		// addOwnedPurchase keys purchases by sku, so the two purchases need different skus;
		// order-2 carries a payload that is not this app's.
		BillingHelper.addOwnedPurchase(purchase("order-2", "item_09", "someone-else"));
		EzAppUtils.initService();
		assertEquals(1, ShopManager.instance.adStatus);
		finishRenderThread();
		assertEquals("Congratulations, the items you purchased have been received!", ShadowToast.getTextOfLatestToast());
		// Only order-1 is recorded, giving one row and one toast.
		assertEquals(1, records());

		BillingHelper.addOwnedPurchase(purchase("order-1", "item_08", payload()));
		EzAppUtils.initService();
		finishRenderThread();
		// shownToastCount counts every toast in this test, so offering order-1 again granted
		// nothing new.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(1, records());
	}

	@Test
	public void activityResultsGoToBillingUntilTheActivityIsDestroyed() {
		// A second GameApp, built and resumed by Robolectric so that it can be destroyed through
		// the controller.
		ActivityController<GameApp> controller = Robolectric.buildActivity(GameApp.class).setup();
		installMarket();
		EzAppUtils.initService();
		ShopManager shop = ShopManager.instance;
		assertNotNull(shop.billingHelper);
		// BillingHelper.handleActivityResult always returns false, so false is expected both while
		// the helper is set and after it is dropped.
		assertFalse(shop.handleActivityResult(1, 0, null));
		controller.destroy();
		assertNull(shop.billingHelper);
		assertNull(shop.store);
		assertNull(shop.adView);
		assertFalse(shop.handleActivityResult(1, 0, null));
		// Once the activity is destroyed, showing the banner adds nothing and the ad counts as not
		// shown.
		EzAppUtils.showAdTop();
		assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.ad_layout_top)).getChildCount());
		assertFalse(EzAppUtils.isAdShown());
	}

	@Test
	public void signatureHashIsTheBase64Sha1OfTheFirstCertificate() throws Exception {
		MessageDigest sha = MessageDigest.getInstance("SHA-1");
		// Base64.DEFAULT appends a newline, so the 20-byte SHA-1 digest becomes 28 characters plus
		// "\n", and the hash must match that exactly.
		assertEquals(Base64.encodeToString(sha.digest(Device.CERTIFICATE), Base64.DEFAULT), SignatureUtil.getSignatureHash());
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[0];
		// When the package info has no signatures, the hash is the empty string.
		assertEquals("", SignatureUtil.getSignatureHash());
	}
}
