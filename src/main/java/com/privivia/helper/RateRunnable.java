/*
 * Opens a rating URL through the market path, then records an app_rate analytics event, in that
 * order.
 */
package com.privivia.helper;

import com.privivia.render.GameActivity;
import com.mobclick.android.MobclickAgent;

final class RateRunnable implements Runnable {
	private final String url;

	RateRunnable(String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		EzAppUtils.invokeURLOnMarket(url);
		MobclickAgent.onEvent(GameActivity.instance, "app_rate");
	}
}
