package shop;

import com.privivia.helper.EzAppUtils;
import com.privivia.render.GameActivity;

// Referenced classes of package shop:
//            ShopManager, GrantToastTask

final class GrantItemTask
    implements Runnable
{

     /**
      * i is the item index from indexOfItem, and s is the purchase id.
      */
     GrantItemTask(ShopManager shopmanager, int i, String s)
    {
        shop = shopmanager;
         boostId = i;
         itemId = s;
    }

    public final void run()
    {
        boolean flag = EzAppUtils.onIAPSuccess(boostId, 0);
        // The toast is shown only when the game confirms the grant. Toasts must be created on the
        // UI thread.
        if(!flag)
            return;
        GameActivity.instance.runOnUiThread(new GrantToastTask(this,  itemId, boostId));
    }

    private final  ShopManager shop;
    private final int  boostId;
    private final String  itemId;
}
