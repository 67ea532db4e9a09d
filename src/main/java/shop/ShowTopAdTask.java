/*
 * Posted by showTopAd to run on the UI thread, where it shows the top banner of the manager's
 * adView.
 */
package shop;

final class ShowTopAdTask
    implements Runnable
{

     ShowTopAdTask(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    public final void run()
    {
        shop.adView.showTop();
    }

    private final  ShopManager shop;
}
