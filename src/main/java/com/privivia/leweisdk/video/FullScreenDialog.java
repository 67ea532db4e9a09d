/*
 * Full-screen dialog whose onCreate stores the current screen orientation on its
 * ShowFullScreenDialog owner and then has the owner build the content view.
 */
package com.privivia.leweisdk.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

final class FullScreenDialog extends Dialog
{
  private ShowFullScreenDialog owner;

  FullScreenDialog(ShowFullScreenDialog owner, Context context, int theme)
  {
    // Always uses the platform's translucent, no-title, full-screen theme, whatever theme is
    // passed in.
    super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    this.owner = owner;
  }

  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.owner.orientation = this.owner.context.getResources().getConfiguration().orientation;
    ShowFullScreenDialog.initContentView(this.owner);
  }
}
