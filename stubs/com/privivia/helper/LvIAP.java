/*
 * Stand-in for the payment service behind LvAppUtils.onIAP (the service can't be had here). It
 * answers unpaid: nothing is granted. Only a test's own call may set it paid; then the purchase is
 * reported to the game.
 */
package com.privivia.helper;

import android.util.Log;

public class LvIAP {
	private static final String TAG = "LvIAP";
	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean paidValue) {
		paid = paidValue;
	}

	public static void onIAP(int IapId, int GoodId) {
		if (!paid) {
			Log.i(TAG, "unpaid: item " + IapId + " not granted");
			return;
		}
		boolean taken = EzAppUtils.onIAPSuccess(IapId, GoodId);
		Log.i(TAG, "paid: item " + IapId + (taken ? " granted" : " refused by the game"));
	}
}
