/*
 * Posted by showBottomAd to run on the UI thread, where it shows the bottom banner of the
 * manager's adView.
 */
package shop;

final class ShowBottomAdTask
    implements Runnable
{

     ShowBottomAdTask(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    public final void run()
    {
        shop.adView.showBottom();
    }

    private final  ShopManager shop;
}
