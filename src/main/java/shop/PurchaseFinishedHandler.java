/*
 * Completes a successful purchase by saving it to the BillingStore and then granting the matching
 * item.
 */
package shop;

import billing.Purchase;
import billing.PurchaseFinishedListener;
import billing.PurchaseResult;

final class PurchaseFinishedHandler
    implements PurchaseFinishedListener
{

     PurchaseFinishedHandler(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    @Override
    public final void onPurchaseFinished(Purchase purchase, PurchaseResult purchaseresult)
    {
        if(shop.billingHelper == null)
        {
            return;
        }
        else if(!purchaseresult.isSuccess())
        {
            return;
        }
        else if(purchase == null || !shop.isDeveloperPayloadMatch(purchase))
        {
            return;
        }
        else
        {
            String s = purchase.getId();
            // The grant happens only when addPurchase returns true. grantItem then maps the SKU to
            // an index and ignores SKUs that are not in itemIds.
            if(shop.store.addPurchase(purchase))
                shop.grantItem(purchase.getSku(), s);
            return;
        }
    }

    private final  ShopManager shop;
}
