/*
 * Posted by the WAN worker when the device reports an earlier upload unfinished. It shows a long
 * busy toast and marks the WAN upload tip as failed.
 */
package zallaVel;

import android.widget.Toast;

final class WanUploadBusyToast implements Runnable {
   final WanUploadWorker host;

   WanUploadBusyToast(WanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, "Another upload operation is going on.", Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.wan);
   }
}
