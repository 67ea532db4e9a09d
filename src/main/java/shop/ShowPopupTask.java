/*
 * Posted by tryShowPopup after a readiness check, and run on the UI thread to show the manager's
 * popup ad.
 */
package shop;

final class ShowPopupTask
    implements Runnable
{

     ShowPopupTask(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    public final void run()
    {
        shop.adView.showPopup();
    }

    private final  ShopManager shop;
}
