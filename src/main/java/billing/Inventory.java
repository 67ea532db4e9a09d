/*
 * Holds the owned purchases, keyed by sku. The map is package-private, so billing code fills it
 * and other callers read it only through getPurchase.
 */
package billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, by sku.
 */
public final class Inventory
{
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /**
     * Returns null when the sku is not owned.
     */
    public final Purchase getPurchase(String sku)
    {
        return purchases.get(sku);
    }
}
