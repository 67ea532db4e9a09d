/*
 * Handles touches on the in-app browser's toolbar buttons. It swaps each button between its
 * pressed and normal backgrounds and, on release, runs that button's action on the hosting
 * LeweisdkWebView and its web view. Every event is consumed.
 */
package com.privivia.leweisdk.video;

import android.view.MotionEvent;
import android.view.View;

import com.privivia.leweisdk.splash.LeweisdkSplash;

final class ControlButtonTouchListener
  implements View.OnTouchListener
{
  private LeweisdkWebView activity;

  public ControlButtonTouchListener(LeweisdkWebView activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    // Down shows the pressed image, and up restores it and runs the action.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      view.setBackgroundDrawable(this.activity.buttonPressedDrawable);
    else if (event.getAction() == MotionEvent.ACTION_UP)
    {
      view.setBackgroundDrawable(this.activity.buttonNormalDrawable);
      // On release with no web view, only the background is reset and no action runs.
      if (this.activity.webView == null)
        return true;
      // Toolbar buttons are told apart by their view id.
      int id = view.getId();
      if (id == 1)
        this.activity.webView.goBack();
      else if (id == 2)
        this.activity.webView.goForward();
      else if (id == 4)
        LeweisdkWebView.openInBrowser(this.activity);
      else if (id == 3)
        this.activity.webView.reload();
      else if (id == 6)
      {
        this.activity.webView.stopLoading();
        // Stop also hides the progress indicator and returns at once.
        LeweisdkWebView.hideProgress(this.activity);
        return true;
      }
      else if (id == 5)
      {
        // Close tells the splash listener only when the page was opened from a splash, then
        // finishes the activity.
        if ((LeweisdkSplash.splashListener != null) && (this.activity.fromSplash))
          LeweisdkSplash.splashListener.onSplashClose();
        this.activity.finish();
      }
    }
    return true;
  }
}
