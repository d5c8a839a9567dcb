/*
 * Broadcast receiver for the host activity that handles two cases: an authentication-lost action,
 * and any other action, which it treats as a possible network change. On auth loss it relays a
 * child broadcast, passes the current uptime to the host, reopens the login dialog and shows a
 * toast. Otherwise it refreshes the stored gateway IP and compares the Wi-Fi BSSID with the host's
 * deviceId, counting any difference, including a BSSID appearing or vanishing, as a change.
 */
package zallaVel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.CurrentPage;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class NetworkStateReceiver extends BroadcastReceiver {
   final MetroMainAct host;

   NetworkStateReceiver(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Assumes the intent carries an action. Every action other than auth-lost falls into the
      // network branch.
      if(intent.getAction().equals("com.sydalia.webserver.auth.lost")) {
         Intent childIntent = new Intent();
         // Relays the loss under a separate child action before the host itself reacts.
         childIntent.setAction("com.sydalia.webserver.auth.lost.child");
         this.host.sendBroadcast(childIntent);
         this.host.onSecondaryStateChanged(SystemClock.uptimeMillis());
         this.host.loginDialog.show();
         Toast.makeText(this.host, R.string.auth_lost, Toast.LENGTH_SHORT).show();
      } else {
         String gatewayIp = AppUtils.getGatewayIp(this.host);
         // A null gateway leaves the previously stored value in place.
         if(gatewayIp != null) {
            CurrentPage.setGatewayIp(gatewayIp);
         }

         String bssid = AppUtils.getWifiBssid(this.host);
         boolean changed;
         // Null and non-null are compared by hand: null against null is no change, while null
         // against a BSSID, or two different BSSIDs, is a change. For example, leaving Wi-Fi
         // (bssid null) while deviceId holds a BSSID clears deviceId and reports a change.
         if(bssid == null) {
            if(this.host.deviceId != null) {
               this.host.deviceId = bssid;
               changed = true;
            } else {
               changed = false;
            }
         } else if(this.host.deviceId == null) {
            this.host.deviceId = bssid;
            changed = true;
         } else if(!bssid.equals(this.host.deviceId)) {
            this.host.deviceId = bssid;
            changed = true;
         } else {
            changed = false;
         }

         // A change broadcasts com.sydalia.network.change and shows a short toast.
         if(changed) {
            Intent changeIntent = new Intent();
            changeIntent.setAction("com.sydalia.network.change");
            this.host.sendBroadcast(changeIntent);
            this.host.deviceId = bssid;
            Toast.makeText(this.host, "Network changed", Toast.LENGTH_SHORT).show();
         }

         long now = SystemClock.uptimeMillis();
         long lastUpdate = BatteryPollThread.lastUpdateTime;
      }

   }
}
