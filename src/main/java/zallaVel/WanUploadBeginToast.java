/*
 * Posted by the WAN worker as soon as the network check passes, before login. It shows a short
 * upload-begin toast and leaves the upload tip unchanged.
 */
package zallaVel;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WanUploadBeginToast implements Runnable {
   final WanUploadWorker host;

   WanUploadBeginToast(WanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      Toast.makeText(this.host.host, R.string.tip_upload_begin, Toast.LENGTH_SHORT).show();
   }
}
