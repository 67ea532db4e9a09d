/*
 * Requests an ad for the ration's key on whatever thread runs it. If the adapter's ad status is
 * then "1", it posts a display runnable to the layout's handler; otherwise it calls
 * rotateThreadedPri.
 */
package com.ralbevik.adapters;

import com.ralbevik.AdViewLayout;
import com.ralbevik.model.AdRation;
import com.ralbevik.util.AdLogger;

class FetchSuizongADRunnable implements Runnable {
	private SuizongInterfaceAdapter suizongADAdapter;
	private AdRation ration;

	public FetchSuizongADRunnable(SuizongInterfaceAdapter adapter, AdRation ration) {
		suizongADAdapter = adapter;
		this.ration = ration;
	}

	@Override
	public void run() {
		AdLogger.log("FetchSuizongADRunnable");
		// If the reference yields null, the run ends without fetching, displaying or rotating.
		AdViewLayout adViewLayout = suizongADAdapter.adViewLayoutReference.get();
		if (adViewLayout != null) {
			suizongADAdapter.requestSuizongAD(adViewLayout, ration.key);
			if (suizongADAdapter.suizongAD.status.equals("1")) {
				adViewLayout.handler.post(new DisplaySuizongADRunnable(suizongADAdapter));
			} else {
				AdLogger.log("FetchSuizongAD failure");
				adViewLayout.rotateThreadedPri(1);
			}
		}
	}
}
