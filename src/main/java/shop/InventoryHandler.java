/*
 * Reacts to an inventory query by consuming each owned item whose developer payload matches this
 * install's. It passes the shared purchaseFinishedListener as the consume callback.
 */
package shop;

import billing.Inventory;
import billing.InventoryListener;
import billing.Purchase;
import billing.PurchaseResult;

final class InventoryHandler
    implements InventoryListener
{

     InventoryHandler(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    @Override
    public final void onInventoryLoaded(PurchaseResult purchaseresult, Inventory inventory)
    {
        // A null helper means billing was never created or release has already run, so the
        // inventory is ignored.
        if(shop.billingHelper == null)
        {
            return;
        }
        else if(purchaseresult.isFailure())
        {
            return;
        }
        else
        {
            int i = 0;
            // Only products in itemIds are checked. A product with no purchase or a different
            // payload is left unconsumed.
            while(i < shop.itemIds.length)
            {
                String s = shop.itemIds[i];
                Purchase purchase = inventory.getPurchase(s);
                if(purchase != null && shop. isDeveloperPayloadMatch(purchase))
                    shop.billingHelper.consume(inventory.getPurchase(s), shop.purchaseFinishedListener);
                i++;
            }
            return;
        }
    }

    private final  ShopManager shop;
}
