/*
 * Posted by the WAN worker when HttpShareXml.checkSdNewFile fails after login. It shows a long
 * toast and puts the upload tip into its WAN failure state.
 */
package zallaVel;

import android.widget.Toast;

final class WanCreateDirFailedToast implements Runnable {
   final WanUploadWorker host;

   WanCreateDirFailedToast(WanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, "Failed to create directory.", Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.wan);
   }
}
