/*
 * Serves config from the shared static in-memory cache, keyed by app id + ad type + country code.
 * On a hit it adds the cached data to the center's list and drops its next source, so later
 * refreshes on this instance stop here. On a miss it passes the refresh to the next source, if one
 * is set.
 */
package com.privivia.leweisdk.controller.adsmogoconfigsource.a;

import com.privivia.leweisdk.controller.adsmogoconfigsource.ConfigSource;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigData;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.util.L;

public final class RamConfigSource extends ConfigSource {

    public RamConfigSource(LeweisdkConfigInterface adsMogoConfigInterface) {
        super(adsMogoConfigInterface);
    }

	@Override
	public void refreshConfig() {
		
		if(null==configInterface){
			L.i("AdsMOGO SDK", "LeweisdkConfigRamSourceFast refreshConfig adsMogoLayout is null");
			return;
		}
		LeweisdkConfigCenter configCenter = configInterface.getLeweisdkConfigCenter();
		if(null==configCenter){
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
			LeweisdkConfigData ram = null;
			// The size check only skips the key lookup when the cache is empty; an empty cache is
			// handled as a miss.
			if (LeweisdkConfigCenter.configCache.size() > 0) {
			        L.i("AdsMOGO SDK", "ramConfig size > 0");
			        String appid = configCenter.getAppid();
			        int adType = configCenter.getAdType();
			        String countryCode=configCenter.getCountryCode();
			        ram = LeweisdkConfigCenter.configCache.get(appid+adType+countryCode);
			}
			if(ram == null){
				  L.i("AdsMOGO SDK", "ram is null");
				if (nextSource != null){
					nextSource.refreshConfig();
				}
			} else {

				L.i("AdsMOGO SDK", "ram is not null");
				if(configCenter.adsMogoConfigDataList==null){
					return;
				}
				configCenter.adsMogoConfigDataList.addConfigData(ram);
				// Clearing the link means this instance never falls through again, even if a later
				// cache lookup misses.
				nextSource = null;

			
			}
		
	}
}
