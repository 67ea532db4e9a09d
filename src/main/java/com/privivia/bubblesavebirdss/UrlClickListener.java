/*
 * Opens a fixed URI with ACTION_VIEW, started from the GameApp it was given, when its dialog
 * button is pressed.
 */
package com.privivia.bubblesavebirdss;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UrlClickListener implements DialogInterface.OnClickListener {
	private final Uri uri;
	final GameApp activity;
	UrlClickListener(GameApp activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so any button wired here opens the same URI.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);
	}
}
