/*
 * Records an analytics event with both a key and a value through MobclickAgent, against the game
 * activity, when run.
 */
package com.privivia.helper;

import com.privivia.render.GameActivity;
import com.mobclick.android.MobclickAgent;

final class UmengEventRunnable implements Runnable {
	private final String value;
	private final String key;

	UmengEventRunnable(String key, String value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public final void run() {
		MobclickAgent.onEvent(GameActivity.instance, key, value);
	}
}
