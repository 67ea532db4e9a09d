/*
 * Consumes updated purchases for known items once their payload matches. The consume result then
 * goes through purchaseFinishedListener, which stores the purchase and grants the item.
 */
package shop;

import billing.Purchase;
import billing.PurchaseResult;
import billing.PurchaseUpdateListener;

final class PurchaseUpdateHandler
    implements PurchaseUpdateListener
{

     PurchaseUpdateHandler(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    @Override
    public final void onPurchaseUpdated(PurchaseResult purchaseresult, Purchase purchase)
    {
        // A null helper means billing is gone, so the update is ignored.
        if(shop.billingHelper == null)
        {
            return;
        }
        else if(purchaseresult.isFailure())
        {
            return;
        }
        else if(!shop.isDeveloperPayloadMatch(purchase))
        {
            return;
        }
        else if(shop.indexOfItem(purchase.getSku()) != -1)
        {
            shop.billingHelper.consume(purchase, shop.purchaseFinishedListener);
            return;
        }
        else
        {
            return;
        }
    }

    private final ShopManager shop;
}
