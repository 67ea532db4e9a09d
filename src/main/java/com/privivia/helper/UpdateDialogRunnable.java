/*
 * Shows the update prompt when run: an AlertDialog with fixed English text, an OK button that
 * opens the stored URL through the market or the web, and a Cancel button that only closes it.
 */
package com.privivia.helper;

import android.app.AlertDialog;

import com.privivia.render.GameActivity;

final class UpdateDialogRunnable implements Runnable {
	private final boolean useMarket;
	private final String url;

	UpdateDialogRunnable(boolean useMarket, String url) {
		this.useMarket = useMarket;
		this.url = url;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(GameActivity.instance).setTitle("Game Update").setMessage("A new version of this game is available, please update!").setPositiveButton("OK", new UpdateOkListener(this, useMarket, url)).setNegativeButton("Cancel", new UpdateCancelListener(this)).create().show();
	}
}
