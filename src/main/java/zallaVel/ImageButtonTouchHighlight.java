/*
 * Gives one image button a pressed background color on ACTION_DOWN and clears it to 0 on ACTION_UP
 * or ACTION_CANCEL. Unlike the login-button listeners, it does not check whether the button is
 * enabled.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ImageButtonTouchHighlight implements View.OnTouchListener {
   final MetroMainAct host;
   private final ImageButton button;

   ImageButtonTouchHighlight(MetroMainAct host, ImageButton button) {
      this.host = host;
      this.button = button;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == 0) {
         this.button.setBackgroundColor(-2130706433);
      } else if(event.getAction() == 1 || event.getAction() == 3) {
         this.button.setBackgroundColor(0);
      }

      // Returns false so the click still reaches the button.
      return false;
   }
}
