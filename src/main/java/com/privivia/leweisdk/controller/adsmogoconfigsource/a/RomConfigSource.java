/*
 * Serves config saved on the device through ConfigDataStore, as one link in a chain of sources. On
 * a miss it clears LeweisdkUtil.hasRomConfig and passes the refresh to the next source. On a hit
 * it sets the flag, adds the saved data to the center's list, caches it under appid + adType +
 * countryCode, and schedules a RomRefreshRunnable that still refreshes from the next source. For
 * splash ads it also arms a one-second RomTimeoutTask that clears
 * LeweisdkUtil.splashServiceInTime.
 */
package com.privivia.leweisdk.controller.adsmogoconfigsource.a;

import android.app.Activity;

import com.privivia.leweisdk.adp.ConfigDataStore;
import com.privivia.leweisdk.controller.adsmogoconfigsource.ConfigSource;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigData;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.util.L;
import com.privivia.leweisdk.util.LeweisdkUtil;
import com.privivia.leweisdk.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class RomConfigSource extends ConfigSource {

	  /**
	   * Package-visible so RomTimeoutTask can cancel it from its run method; a new timer is
	   * created on each splash hit.
	   */
	  Timer refreshTimer;
	  private TimerTask refreshTask = null;

	    public RomConfigSource(LeweisdkConfigInterface adsMogoConfigInterface) {
	        super(adsMogoConfigInterface);
	    }

		@Override
		public void refreshConfig() {
			
			if(null==configInterface){
				L.i("AdsMOGO SDK", "LeweisdkConfigRomSourceFast refreshConfig adsMogoConfigInterface is null");
			
				return;
			}
			LeweisdkConfigCenter configCenter = configInterface.getLeweisdkConfigCenter();
			if(null==configCenter){
				L.e("AdsMOGO SDK", "configCenter is null");
				
				return;
			}
			if(configCenter.adsMogoConfigDataList==null){
				L.i("AdsMOGO SDK", "LeweisdkConfigRomSourceFast refreshConfig adsMogoConfigDataList is null");
				return;
			}
		

				WeakReference<Activity> weakReference = configInterface.getActivityReference();
		        if (weakReference == null) {
		        	 L.e("AdsMOGO SDK", "weakReference is null");
		            return;
		        } 
		        Activity activity = weakReference.get();
		        
		        if(activity == null){
		        	L.i("AdsMOGO SDK", "LeweisdkConfigRomSourceFast refreshConfig adsMogoLayout is null");
		        	return;
		        }
				
			    String appid = configCenter.getAppid();
			        int adType = configCenter.getAdType();
			        String countryCode=configCenter.getCountryCode();

                // The ad type is passed as a string, matching how OfflineFileConfigSource saves
                // it, e.g. adType 32 becomes "32".
                LeweisdkConfigData rom = ConfigDataStore.loadConfigData(activity, appid, adType+"",countryCode);

			       
			        
				if(rom==null) {
					L.i("AdsMOGO SDK", "rom is null");
					LeweisdkUtil.hasRomConfig = false;
					if (nextSource != null) {
						nextSource.refreshConfig();
					}
				} else {
					LeweisdkUtil.hasRomConfig = true;
					
					// 32 is the splash ad type
					if(configCenter.getAdType() == 32 ){

						// After 1000 ms the task clears splashServiceInTime; ServiceConfigSource
						// replaces the list with fresh splash data only while that flag is still
						// true.
						refreshTask = new RomTimeoutTask(this);
						refreshTimer = new Timer();
						refreshTimer.schedule(refreshTask, 1000);

					
					}
					L.i("AdsMOGO SDK", "rom not is null");
					configCenter.adsMogoConfigDataList.addConfigData(rom);
					
					 LeweisdkConfigCenter.configCache.put(appid+adType+countryCode,rom);
					// With zero delay the saved data is used first while the next source still
					// runs to fetch newer config; without a scheduler no follow-up refresh
					// happens.
					TaskScheduler scheduler = configInterface.getScheduler();
					if (scheduler != null) {
						scheduler.schedule(new RomRefreshRunnable(this, rom.getExtra().timestamp, this), 
									0, TimeUnit.SECONDS);
					}
			}
		}

	}
