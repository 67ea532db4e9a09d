/*
 * Records each granted purchase as one row of PurchaseDatabase's record table, keyed by order id,
 * so an order is granted at most once. The constructor opens the database helper. addPurchase
 * copies id, state, sku and time into a row and reports whether that row was new. close releases
 * the helper.
 */
package billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Records granted purchases in PurchaseDatabase's record table, one row a purchase id, so that an
 * order is granted once.
 */
public final class BillingStore
{
    private final PurchaseDatabase database;

    public BillingStore(Context context)
    {
        database = new PurchaseDatabase(this, context);
    }

    /**
     * Returns true when the purchase is recorded now, false when its id was recorded before.
     */
    public final boolean addPurchase(Purchase purchase)
    {
        ContentValues values = new ContentValues();
        values.put("_id", purchase.getId());
        values.put("state", purchase.purchaseState);
        values.put("productId", purchase.getSku());
        values.put("purchaseTime", purchase.purchaseTime);
        // insertWithOnConflict returns -1 when CONFLICT_IGNORE skips a row whose _id already
        // exists. Adding order "A" twice therefore returns true and then false.
        return database.getWritableDatabase().insertWithOnConflict("record", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public final void close()
    {
        database.close();
    }
}
