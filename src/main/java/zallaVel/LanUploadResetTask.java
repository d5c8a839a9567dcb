/*
 * Posted by the LAN worker when the file upload ends with a nonzero status. Its only effect is to
 * set the LAN upload tip to failure.
 */
package zallaVel;

final class LanUploadResetTask implements Runnable {
   final LanUploadWorker host;

   LanUploadResetTask(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
