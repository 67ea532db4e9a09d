/*
 * Callback that receives an inventory query's result together with the inventory that was read.
 */
package billing;

public interface InventoryListener
{
    void onInventoryLoaded(PurchaseResult purchaseresult, Inventory inventory);
}
