/*
 * Shop and ad controller. initShop sets up the item tables, a persistent random developer payload,
 * the purchase store and, when a market is present, the billing helper. The helper's setup
 * callback leads to an inventory query, then consume, then grant, through the listener objects
 * built in the constructor. Those handler classes read this object's package-private fields
 * directly, so billingHelper, store and itemIds must be set before callbacks arrive. Boosters are
 * bought with OffersManager points instead. Ad methods forward to AdLayout on the UI thread once
 * initAds has run, and release tears down both ads and billing.
 */
package shop;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;

import com.baidu.mobads.appoffers.OffersManager;
import com.privivia.helper.EzAppUtils;
import com.privivia.bubblesavebirdss.R;
import com.privivia.render.GameActivity;

import ads.AdLayout;
import billing.BillingHelper;
import billing.BillingStore;
import billing.InventoryListener;
import billing.Purchase;
import billing.PurchaseFinishedListener;
import billing.PurchaseUpdateListener;

import java.security.SecureRandom;
import java.util.Random;

public final class ShopManager
{

    public ShopManager()
    {
        adView = null;
        // adStatus stays -1 until SetupFinishedHandler sets it to 0 or 1.
        adStatus = -1;
        // The listeners are created once and shared. Each holds this instance and reads its fields
        // when it is called.
        inventoryListener = new InventoryHandler(this);
        purchaseFinishedListener = new PurchaseFinishedHandler(this);
        purchaseUpdateListener = new PurchaseUpdateHandler(this);
    }

    /**
     * Linear search over itemIds that returns -1 for unknown ids, including null. itemIds is null
     * until initShop runs, so a call before then throws.
     */
    int indexOfItem(String s)
    {
        int i = 0;
        while(i < itemIds.length)
        {
            if(itemIds[i].equals(s))
                return i;
            i++;
        }
        return -1;
    }

    /**
     * Does nothing before initAds or after release. Otherwise it posts a ShowTopAdTask to the UI
     * thread.
     */
    public final void showTopAd()
    {
        if(adView == null)
        return;
        else
            GameActivity.instance.runOnUiThread(new ShowTopAdTask(this));
    }

    /**
     * Spends points for booster index i, for example 50 points for index 7. On success it reports
     * through onIAPSuccess; otherwise it opens the offers screen. The argument j is not read.
     */
    public final void purchaseBooster(int i, int j)
    {
        Log.e("levgame f b a", "levgame f b a");
        // k is 0 when the points were deducted and -1 when the balance was too low.
        int k = buyBooster(GameActivity.instance , i);
        if(k >= 0)
            EzAppUtils.onIAPSuccess(i, 0);
        else
            OffersManager.showOffers(GameActivity.instance);
    }

    public final void initAds(Activity activity)
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Passes the screen's width and height in pixels to AdLayout, together with the top and
        // bottom container view ids.
        adView = new AdLayout(activity, EzAppUtils.getAID(), R.id.ad_layout_top, R.id.ad_layout_bottom, displaymetrics.widthPixels, displaymetrics.heightPixels, 0);
    }

    /**
     * s is a SKU matched against itemIds and s1 is the purchase id. Unknown SKUs are ignored;
     * known ones are granted on the render thread.
     */
    public final void grantItem(String s, String s1)
    {
        int i = indexOfItem(s);
        if(i != -1)
            GameActivity.instance.runOnRenderThread(new GrantItemTask(this, i, s1));
    }

    /**
     * Returns false when billing was never created or has been released. Otherwise the helper
     * decides whether the result was its own.
     */
    public final boolean handleActivityResult(int i, int j, Intent intent)
    {
        if(billingHelper == null)
            return false;
        else
            return billingHelper.handleActivityResult(i, j, intent);
    }

    final boolean isDeveloperPayloadMatch(Purchase purchase)
    {
        // Compares against the payload loaded in initShop. developerPayload is null before that,
        // which makes this call throw.
        return developerPayload.equals(purchase.getDeveloperPayload());
    }

    public final void showBottomAd()
    {
        if(adView == null)
        return;
        else
            GameActivity.instance.runOnUiThread(new ShowBottomAdTask(this));
    }

    public final void initShop(Activity activity)
    {
        // itemIds are the SKUs used for lookups. productIds and prices follow the same index order
        // with 24 entries each, but this class never reads them.
        itemIds = (new String[] {
                "item_00", "item_01", "item_02", "item_03", "item_04", "item_05", "item_06", "item_07", "item_08", "item_09",
                "item_10", "item_11", "item_12", "item_13", "item_14", "item_15", "item_16", "item_17", "item_18", "item_19",
                "item_20", "item_21", "item_22", "item_23"
        });
        productIds = (new String[] {
                "hammerx6", "hammerx40", "hammerx100", "penx3", "penx20", "penx50", "colormatchx3", "colormatchx20", "colormatchx50", "linex3",
                "linex20", "linex50", "rainbowx3", "rainbowx20", "rainbowx50", "bombx3", "bombx20", "bombx50", "extra_9_movesx3", "extra_9_movesx20",
                "extra_9_movesx50", "skip_levelx3", "skip_levelx20", "skip_levelx50"
        });
        // Prices are doubles, so 0.99 is held as its nearest binary approximation.
        prices = (new double[] {
                0.98999999999999999D, 4.9900000000000002D, 9.9900000000000002D, 0.98999999999999999D, 4.9900000000000002D, 9.9900000000000002D, 1.99D, 9.9900000000000002D, 19.989999999999998D, 0.98999999999999999D,
                4.9900000000000002D, 9.9900000000000002D, 0.98999999999999999D, 4.9900000000000002D, 9.9900000000000002D, 0.98999999999999999D, 4.9900000000000002D, 9.9900000000000002D, 0.98999999999999999D, 4.9900000000000002D,
                9.9900000000000002D, 1.99D, 9.9900000000000002D, 19.989999999999998D
        });
        // Mode 0 is MODE_PRIVATE. Activity preferences persist across launches, so the payload is
        // generated only once.
        SharedPreferences sharedpreferences = activity.getPreferences(0);
        developerPayload = sharedpreferences.getString("DeveloperPayload", "");
        // Generates 12 to 17 characters, because nextInt(6) yields 0 to 5 and is added to 12. Each
        // character is drawn from 36 lowercase letters and digits.
        if(developerPayload == null || developerPayload.length() == 0)
        {
            Random random = new SecureRandom();
            int i = 12 + random.nextInt(6);
            StringBuffer stringbuffer = new StringBuffer();
            for(int k = 0; k < i; k++)
            {
                String s = "abcdefghijklmnopqrstuvwxyz0123456789";
                stringbuffer.append(s.charAt(random.nextInt(s.length())));
            }

            developerPayload = stringbuffer.toString();
            android.content.SharedPreferences.Editor editor1 = sharedpreferences.edit();
            editor1.putString("DeveloperPayload", developerPayload);
            // commit writes synchronously, so the payload is saved before billing setup starts.
            editor1.commit();
        }
        store = new BillingStore(activity);
        // Without a market the helper stays null, and every billing callback and
        // handleActivityResult then returns early.
        if(com.privivia.helper.EzAppUtils.isGoogleMarketExisted())
        {
            billingHelper = new BillingHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
            billingHelper.setDebug(false);
            // Setup is asynchronous, and SetupFinishedHandler continues the chain.
            billingHelper.startSetup(new SetupFinishedHandler(this));
        }
    }

    /**
     * Returns 0 after deducting the index's point cost and -1, with nothing deducted, when points
     * fall short. For example, 60 points buying index 1 at a cost of 20 leaves 40.
     */
    public int buyBooster(Activity activity, int i)
    {
        // The point cost for each item index, in itemIds order. An index outside 0 to 23 throws
        // ArrayIndexOutOfBoundsException.
        int j = (new int[] {
                10, 20, 50, 10, 20, 50, 10, 50, 100, 10,
                20, 50, 10, 20, 50, 10, 20, 50, 10, 20,
                50, 20, 50, 100
        })[i];
        int k;
        int l;
        k = OffersManager.getPoints(activity);
        if(k >= j)
        {
            OffersManager.subPoints(activity, j);
            l = 0;
        } else
            {
            l = -1;
        }
        return l;
    }

    /**
     * Posts the hide to the UI thread, as the other ad methods do.
     */
    public final void hideAd()
    {
        if(adView == null)
        return;
        else
            GameActivity.instance.runOnUiThread(new Runnable() {
                public final void run()
                {
                    adView.hide();
                }
            });
    }

    public final void showInterstitialAd()
    {
        if(adView == null)
        return;
        else
            GameActivity.instance.runOnUiThread(new ShowInterstitialTask(this));
    }

    /**
     * Each resource is closed and then nulled, so repeated calls are harmless. A null
     * billingHelper makes any later callback return early.
     */
    public final void release(Activity activity)
    {
        if(adView != null)
        {
            adView.destroy();
            adView = null;
        }
        if(store != null)
        {
            store.close();
            store = null;
        }
        if(billingHelper != null)
        {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    /**
     * False before initAds or after release.
     */
    public final boolean isAdReady()
    {
        return adView != null && adView.isReady();
    }

    /**
     * Checks readiness on the calling thread but shows the popup on the UI thread. It returns true
     * only when a show was queued.
     */
    public final boolean tryShowPopup()
    {
        if(adView != null && adView.isPopupReady())
        {
            GameActivity.instance.runOnUiThread(new ShowPopupTask(this));
            return true;
        } else
            {
            return false;
        }
    }

    public final boolean isPopupReady()
    {
        return adView != null && adView.isPopupReady();
    }

    /**
     * Shared instance. It starts null, and nothing in this class assigns it.
     */
    public static ShopManager instance = null;
    BillingHelper billingHelper;
    BillingStore store;
    String itemIds[];
    private String productIds[];
    private double prices[];
    private String developerPayload;
    AdLayout adView;
    /**
     * -1 means unknown, 0 means setup failed and 1 means setup succeeded.
     */
    int adStatus;
    InventoryListener inventoryListener;
    PurchaseFinishedListener purchaseFinishedListener;
    PurchaseUpdateListener purchaseUpdateListener;


}
