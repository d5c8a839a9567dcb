/*
 * Posted by the WAN worker when HttpShareXml.uploadFile fails. It shows a long directory-creation
 * error toast and marks the WAN upload tip as failed.
 */
package zallaVel;

import android.widget.Toast;

final class WanCreateDirErrorToast implements Runnable {
   final WanUploadWorker host;

   WanCreateDirErrorToast(WanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, "Failed to create directory.", Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.wan);
   }
}
