/*
 * Starts an ACTION_VIEW intent for a fixed address from GameActivity.instance. That activity must
 * therefore exist when run is called, and the call must happen on the UI thread.
 */
package com.privivia.helper;

import android.content.Intent;
import android.net.Uri;

import com.privivia.render.GameActivity;

/**
 * Opens the given address in whatever app views it. It must run on the UI thread.
 */
class WebUrlRunnable implements Runnable {
	private final String url;

	WebUrlRunnable(String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		// Uri.parse does not check the address, so a malformed one fails only when startActivity
		// finds no handler.
		GameActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
