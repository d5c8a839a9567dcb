/*
 * Posted by the LAN worker when no network is available before an upload. It shows the
 * network-unavailable string as a long toast and puts the upload tip into its LAN failure state.
 */
package zallaVel;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class LanNetworkUnavailableNotifier implements Runnable {
   final LanUploadWorker host;

   LanNetworkUnavailableNotifier(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, this.host.host.getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
