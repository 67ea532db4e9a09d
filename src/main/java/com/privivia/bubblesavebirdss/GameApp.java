/*
 * Hosts the game as an activity: it loads the native library when the class loads, records itself
 * in a static field, connects the layout's GL view to its text field, and creates the shared
 * ShopManager. ShopManager.instance is assigned in onCreate and used again in onActivityResult and
 * onDestroy, so those callbacks rely on onCreate having run. Dialogs 1 and 2 are built on demand,
 * each with an OK button and a button that opens a help page.
 */
package com.privivia.bubblesavebirdss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.privivia.render.GameActivity;
import com.privivia.render.GameGLSurfaceView;

import shop.ShopManager;

import java.util.Locale;

public class GameApp extends GameActivity {
	static {
		// Runs once, when the class is first loaded, so native methods called later can bind to
		// this library.
		System.loadLibrary("leweigame");
	}
	/**
	 * Set by the constructor, so the most recently created GameApp wins; nothing here clears it
	 * when the activity is destroyed.
	 */
	public static GameApp current;
	public GameApp() {
		current = this;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each result goes to the shop first, then to the superclass.
		ShopManager.instance.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameApp.super.setPackageName(getApplication().getPackageName());
		setContentView(R.layout.main);
		// Both views come from R.layout.main, so setContentView must run before these lookups or
		// findViewById returns null.
		GameGLSurfaceView glView = (GameGLSurfaceView) this.findViewById(R.id.game_view);
		EditText textField = (EditText) findViewById(R.id.textField);
		glView.setTextField(textField);
		setGLView(glView);
		// Each creation of the activity replaces any earlier ShopManager, and ads are started
		// right after.
		ShopManager.instance = new ShopManager();
		ShopManager.instance.initAds(this);
	}

	private Dialog buildDialog(int titleRes, int messageRes) {
		String url = getString(R.string.help_url);
		// Both placeholders are filled from the device locale, lowercased: with locale en_US, a
		// URL holding %lang% and %region% gets en and us.
		if (url.contains("%lang%") || url.contains("%region%")) {
			Locale locale = Locale.getDefault();
			String code = locale.getLanguage().toLowerCase();
			String region = locale.getCountry().toLowerCase();
			url = url.replace("%lang%", code).replace("%region%", region);
		}
		final Uri uri = Uri.parse(url);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the dialog closes only through OK, which has no listener and just
		// dismisses, or through learn-more, which opens the URI.
		builder.setTitle(titleRes).setIcon(android.R.drawable.stat_sys_warning).setMessage(messageRes)
		                .setCancelable(false).setPositiveButton(android.R.string.ok, null)
		                .setNegativeButton(R.string.learn_more, new UrlClickListener(this, uri));
		return builder.create();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids other than 1 and 2 return null.
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = buildDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
			break;
		case 2:
			dialog = buildDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release uses the ShopManager created in onCreate and comes after super.onDestroy.
		ShopManager.instance.release(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
