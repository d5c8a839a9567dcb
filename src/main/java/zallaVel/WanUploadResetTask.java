/*
 * Posted by the WAN worker when FileUploader's status is not 0. Its only effect is to set the WAN
 * failure state on the upload tip.
 */
package zallaVel;

final class WanUploadResetTask implements Runnable {
   final WanUploadWorker host;

   WanUploadResetTask(WanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      this.host.host.uploadTip.showUploadFailure(CameraNetType.wan);
   }
}
