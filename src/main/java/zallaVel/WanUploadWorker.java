/*
 * Background loop that uploads queued file paths, one at a time, to a device reached through saved
 * HTTP share settings. It waits on the host's wanCameraTask queue and uses the queue as its own
 * monitor, so a producer has to add the path and notify on that same object. For each path it
 * checks the network, logs in with the stored URL, user and password, lets HttpShareXml prepare
 * the target folder, then sends the file with FileUploader to a fixed port on the same host. Every
 * outcome is posted to the UI thread as a small Runnable, and an interrupt is the normal way out.
 */
package zallaVel;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.HTTPShare.HttpShareLoginAct;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.openGl.ShareParams;

import java.io.File;

final class WanUploadWorker implements Runnable {
   /**
    * Activity that owns the queue, the preferences and the upload tip; every posted UI task
    * reaches it through this field.
    */
   final MetroMainAct host;

   WanUploadWorker(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void run() {
      // Built once per run: with remoteFolder "cam" the prefix is "/cam/", and each file goes to
      // this prefix plus the folder name from uploadFile.
      String folderPrefix = "/" + ShareParams.remoteFolder + "/";

      while(true) {
         String path;
         // Wait for the next queued file; an interrupt ends the worker
         synchronized(this.host.wanCameraTask) {
            // Waiting in a loop absorbs spurious wakeups, because a still-empty queue sends the
            // thread back to wait. An interrupt breaks out with path still null.
            do {
               path = (String)this.host.wanCameraTask.poll();
               if(path == null) {
                  try {
                     this.host.wanCameraTask.wait();
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                     // Catching InterruptedException clears the flag, so it is set again here for
                     // the check after the block to see it.
                     Thread.currentThread().interrupt();
                     break;
                  }
               }
            } while(path == null);
         }

         // This check runs even when a path was taken, so a pending interrupt drops that path.
         if(Thread.currentThread().isInterrupted()) {
            return;
         }

         // Each failing step posts its own message, and the path is dropped rather than queued
         // again.
         if(!AppUtils.isNetworkAvailable(this.host)) {
            this.host.runOnUiThread(new WanNetworkUnavailableNotifier(this));
         } else {
            // The begin toast is posted before login, so a failed login shows the begin toast
            // followed by the failure toast.
            this.host.runOnUiThread(new WanUploadBeginToast(this));
            // Settings are read again for every file, so edits take effect on the next upload. A
            // missing key yields an empty string.
            SharedPreferences prefs = this.host.getSharedPreferences(HttpShareLoginAct.PREF_NAME, Context.MODE_PRIVATE);
            String address = prefs.getString(HttpShareLoginAct.KEY_URL, "");
            String user = prefs.getString(HttpShareLoginAct.KEY_USER, "");
            String password = prefs.getString(HttpShareLoginAct.KEY_PASS, "");
            String baseUrl = address;
            if(!address.startsWith("http://")) {
               baseUrl = "http://" + address;
            }

            // On failure, loginResult's text is appended to the toast shown by
            // WanUploadFailedToast.
            XmlScanner loginResult = new XmlScanner();
            if(!HttpShareXml.loginDevice(baseUrl, user, password, loginResult)) {
               this.host.runOnUiThread(new WanUploadFailedToast(this, loginResult));
            } else if(!HttpShareXml.checkSdNewFile(baseUrl)) {
               this.host.runOnUiThread(new WanCreateDirFailedToast(this));
            } else {
               XmlScanner uploadResult = new XmlScanner();
               // uploadFile fills uploadResult.text with the target folder name that the upload
               // and the success message use.
               if(!HttpShareXml.uploadFile(baseUrl, path, uploadResult)) {
                  this.host.runOnUiThread(new WanCreateDirErrorToast(this));
               } else if(!HttpShareXml.isUploadFinished(baseUrl)) {
                  this.host.runOnUiThread(new WanUploadBusyToast(this));
               } else {
                  // The upload service listens on its own port of the device
                  String uploadUrl;
                  if(baseUrl.endsWith("/")) {
                     uploadUrl = baseUrl.substring(0, baseUrl.length() - 1) + ":61726" + "/upload";
                  } else {
                     uploadUrl = baseUrl + ":61726" + "/upload";
                  }

                  // Status starts at -1, so if it is left unchanged the upload counts as failed;
                  // only 0 counts as success.
                  IntHolder status = new IntHolder();
                  status.value = -1;
                  if(uploadResult.text.equals(ShareParams.rootFolder)) {
                     FileUploader.uploadFile(uploadUrl, path, folderPrefix + uploadResult.text, this.host, status);
                  } else {
                     FileUploader.uploadFile(uploadUrl, path, folderPrefix + uploadResult.text, this.host, status);
                  }

                  String filePath = new String(path);
                  // The local file is deleted only after a successful upload. After a failure it
                  // stays on disk, but its path is not requeued.
                  if(status.value == 0) {
                     this.host.runOnUiThread(new WanUploadSuccessTask(this, folderPrefix, uploadResult));
                     File file = new File(filePath);
                     if(file.exists()) {
                        file.delete();
                     }

                     try {
                        // Short pause before the next path. An interrupt here restores the flag,
                        // so the next pass ends the loop.
                        Thread.sleep(100L);
                     } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                     }
                  } else {
                     this.host.runOnUiThread(new WanUploadResetTask(this));
                  }
               }
            }
         }
      }
   }
}
