/*
 * Posted by the WAN worker when device login fails. It shows a long toast that appends the login
 * result's text to the failure message, then marks the WAN tip failed.
 */
package zallaVel;

import android.widget.Toast;

import com.sydalia.ui.XmlScanner;

final class WanUploadFailedToast implements Runnable {
   final WanUploadWorker host;
   private final XmlScanner result;

   WanUploadFailedToast(WanUploadWorker worker, XmlScanner result) {
      this.host = worker;
      this.result = result;
   }

   @Override
   public final void run() {
      // The text is joined with no separator, and a null text would show as "null".
      Toast.makeText(this.host.host, "Operation failed." + this.result.text, Toast.LENGTH_LONG).show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.wan);
   }
}
