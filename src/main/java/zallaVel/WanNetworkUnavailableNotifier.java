/*
 * Posted by the WAN worker when no network is available before an upload. It shows the
 * network-unavailable string as a long toast and marks the WAN upload tip as failed.
 */
package zallaVel;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WanNetworkUnavailableNotifier implements Runnable {
   final WanUploadWorker host;

   WanNetworkUnavailableNotifier(WanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, this.host.host.getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.wan);
   }
}
