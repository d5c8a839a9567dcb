/*
 * Calls refresh on the host's loginDialog content whenever the dialog this listener is attached to
 * becomes visible.
 */
package zallaVel;

import android.content.DialogInterface;

final class SpecialWifiDialogShowListener implements DialogInterface.OnShowListener {
   final MetroMainAct host;

   SpecialWifiDialogShowListener(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      this.host.loginDialog.content.refresh();
   }
}
