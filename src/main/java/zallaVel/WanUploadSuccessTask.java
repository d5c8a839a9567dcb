/*
 * After a WAN upload returns status 0, writes the remote path to the upload tip with the false
 * flag, where the LAN task passes true, then shows success.
 */
package zallaVel;

import com.sydalia.ui.XmlScanner;

final class WanUploadSuccessTask implements Runnable {
   final WanUploadWorker host;
   private final String folderPath;
   private final XmlScanner result;

   WanUploadSuccessTask(WanUploadWorker worker, String folderPath, XmlScanner result) {
      this.host = worker;
      this.folderPath = folderPath;
      this.result = result;
   }

   @Override
   public final void run() {
      // folderPath is the "/remoteFolder/" prefix, and result.text is the folder name set by
      // HttpShareXml.uploadFile.
      this.host.host.uploadTip.setPath(false, this.folderPath + this.result.text);
      this.host.host.uploadTip.showUploadSuccess();
   }
}
