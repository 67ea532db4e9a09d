/*
 * Records the setup outcome in adStatus and, on success, starts the inventory query that goes on
 * to consume owned items.
 */
package shop;

import billing.PurchaseResult;
import billing.SetupFinishedListener;

final class SetupFinishedHandler
    implements SetupFinishedListener
{

     SetupFinishedHandler(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    @Override
    public final void onSetupFinished(PurchaseResult purchaseresult)
    {
        if(!purchaseresult.isSuccess())
        {
            // 0 marks a failed setup. It is written even if the helper has already been released.
            shop.adStatus = 0;
            return;
        } else
        {
            // If release cleared the helper before setup finished, adStatus keeps its previous
            // value and no query is made.
            if(shop.billingHelper == null)
                return;
            shop.adStatus = 1;
            shop.billingHelper.queryInventory(shop.inventoryListener);
            return;
        }
    }

    private final  ShopManager shop;
}
