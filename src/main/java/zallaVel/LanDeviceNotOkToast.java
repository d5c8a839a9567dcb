/*
 * Posted by the LAN worker when the host is not logged in or MainActivity reports the device busy.
 * It shows a short device-not-ok toast and marks the LAN upload tip as failed.
 */
package zallaVel;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class LanDeviceNotOkToast implements Runnable {
   final LanUploadWorker host;

   LanDeviceNotOkToast(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, R.string.tip_upload_device_not_ok, Toast.LENGTH_SHORT).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
