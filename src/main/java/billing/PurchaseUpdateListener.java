/*
 * Callback that receives a changed purchase along with its result.
 */
package billing;

public interface PurchaseUpdateListener
{
    void onPurchaseUpdated(PurchaseResult purchaseresult, Purchase purchase);
}
