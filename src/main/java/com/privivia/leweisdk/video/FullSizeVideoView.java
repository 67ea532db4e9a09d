/*
 * A VideoView that fills whatever space its parent gives it, rather than keeping the video's own
 * measured size.
 */
package com.privivia.leweisdk.video;

import android.content.Context;
import android.widget.VideoView;

public final class FullSizeVideoView extends VideoView
{
  public FullSizeVideoView(Context context)
  {
    super(context);
  }

  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // getDefaultSize with a size of 0 takes the spec size for AT_MOST and EXACTLY, and 0 for
    // UNSPECIFIED.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
  }
}
