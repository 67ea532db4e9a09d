/*
 * Logs its own name, then calls the adapter's displaySuizongAD, packaged as a Runnable so a fetch
 * step can post it to the layout's handler.
 */
package com.ralbevik.adapters;

import com.ralbevik.util.AdLogger;

class DisplaySuizongADRunnable implements Runnable {
	private SuizongInterfaceAdapter suizongADAdapter;

	public DisplaySuizongADRunnable(SuizongInterfaceAdapter adapter) {
		suizongADAdapter = adapter;
	}

	@Override
	public void run() {
		AdLogger.log("DisplaySuizongADRunnable");
		suizongADAdapter.displaySuizongAD();
	}
}
