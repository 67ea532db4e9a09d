/*
 * Holds an AdLayout reference for a Runnable whose run method does nothing.
 */
package ads;

final class AdLayoutRunnable
        implements Runnable
{

     AdLayoutRunnable(AdLayout adlayout)
    {
         adLayout = adlayout;
    }

    public final void run()
    {
    }

     final AdLayout adLayout;
}
