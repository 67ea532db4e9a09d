/*
 * Parses one product-details JSON string into separate fields and keeps the raw text for toString.
 */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails
{
    String itemType;
    String json;
    String productId;
    String type;
    String price;
    String title;

    public SkuDetails(String itemTypeValue, String jsonValue) throws JSONException
    {
        itemType = itemTypeValue;
        json = jsonValue;
        // Malformed JSON throws JSONException here. A missing key comes back from optString as an
        // empty string, so no field is left null.
        JSONObject object = new JSONObject(json);
        productId = object.optString("productId");
        type = object.optString("type");
        price = object.optString("price");
        title = object.optString("title");
        description = object.optString("description");
    }

    public final String toString()
    {
        return "SkuDetails:" + json;
    }

    String description;
}
