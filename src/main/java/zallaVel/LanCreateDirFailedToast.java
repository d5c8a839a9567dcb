/*
 * Posted by the LAN worker when ShareParams.checkSdNewFile fails. It shows a long
 * directory-creation error toast and marks the LAN upload tip as failed.
 */
package zallaVel;

import android.widget.Toast;

final class LanCreateDirFailedToast implements Runnable {
   final LanUploadWorker host;

   LanCreateDirFailedToast(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, "Failed to create directory.", Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
