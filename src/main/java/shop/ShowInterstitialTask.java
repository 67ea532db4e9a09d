/*
 * Posted by showInterstitialAd to run on the UI thread, where it shows the manager's interstitial
 * ad.
 */
package shop;

final class ShowInterstitialTask
    implements Runnable
{

     ShowInterstitialTask(ShopManager shopmanager)
    {
        shop = shopmanager;
    }

    public final void run()
    {
        shop.adView.showInterstitial();
    }

    private final  ShopManager shop;
}
