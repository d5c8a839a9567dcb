/*
 * Cancelling the dialog resets the host's pending action to None and sets loginRequested to true,
 * the reverse of what WifiUsersClickListener sets before showing the login dialog.
 */
package zallaVel;

import android.content.DialogInterface;

final class DialogCancelResetListener implements DialogInterface.OnCancelListener {
   final MetroMainAct host;

   DialogCancelResetListener(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.host.pendingAction = MetroItemType.None.ordinal();
      this.host.loginRequested = true;
   }
}
