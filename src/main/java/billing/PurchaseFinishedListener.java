/*
 * Callback that receives the purchase made by a purchase flow along with its result.
 */
package billing;

public interface PurchaseFinishedListener
{
    void onPurchaseFinished(Purchase purchase, PurchaseResult purchaseresult);
}
