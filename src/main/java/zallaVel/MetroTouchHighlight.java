/*
 * Highlights the host's fotaIcon while it is touched. ACTION_DOWN sets a pressed color, and
 * ACTION_UP or ACTION_CANCEL clears it to 0. The event is left unconsumed, so a click listener can
 * still fire.
 */
package zallaVel;

import android.view.MotionEvent;
import android.view.View;

final class MetroTouchHighlight implements View.OnTouchListener {
   final MetroMainAct host;

   MetroTouchHighlight(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == 0) {
         this.host.fotaIcon.setBackgroundColor(-2130706433);
      } else if(event.getAction() == 1 || event.getAction() == 3) {
         this.host.fotaIcon.setBackgroundColor(0);
      }

      return false;
   }
}
