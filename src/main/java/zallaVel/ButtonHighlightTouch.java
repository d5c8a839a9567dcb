/*
 * Swaps the login button's background between a pressed and a resting color as a touch starts and
 * ends, but only while the button is enabled.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class ButtonHighlightTouch implements View.OnTouchListener {
   final DefaultPanel host;

   ButtonHighlightTouch(DefaultPanel panel) {
      this.host = panel;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(this.host.loginButton.isEnabled()) {
         // Action 0 is ACTION_DOWN, and 1 and 3 are ACTION_UP and ACTION_CANCEL, so a cancelled
         // touch also restores the resting color.
         if(event.getAction() == 0) {
            this.host.loginButton.setBackgroundColor(-3854288);
         } else if(event.getAction() == 1 || event.getAction() == 3) {
            this.host.loginButton.setBackgroundColor(-836805);
         }
      }

      // Leaving the event unconsumed lets the button still receive its click.
      return false;
   }
}
