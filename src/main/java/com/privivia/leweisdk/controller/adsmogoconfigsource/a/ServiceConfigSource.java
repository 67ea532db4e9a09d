/*
 * Fetches config from the remote service through ServiceConfigLoader and stores the result. It
 * sends the timestamp of the config already in the center's list, or "0" for splash ads, and
 * caches the result under appid + adType + countryCode. Splash data that arrives while
 * splashServiceInTime is still set replaces the list; otherwise it is added. When nothing loads
 * and the list is empty, the refresh passes to the next source.
 */
package com.privivia.leweisdk.controller.adsmogoconfigsource.a;

import com.privivia.leweisdk.controller.adsmogoconfigsource.ConfigSource;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigCenter;
import com.privivia.leweisdk.controller.adsmogoconfigsource.LeweisdkConfigData;
import com.privivia.leweisdk.controller.adsmogoconfigsource.ServiceConfigLoader;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.model.obj.Extra;
import com.privivia.leweisdk.util.L;
import com.privivia.leweisdk.util.LeweisdkUtil;

public final class ServiceConfigSource extends ConfigSource {
	
	public ServiceConfigSource(LeweisdkConfigInterface leweisdkConfigInterface) {
		super(leweisdkConfigInterface);
	}

	@Override
	public void refreshConfig() {
		if (null == configInterface) {

			L.i("AdsMOGO SDK",
					"LeweisdkConfigServiceSource refreshConfig adsMogoConfigInterface is null");
		

			return;
		}

		LeweisdkConfigCenter configCenter = configInterface.getLeweisdkConfigCenter();
		if (null == configCenter) {
			L.e("AdsMOGO SDK", "configCenter is null");
			

			return;
		}
		if (configCenter.adsMogoConfigDataList == null) {

			L.i("AdsMOGO SDK",
					"LeweisdkConfigServiceSource refreshConfig configList is null");


			return;
		}

		// The timestamp stays blank when the list holds no data or its entry has no extra.
		String timeStamp = "";
		if(configCenter.adsMogoConfigDataList.size()>0){
			Extra extra = configCenter.adsMogoConfigDataList.getConfigData(false).getExtra();
			if(extra!=null){
				timeStamp = extra.timestamp;
			}
		}
		
		// 32 is the splash ad type
		if (configCenter.getAdType() == 32) {

			timeStamp = "0";
		}
		L.i("AdsMOGO SDK", "Config timeStamp is :" + timeStamp);

		ServiceConfigLoader configLoader = new ServiceConfigLoader(
				this.configInterface, timeStamp);
		LeweisdkConfigData data = configLoader.loadConfig();
		if (data != null) {
			L.i("AdsMOGO SDK", "LeweisdkConfigCallService configData is not null");
			 String appid = configCenter.getAppid();
		        int adType = configCenter.getAdType();
		        String countryCode=configCenter.getCountryCode();
		        LeweisdkConfigCenter.configCache.put(appid+adType+countryCode,data);
			// Replacement needs all three conditions: splash type 32, the flag not yet cleared by
			// RomTimeoutTask, and data already in the list, e.g. a saved splash config followed by
			// service data within the first second.
			if (configCenter.getAdType() == 32 && LeweisdkUtil.splashServiceInTime && configCenter.adsMogoConfigDataList.size() != 0) {

				L.d("AdsMOGO SDK", "splash getinfo the service");
				configCenter.adsMogoConfigDataList.replaceConfigData(data);
			} else {

				L.d("AdsMOGO SDK", "splash getinfo the rom");
				configCenter.adsMogoConfigDataList.addConfigData(data);
			}
		} else {
			L.i("AdsMOGO SDK", "LeweisdkConfigCallService configData is null");
			// A failed load falls through only when nothing is listed yet, so data added by
			// earlier sources stays in use.
			if(configCenter.adsMogoConfigDataList.size()<=0){
				nextSource.refreshConfig();
			}
		}
	}
}
