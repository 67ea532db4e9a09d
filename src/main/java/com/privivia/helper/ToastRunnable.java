/*
 * Shows a short toast with its stored message in the game activity when run.
 */
package com.privivia.helper;

import android.widget.Toast;

import com.privivia.render.GameActivity;

final class ToastRunnable implements Runnable {
	private final String msg;

	ToastRunnable(String msg) {
		this.msg = msg;
	}

	@Override
	public final void run() {
		Toast.makeText(GameActivity.instance, msg, Toast.LENGTH_SHORT).show();
	}
}
