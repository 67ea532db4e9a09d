/*
 * Creates and upgrades the SQLite schema for purchases: one record table keyed by a text _id, with
 * state, productId and purchaseTime columns. The BillingStore passed in is kept in store, but none
 * of the helper's methods read it.
 */
package billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

final class PurchaseDatabase extends SQLiteOpenHelper
{
    final BillingStore store;

    public PurchaseDatabase(BillingStore billingStore, Context context)
    {
        // Schema version 1; raising this number makes the framework call onUpgrade on databases
        // that already exist.
        super(context, "purchase.db", null, 1);
        store = billingStore;
    }

    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE record(_id TEXT PRIMARY KEY, state INTEGER, productId TEXT, purchaseTime INTEGER)");
    }

    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        // Version 1 needs no migration. Any other target version drops the table, which discards
        // its rows, and recreates it empty.
        if(newVersion == 1) {
            return;
        } else {
            Log.w("PurchaseDatabase", "Database upgrade from old: " + oldVersion + " to: " + newVersion);
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS record");
            sqlitedatabase.execSQL("CREATE TABLE record(_id TEXT PRIMARY KEY, state INTEGER, productId TEXT, purchaseTime INTEGER)");
            return;
        }
    }
}
