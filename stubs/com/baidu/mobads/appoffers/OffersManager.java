/*
 * Stand-in for the points wall (the offers service can't be had here). The balance is kept in the
 * app's shared preferences file "offers_points" and starts at 0; the wall is a plain placeholder
 * that earns nothing. Only a test's own call adds points.
 */
package com.baidu.mobads.appoffers;

import android.content.Context;
import android.content.SharedPreferences;

import ads.PlaceholderAd;

public class OffersManager {
	private static final String POINTS = "points";

	private static SharedPreferences balance(Context context) {
		return context.getSharedPreferences("offers_points", Context.MODE_PRIVATE);
	}

	public static int getPoints(Context context) {
		return balance(context).getInt(POINTS, 0);
	}

	public static void subPoints(Context context, int points) {
		balance(context).edit().putInt(POINTS, getPoints(context) - points).commit();
	}

	/** For tests only: points earned on the wall. */
	public static void addPoints(Context context, int points) {
		balance(context).edit().putInt(POINTS, getPoints(context) + points).commit();
	}

	public static void showOffers(Context context) {
		PlaceholderAd.show(context, "Offers", null);
	}
}
