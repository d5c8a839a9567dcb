/*
 * Dialog button listener whose click handler is empty, so pressing the button only lets the dialog
 * close.
 */
package zallaVel;

import android.content.DialogInterface;

final class MetroDialogNoOpClick implements DialogInterface.OnClickListener {
   final MetroMainAct host;

   MetroDialogNoOpClick(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
