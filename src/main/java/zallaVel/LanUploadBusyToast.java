/*
 * Posted by the LAN worker when ShareParams reports an earlier upload unfinished. It shows a long
 * toast saying another upload is running and marks the LAN tip failed.
 */
package zallaVel;

import android.widget.Toast;

final class LanUploadBusyToast implements Runnable {
   final LanUploadWorker host;

   LanUploadBusyToast(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, "Another upload operation is going on.", Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
