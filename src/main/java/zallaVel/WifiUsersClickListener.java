/*
 * Opens the Wi-Fi users status screen when tapped, unless the host rejects the tap because it is
 * disconnected. A logged-in user goes straight to CommonActivity with the user-status content
 * ordinal. Otherwise the click is stored as the pending action and the login dialog is shown
 * instead.
 */
package zallaVel;

import android.content.Intent;
import android.view.View;

import com.sydalia.ui.Main.CommonActivity;
import com.sydalia.ui.Main.MacroContent;
import com.sydalia.ui.app.AppContext;

final class WifiUsersClickListener implements View.OnClickListener {
   final MetroMainAct host;

   WifiUsersClickListener(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      // When rejectIfDisconnected returns true, the click ends with nothing else done.
      if(!this.host.rejectIfDisconnected()) {
         if(this.host.mainMenu.isLoggedIn()) {
            Intent intent = new Intent(this.host, CommonActivity.class);
            intent.putExtra("CONTENT", MacroContent.MACRO_CONTENT_WF_USR_STATUS.ordinal());
            AppContext.getInstance().startForResult(this.host, intent, 1);
         } else {
            // These two fields are the reverse of DialogCancelResetListener, which sets them back
            // to None and true if the login dialog is cancelled.
            this.host.loginRequested = false;
            this.host.pendingAction = MetroItemType.special_wifi_usrs.ordinal();
            this.host.loginDialog.show();
         }
      }

   }
}
