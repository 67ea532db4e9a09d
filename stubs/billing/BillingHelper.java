/*
 * Stand-in for the store's billing service (the store can't be had here). It answers unpaid:
 * setup succeeds and nothing is owned, unless a test's own call adds an owned purchase; consuming
 * drops it. Callbacks come at once, on the caller's thread.
 */
package billing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BillingHelper
{
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    private static final PurchaseResult OK = new PurchaseResult(PurchaseResult.RESULT_OK);
    private boolean debug;

    public BillingHelper(Activity activity, String base64PublicKey)
    {
    }

    /** For tests only: the store now reports this purchase as owned. */
    public static void addOwnedPurchase(Purchase purchase)
    {
        owned.put(purchase.getSku(), purchase);
    }

    public final void setDebug(boolean debugValue)
    {
        debug = debugValue;
    }

    public final void startSetup(SetupFinishedListener listener)
    {
        listener.onSetupFinished(OK);
    }

    public final void queryInventory(InventoryListener listener)
    {
        Inventory inventory = new Inventory();
        inventory.purchases.putAll(owned);
        listener.onInventoryLoaded(OK, inventory);
    }

    public final void consume(Purchase purchase, PurchaseFinishedListener listener)
    {
        if(debug)
            Log.d("BillingHelper", "consume " + purchase.getId());
        owned.remove(purchase.getSku());
        listener.onPurchaseFinished(purchase, OK);
    }

    /** No purchase flow is ever started here, so no result is pending. */
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    public final void dispose()
    {
    }
}
