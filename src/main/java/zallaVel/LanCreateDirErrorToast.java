/*
 * Runs on the UI thread after the LAN worker's prepareUpload step fails: it shows a long
 * directory-creation toast and puts the upload tip into its LAN failure state.
 */
package zallaVel;

import android.widget.Toast;

final class LanCreateDirErrorToast implements Runnable {
   final LanUploadWorker host;

   LanCreateDirErrorToast(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, "Failed to create directory.", Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
