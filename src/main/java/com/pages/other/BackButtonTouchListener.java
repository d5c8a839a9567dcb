/*
 * Gives the back image pressed feedback: a highlight background on ACTION_DOWN (0), cleared to
 * transparent on ACTION_UP (1) or ACTION_CANCEL (3).
 */
package com.pages.other;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class BackButtonTouchListener
  implements View.OnTouchListener
{
  final PageWebRTC2 page;
  private final ImageView imageView;

  BackButtonTouchListener(PageWebRTC2 page, ImageView imageView)
  {
    this.page = page;
    this.imageView = imageView;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == 0)
      this.imageView.setBackgroundColor(-2130706433);
    else {
      if ((event.getAction() != 1) && (event.getAction() != 3))
        return false;

      this.imageView.setBackgroundColor(0);
    }
    // Always returns false, so the touch is not consumed and the click listener still fires.
    return false;
  }
}
