/*
 * Callback that receives the result of billing setup.
 */
package billing;

public interface SetupFinishedListener
{
    void onSetupFinished(PurchaseResult purchaseresult);
}
