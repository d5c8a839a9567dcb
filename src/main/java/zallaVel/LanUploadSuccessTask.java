/*
 * After a LAN upload with status 0, writes the remote location to the upload tip and switches the
 * tip to success.
 */
package zallaVel;

import com.sydalia.ui.XmlScanner;

final class LanUploadSuccessTask implements Runnable {
   final LanUploadWorker host;
   private final String folderPath;
   private final XmlScanner result;

   LanUploadSuccessTask(LanUploadWorker worker, String folderPath, XmlScanner result) {
      this.host = worker;
      this.folderPath = folderPath;
      this.result = result;
   }

   @Override
   public final void run() {
      // The path is the "/remoteFolder/" prefix plus the folder name that prepareUpload wrote into
      // the result. The LAN task passes true here, while the WAN task passes false.
      this.host.host.uploadTip.setPath(true, this.folderPath + this.result.text);
      this.host.host.uploadTip.showUploadSuccess();
   }
}
