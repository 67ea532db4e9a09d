/*
 * Initializes the shop on the UI thread with the current GameApp activity.
 */
package com.privivia.helper;

import com.privivia.bubblesavebirdss.GameApp;

import shop.ShopManager;

final class InitServiceRunnable implements Runnable {

	@Override
	public final void run() {
		ShopManager.instance.initShop(GameApp.current);
	}
}
