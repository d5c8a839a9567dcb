/*
 * Confirm-button listener for the SD mode switch alert. Its click handler has an empty body, so
 * confirming only closes the dialog.
 */
package zallaVel;

import android.content.DialogInterface;

final class LanSdModeSwitchDialogClick implements DialogInterface.OnClickListener {
   final LanSdModeSwitchDialog host;

   LanSdModeSwitchDialogClick(LanSdModeSwitchDialog dialogTask) {
      this.host = dialogTask;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
