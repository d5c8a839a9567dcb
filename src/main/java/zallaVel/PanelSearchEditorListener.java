/*
 * Treats the keyboard's Done action in a text field as a tap on the login button by passing that
 * button to the panel's own onClick.
 */
package zallaVel;

import android.view.KeyEvent;
import android.widget.TextView;

final class PanelSearchEditorListener implements TextView.OnEditorActionListener {
   final DefaultPanel host;

   PanelSearchEditorListener(DefaultPanel panel) {
      this.host = panel;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // 6 is EditorInfo.IME_ACTION_DONE
      if(actionId == 6) {
         this.host.onClick(this.host.loginButton);
      }

      // Returning false leaves the action unconsumed, and any other action id is ignored.
      return false;
   }
}
