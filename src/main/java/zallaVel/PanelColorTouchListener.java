/*
 * Same pressed and resting background swap as ButtonHighlightTouch, but both colors come from
 * DefaultPanel's static pressedColor and normalColor. Nothing happens while the login button is
 * disabled.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class PanelColorTouchListener implements View.OnTouchListener {
   final DefaultPanel host;

   PanelColorTouchListener(DefaultPanel panel) {
      this.host = panel;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(this.host.loginButton.isEnabled()) {
         if(event.getAction() == 0) {
            this.host.loginButton.setBackgroundColor(DefaultPanel.pressedColor);
         } else if(event.getAction() == 1 || event.getAction() == 3) {
            this.host.loginButton.setBackgroundColor(DefaultPanel.normalColor);
         }
      }

      // Leaves the event unconsumed so the click still fires.
      return false;
   }
}
