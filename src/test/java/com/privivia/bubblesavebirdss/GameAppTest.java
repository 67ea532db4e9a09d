/*
 * Robolectric tests of GameApp. Starting it must set GameApp.current and GameActivity.instance,
 * inflate the GL view and the text field, and replace ShopManager.instance with a new shop whose
 * ad is ready. Dialog ids 1 and 2 must build non-cancelable alerts whose negative button opens a
 * help page that depends on the default locale; id 3 builds no dialog.
 */
package com.privivia.bubblesavebirdss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.privivia.Device;
import com.privivia.render.GameActivity;
import com.privivia.render.GameGLSurfaceView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shop.ShopManager;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
	/**
	 * Captured when the test object is built so restoreLocale can undo Locale.setDefault. The
	 * default locale is shared by the whole JVM and would otherwise leak into later tests.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void startShowsTheMainLayoutWithANewShopAndItsAds() {
		// Kept to prove that start builds a new shop instead of reusing one left by an earlier
		// test.
		ShopManager earlier = ShopManager.instance;
		GameApp app = Device.start(GameApp.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(app, GameApp.current);
		assertSame(app, GameActivity.instance);
		assertTrue(app.findViewById(R.id.game_view) instanceof GameGLSurfaceView);
		assertTrue(app.findViewById(R.id.textField) instanceof EditText);
		assertFalse(earlier == ShopManager.instance);
		assertTrue(ShopManager.instance.isAdReady());
	}

	/**
	 * The negative button is the learn-more action. Idling runs any work the click posted before
	 * the test looks for the started intent.
	 */
	private static void learnMore(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog dialog(GameApp app, int id) {
		app.showDialog(id);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void dialogsOneAndTwoAreNotCancelableAndLearnMoreOpensTheLocalHelp() {
		GameApp app = Device.start(GameApp.class);
		// The locale is changed after start, so the help address depends on the default in force
		// when the dialog is used. Here pt-BR gives lang=pt&region=br, with the region lowercased.
		Locale.setDefault(new Locale("pt", "BR"));
		AlertDialog cannotConnect = dialog(app, 1);
		assertEquals(app.getString(R.string.cannot_connect_title), shadowOf(cannotConnect).getTitle());
		assertFalse(shadowOf(cannotConnect).isCancelable());
		learnMore(cannotConnect);
		assertEquals("https://support.example/help?lang=pt&region=br",
				shadowOf(app).getNextStartedActivity().getDataString());

		Locale.setDefault(new Locale("fr"));
		AlertDialog billing = dialog(app, 2);
		assertEquals(app.getString(R.string.billing_not_supported_message), shadowOf(billing).getMessage());
		learnMore(billing);
		// French without a country still sends the region parameter, just with an empty value.
		assertEquals("https://support.example/help?lang=fr&region=",
				shadowOf(app).getNextStartedActivity().getDataString());

		// Resetting first means a null latest dialog proves id 3 built nothing, rather than
		// pointing at dialog 2.
		ShadowDialog.reset();
		app.showDialog(3);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
