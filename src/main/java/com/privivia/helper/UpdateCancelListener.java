/*
 * Handles the update dialog's Cancel button by doing nothing beyond the dialog's own dismissal.
 */
package com.privivia.helper;

import android.content.DialogInterface;

final class UpdateCancelListener implements android.content.DialogInterface.OnClickListener {
	final UpdateDialogRunnable owner;

	UpdateCancelListener(UpdateDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
