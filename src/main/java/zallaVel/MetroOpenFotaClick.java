/*
 * Opens the fota item by calling the host's onMenuItemSelected with -1 and the ordinal of
 * MetroItemType.fota.
 */
package zallaVel;

import android.view.View;

final class MetroOpenFotaClick implements View.OnClickListener {
   final MetroMainAct host;

   MetroOpenFotaClick(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      this.host.onMenuItemSelected(-1, MetroItemType.fota.ordinal());
   }
}
