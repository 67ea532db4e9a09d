/*
 * Runnable scheduled by RomConfigSource after a saved-config hit; it forwards the refresh to that
 * source's next source, read at run time, when one is set.
 */
package com.privivia.leweisdk.controller.adsmogoconfigsource.a;

import com.privivia.leweisdk.util.L;

final class RomRefreshRunnable implements Runnable {
	private RomConfigSource romSource;

	public RomRefreshRunnable(RomConfigSource romConfigSource,
			String timestamp, RomConfigSource romSource) {
		this.romSource = romSource;
	}

	@Override
	public void run() {
			
			L.i("AdsMOGO SDK", "Runnable call service");
			if (romSource.nextSource != null) {
				romSource.nextSource.refreshConfig();
			}
		

	}

}
