package com.privivia.helper;

/**
 * Opens the market page of the given package id. It must run on the UI thread.
 */
final class MarketUrlRunnable extends WebUrlRunnable {
	MarketUrlRunnable(String append) {
		super("market://details?id=" + append);
	}
}
