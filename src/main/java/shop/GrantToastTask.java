/*
 * Shows a long toast confirming a purchase. It runs on the UI thread, and run does not read the
 * task, purchase id or item index stored here.
 */
package shop;

import android.widget.Toast;

import com.privivia.bubblesavebirdss.GameApp;

final class GrantToastTask
    implements Runnable
{

     GrantToastTask(GrantItemTask granttask, String purchaseId, int boostId)
    {
       grantTask = granttask;
         this.purchaseId = purchaseId;
         this.boostId = boostId;
    }

    public final void run()
    {
        // The text is fixed and names neither the item nor the purchase.
        Toast.makeText(GameApp.current, "Congratulations, the items you purchased have been received!", Toast.LENGTH_LONG).show();
    }

    final GrantItemTask  grantTask;
    private final int  boostId;
    private final String  purchaseId;
}
