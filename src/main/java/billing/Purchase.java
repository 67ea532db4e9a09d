/*
 * Holds one purchase parsed from the store's JSON: order id, sku, time, state and developer
 * payload. Fields are package-private, so BillingStore reads purchaseState and purchaseTime
 * directly while other callers use the getters.
 */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase
{
    String orderId;
    String sku;
    long purchaseTime;
    int purchaseState;
    String developerPayload;

    /**
     * Reads the store's purchase JSON. A missing key becomes an empty string or 0. JSON that
     * cannot be parsed throws, and no object is built.
     */
    public Purchase(String jsonValue) throws JSONException
    {
        JSONObject object = new JSONObject(jsonValue);
        orderId = object.optString("orderId");
        // The sku is read from the productId key, which is the same column name BillingStore
        // writes it back under.
        sku = object.optString("productId");
        purchaseTime = object.optLong("purchaseTime");
        purchaseState = object.optInt("purchaseState");
        developerPayload = object.optString("developerPayload");
    }

    public final String getId()
    {
        return orderId;
    }

    public final String getSku()
    {
        return sku;
    }

    public final String getDeveloperPayload()
    {
        return developerPayload;
    }
}
