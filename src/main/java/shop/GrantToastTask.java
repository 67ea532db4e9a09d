package shop;

import android.widget.Toast;

import com.privivia.bubblesavebirdss.GameApp;

// Referenced classes of package shop:
//            GrantItemTask

final class GrantToastTask
    implements Runnable
{

     GrantToastTask(GrantItemTask granttask, String s, int i)
    {
       grantTask = granttask;
         message = s;
         boostId = i;
    }

    public final void run()
    {
        // No format arguments are passed, so the text is shown unchanged. Duration 1 is
        // Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(GameApp.current, String.format("Congratulations, the items you purchased have been received!"), 1);
        toast.show();
    }

    final GrantItemTask  grantTask;
    private final int  boostId;
    private final String  message;
}
