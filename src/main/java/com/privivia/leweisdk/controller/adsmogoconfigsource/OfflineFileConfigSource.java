/*
 * Loads ad configuration bundled in the app's assets as "<appid>.config", as one source in a chain
 * of config sources. refreshConfig checks the interface, activity and config center, opens the
 * asset, reads it to text with readStreamToString and hands it to parseOfflineConfigurationString.
 * The parser picks one JSON section by ad type and country code, parses it into config data,
 * stores it in the shared static cache and the center's data list, and saves the raw section
 * through ConfigDataStore. A missing asset ends the refresh with a verbose log, and this source
 * never calls a next source itself.
 */
package com.privivia.leweisdk.controller.adsmogoconfigsource;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.privivia.leweisdk.adp.ConfigDataStore;
import com.privivia.leweisdk.itl.LeweisdkConfigInterface;
import com.privivia.leweisdk.util.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineFileConfigSource extends ConfigSource {

    public OfflineFileConfigSource(LeweisdkConfigInterface adsMogoConfigInterface) {
        super(adsMogoConfigInterface);
    }

    /**
     * Reads the whole stream line by line and rejoins the lines with "\n", so a non-empty result
     * always ends in a newline. Returns null on a read error, and also when closing fails, even
     * after a successful read; the stream is closed in the finally block either way.
     */
    private static String readStreamToString(InputStream inputStream) {
        String result = null;

       BufferedReader reader=null;
        StringBuilder builder = null;
        try {
          // 8 * 1024 gives an 8192-character buffer; without a charset argument the reader decodes
          // with the platform default charset.
          reader= new BufferedReader( new InputStreamReader(inputStream), 8 * 1024);
          builder = new StringBuilder();
            String bufferString;

            while ((bufferString = reader.readLine()) != null) {
                builder.append(bufferString + "\n");
            }
            result = builder.toString();
        } catch (IOException e) {
            L.e("AdsMOGO SDK", "Caught IOException in convertStreamToString()", e);
            result = null;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                L.e("AdsMOGO SDK", "Caught IOException in convertStreamToString()", e);
                return null;
            }
        }
        return result;
    }

    @Override
    public final void refreshConfig() {
    	 // The activity is held only weakly and may already be collected, so each piece is checked
    	 // in turn and any missing one ends the refresh with just a log line.
    	 try{
            L.v("AdsMOGO SDK", "read Offline File");
     
            if(null==configInterface){
            	L.i("AdsMOGO SDK", "LeweisdkConfigSourceOfflineFile refreshConfig adsMogoConfigInterface is null");
            	  return;
            
            }
            WeakReference<Activity> weakReference = configInterface.getActivityReference();
            if (weakReference == null) {
            	   L.e("AdsMOGO SDK", "weakReference is null");
            	return;
            } 
            Activity activity = weakReference.get();
          
            if (activity == null) {
            	 L.e("AdsMOGO SDK", "activity is null");
            	return;
            } 
            LeweisdkConfigCenter configCenter = configInterface.getLeweisdkConfigCenter();
            if (configCenter == null) {
            	 L.e("AdsMOGO SDK", "configCenter is null");
                return;
            }

            String appid = configCenter.getAppid();
            int adType = configCenter.getAdType();
           
            AssetManager assetManager = activity.getAssets();
            // The asset name is the app id plus ".config", e.g. appid "abc" opens "abc.config"; a
            // missing asset throws IOException, which is caught below and leaves the cache and
            // list untouched.
            InputStream inputStream = assetManager.open(appid + ".config");
            String responseString = readStreamToString(inputStream);
            parseOfflineConfigurationString(responseString, appid, adType);
    	} catch (IOException e) {
            L.v("AdsMOGO SDK", "No Offline File");
        }
      
    } 
       
    /**
     * Repeats refreshConfig's null checks because it needs the activity again to save the section.
     * Ad type 6 selects a "fullscreen_" key and every other type a "banner_" key; country code
     * "cn" in any letter case adds "cn", any other code adds "en". A missing section throws
     * JSONException and a null country code throws NullPointerException; both are logged and
     * nothing is cached or saved.
     */
    private void parseOfflineConfigurationString(String response, String appid, int adType) {
        try{
        	
        if(null==configInterface){
        	L.i("AdsMOGO SDK", "LeweisdkConfigSourceOfflineFile parseOfflineConfigurationString adsMogoConfigInterface is null");
        	return;
        }
        WeakReference<Activity> weakReference = configInterface.getActivityReference();
        if (weakReference == null) {
        	 L.e("AdsMOGO SDK", "weakReference is null");
            return;
        }
        Activity activity = weakReference.get();
        if (activity == null) {
        	 L.e("AdsMOGO SDK", "activity is null");
        	return;
        }
        LeweisdkConfigCenter configCenter = configInterface.getLeweisdkConfigCenter();
        if(configCenter == null){ 
        	 L.e("AdsMOGO SDK", "configCenter is null");
        	return;
        } 
        
        JSONObject extraJSONObject = null;

                JSONObject jSonObject = new JSONObject(response);
                String countryCode = configCenter.getCountryCode();
                // 6 is the fullscreen ad type
                if(adType==6){
                	if(countryCode.equalsIgnoreCase("cn"))
                		extraJSONObject =  jSonObject.getJSONObject("fullscreen_cn");
                	else
                		extraJSONObject =  jSonObject.getJSONObject("fullscreen_en");
                }
                else{
                	if(countryCode.equalsIgnoreCase("cn"))
                		extraJSONObject =  jSonObject.getJSONObject("banner_cn");
                	else
                		extraJSONObject =  jSonObject.getJSONObject("banner_en");
                }
                        if (!TextUtils.isEmpty(extraJSONObject.toString())) {
                        	// Parsed data is cached under appid + adType + countryCode, e.g. "abc"
                        	// + 6 + "cn" gives "abc6cn", the same key RamConfigSource and
                        	// RomConfigSource look up.
                        	LeweisdkConfigData data = ConfigDataStore.parseConfigData(extraJSONObject.toString(),countryCode);
                            if (data != null) {
                                LeweisdkConfigCenter.configCache.put(appid+adType+countryCode,data);
                            	configCenter.adsMogoConfigDataList.addConfigData(data);
                            }

                            // The raw section is saved even when parsing returned null; the ad
                            // type is passed as a string, e.g. 6 becomes "6".
                            ConfigDataStore.saveConfigData(activity, appid, adType+"", countryCode, extraJSONObject.toString());
                        }

        } catch (JSONException e) {
            L.e("AdsMOGO SDK", "Unable to parse response from JSON. This may or may not be fatal.", e);
        } catch (NullPointerException e) {
            L.e("AdsMOGO SDK", "Unable to parse response from JSON. This may or may not be fatal.", e);
        }
    }
}
