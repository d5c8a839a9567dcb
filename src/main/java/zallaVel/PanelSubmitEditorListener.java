/*
 * Identical to PanelSearchEditorListener: on the Done action it submits by calling the panel's
 * onClick with its login button.
 */
package zallaVel;

import android.view.KeyEvent;
import android.widget.TextView;

final class PanelSubmitEditorListener implements TextView.OnEditorActionListener {
   final DefaultPanel host;

   PanelSubmitEditorListener(DefaultPanel panel) {
      this.host = panel;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // 6 is EditorInfo.IME_ACTION_DONE
      if(actionId == 6) {
         this.host.onClick(this.host.loginButton);
      }

      // Any other action id does nothing, and false leaves every action unconsumed.
      return false;
   }
}
