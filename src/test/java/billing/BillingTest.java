/*
 * Robolectric tests for two billing pieces: SkuDetails reading store JSON, and PurchaseDatabase's
 * upgrade rule for the record table. Both run on Robolectric's SQLite and JSON implementations.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@Test
	public void skuDetailsReadMissingKeysAsEmptyAndRejectBadJson() throws Exception {
		// Only productId and price are given, so every other field must read as an empty string
		// rather than throw.
		SkuDetails details = new SkuDetails("inapp", "{\"productId\":\"hammerx6\",\"price\":\"$0.99\"}");
		assertEquals("hammerx6", details.productId);
		assertEquals("$0.99", details.price);
		assertEquals("", details.title);
		// toString appends the raw JSON unchanged, so the expected text keeps the input's key
		// order and spacing.
		assertEquals("SkuDetails:{\"productId\":\"hammerx6\",\"price\":\"$0.99\"}", details.toString());
		try {
			new SkuDetails("inapp", "not json");
			// Reaching this line means no exception was thrown, which fails the test.
			throw new AssertionError("bad JSON was accepted");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void purchaseDatabaseCreatesRecordAndAnUpgradePastOneRecreatesIt() {
		// A null owner is passed because only the table helper is exercised here, without a
		// BillingStore.
		PurchaseDatabase database = new PurchaseDatabase(null, RuntimeEnvironment.getApplication());
		SQLiteDatabase db = database.getWritableDatabase();
		ContentValues row = new ContentValues();
		row.put("_id", "order-1");
		db.insert("record", null, row);
		// With equal old and new versions the row must survive, so a no-op upgrade keeps existing
		// grants.
		database.onUpgrade(db, 1, 1);
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "record"));
		// Upgrading from 1 to 2 drops and recreates record. The table becomes empty, but the
		// connection stays usable.
		database.onUpgrade(db, 1, 2);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "record"));
		assertTrue(db.isOpen());
		database.close();
	}
}
