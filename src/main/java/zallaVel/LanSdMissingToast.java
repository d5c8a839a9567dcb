/*
 * Posted by the LAN worker when the host does not allow disk mode. It shows the SD-not-present
 * string as a short toast and marks the LAN upload tip as failed.
 */
package zallaVel;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class LanSdMissingToast implements Runnable {
   final LanUploadWorker host;

   LanSdMissingToast(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, this.host.host.getString(R.string.camera_upload_sd_not_exist), Toast.LENGTH_SHORT).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
