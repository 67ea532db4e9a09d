package billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Local store for purchase records in "purchase.db"; schema version 1 is the only version this
 * helper declares.
 */
final class PurchaseDatabase extends SQLiteOpenHelper
{
    final BillingStore store;

    public PurchaseDatabase(BillingStore billingStore, Context context)
    {
        super(context, "purchase.db", null, 1);
        store = billingStore;
    }

    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL("CREATE TABLE record(_id TEXT PRIMARY KEY, state INTEGER, productId TEXT, purchaseTime INTEGER)");
    }

    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        // At version 1 there is nothing to migrate. Any other target drops the table, so every
        // stored record is lost.
        if(j == 1) {
            return;
        } else {
            Log.w("PurchaseDatabase", (new StringBuilder()).append("Database upgrade from old: ").append(i).append(" to: ").append(j).toString());
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS record");
            sqlitedatabase.execSQL("CREATE TABLE record(_id TEXT PRIMARY KEY, state INTEGER, productId TEXT, purchaseTime INTEGER)");
            return;
        }
    }
}
