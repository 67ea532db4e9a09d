/*
 * Carries an item id and price point onto the UI thread and starts the purchase there through
 * ShopManager.
 */
package com.privivia.helper;

import shop.ShopManager;

final class IapRunnable implements Runnable {
	private final int pricePointId;
	private final int itemId;

	IapRunnable(int itemId, int pricePointId) {
		this.itemId = itemId;
		this.pricePointId = pricePointId;
	}

	@Override
	public final void run() {
		ShopManager.instance.purchaseBooster(itemId, pricePointId);
	}
}
