package com.privivia.helper;

import android.content.Intent;
import android.net.Uri;

import com.privivia.render.GameActivity;

/**
 * Opens the market page of the given package id. It must run on the UI thread.
 */
final class MarketUrlRunnable implements Runnable {
	private final String append;

	MarketUrlRunnable(String append) {
		this.append = append;
	}

	@Override
	public final void run() {
		GameActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + append)));
	}
}
