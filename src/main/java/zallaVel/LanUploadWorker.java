/*
 * Background loop that uploads queued file paths to the device over the local network, one path at
 * a time. It blocks on the host's lanCameraTask queue and uses the queue itself as the monitor, so
 * a producer has to add a path and call notify on that same object or the worker stays asleep.
 * Each path must pass a network check, a login and busy check, and disk-mode checks, then
 * ShareParams prepares the target folder before FileUploader sends the file. Every outcome is
 * reported by posting a small Runnable to the UI thread, and an interrupt is the normal way out.
 */
package zallaVel;

import com.sydalia.ui.MainActivity;
import com.sydalia.ui.AppUtils;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.openGl.ShareParams;

import java.io.File;

final class LanUploadWorker implements Runnable {
   /**
    * Activity that owns both the queue and the upload tip; every posted UI task reaches it through
    * this field.
    */
   final MetroMainAct host;

   LanUploadWorker(MetroMainAct host) {
      this.host = host;
   }

   @Override
   public final void run() {
      // Built once per run: with remoteFolder "cam" the prefix is "/cam/", and each upload then
      // targets this prefix plus the folder name from prepareUpload.
      String folderPrefix = "/" + ShareParams.remoteFolder + "/";

      while(true) {
         String path;
         // Wait for the next queued file; an interrupt ends the worker
         synchronized(this.host.lanCameraTask) {
            // Waiting in a loop absorbs spurious wakeups, because a still-empty queue sends the
            // thread back to wait. An interrupt breaks out with path still null.
            do {
               path = (String)this.host.lanCameraTask.poll();
               if(path == null) {
                  try {
                     this.host.lanCameraTask.wait();
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                     // Catching InterruptedException clears the interrupt flag, so it is set again
                     // here for the check after the block to see it.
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

         // Each failing check posts its own message, and the loop moves on to the next queued
         // path; the current path is not queued again.
         if(!AppUtils.isNetworkAvailable(this.host)) {
            this.host.runOnUiThread(new LanNetworkUnavailableNotifier(this));
         } else if(this.host.isLoggedIn() && !MainActivity.isDeviceBusy()) {
            if(!this.host.isDiskModeAllowed()) {
               this.host.runOnUiThread(new LanSdMissingToast(this));
            } else if(!this.host.isLocalDiskMode()) {
               this.host.runOnUiThread(new LanSdModeSwitchDialog(this));
            } else {
               // The text starts as null, and prepareUpload is expected to fill it with the target
               // folder name that the upload and the success message use.
               XmlScanner uploadResult = new XmlScanner();
               uploadResult.text = null;
               // The begin toast is posted before the ShareParams checks, so a failed check shows
               // the begin toast followed by an error.
               this.host.runOnUiThread(new LanUploadBeginToast(this));
               if(!ShareParams.checkSdNewFile()) {
                  this.host.runOnUiThread(new LanCreateDirFailedToast(this));
               } else if(!ShareParams.prepareUpload(path, uploadResult)) {
                  this.host.runOnUiThread(new LanCreateDirErrorToast(this));
               } else if(!ShareParams.isUploadFinished()) {
                  this.host.runOnUiThread(new LanUploadBusyToast(this));
               } else {
                  // The upload service listens on its own port of the device
                  String baseUrl = MainActivity.getBaseUrl();
                  String trimmedUrl = baseUrl.substring(0, baseUrl.length() - 1);
                  String uploadUrl = trimmedUrl + ":61726" + "/upload";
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
                     this.host.runOnUiThread(new LanUploadSuccessTask(this, folderPrefix, uploadResult));
                     File file = new File(filePath);
                     if(file.exists()) {
                        file.delete();
                     }

                     try {
                        // Short pause before taking the next path. An interrupt here restores the
                        // flag, so the next pass ends the loop either at wait or at the interrupt
                        // check.
                        Thread.sleep(100L);
                     } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                     }
                  } else {
                     this.host.runOnUiThread(new LanUploadResetTask(this));
                  }
               }
            }
         } else {
            this.host.runOnUiThread(new LanDeviceNotOkToast(this));
         }
      }
   }
}
