/*
 * Records a key-only analytics event through MobclickAgent against the game activity when run.
 */
package com.privivia.helper;

import com.privivia.render.GameActivity;
import com.mobclick.android.MobclickAgent;

final class UmengMsgRunnable implements Runnable {
	private final String key;

	UmengMsgRunnable(String key) {
		this.key = key;
	}

	@Override
	public final void run() {
		MobclickAgent.onEvent(GameActivity.instance, key);
	}
}
