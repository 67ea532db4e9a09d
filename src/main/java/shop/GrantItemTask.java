/*
 * Passes a granted item index to the game's IAP handler and, only if that reports success, queues
 * a GrantToastTask on the UI thread.
 */
package shop;

import com.privivia.helper.EzAppUtils;
import com.privivia.render.GameActivity;

final class GrantItemTask
    implements Runnable
{

     /**
      * itemIndex is the index from indexOfItem.
      */
     GrantItemTask(ShopManager shopmanager, int itemIndex, String purchaseId)
    {
        shop = shopmanager;
         boostId = itemIndex;
         this.purchaseId = purchaseId;
    }

    public final void run()
    {
        if(!EzAppUtils.onIAPSuccess(boostId, 0))
            return;
        // The toast must be shown from the UI thread, while this task itself runs on the render
        // thread where grantItem posts it.
        GameActivity.instance.runOnUiThread(new GrantToastTask(this,  purchaseId, boostId));
    }

    private final  ShopManager shop;
    private final int  boostId;
    private final String  purchaseId;
}
