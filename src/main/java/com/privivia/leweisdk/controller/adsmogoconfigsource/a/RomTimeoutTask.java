/*
 * Timer task armed for splash ads one second after a saved-config hit; it clears
 * LeweisdkUtil.splashServiceInTime and cancels the source's timer.
 */
package com.privivia.leweisdk.controller.adsmogoconfigsource.a;

import com.privivia.leweisdk.util.LeweisdkUtil;

import java.util.TimerTask;

final class RomTimeoutTask extends TimerTask {
	private RomConfigSource romSource;
	


	RomTimeoutTask(RomConfigSource romSource) {
		this.romSource = romSource;
	}

	@Override
	public void run() {
		
 
		LeweisdkUtil.splashServiceInTime = false;
		this.romSource.refreshTimer.cancel();
		
			

		

	}

}
