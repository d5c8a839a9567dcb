/*
 * Posted by the LAN worker when the device is not in local disk mode. It shows an alert asking to
 * switch SD mode and marks the LAN upload tip as failed at once, without waiting for the confirm
 * button.
 */
package zallaVel;

import android.app.AlertDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class LanSdModeSwitchDialog implements Runnable {
   final LanUploadWorker host;

   LanSdModeSwitchDialog(LanUploadWorker worker) {
      this.host = worker;
   }

   @Override
   public final void run() {
      (new AlertDialog.Builder(this.host.host)).setMessage(R.string.sd_mode_need_swich_from_local).setPositiveButton(R.string.confirm, new LanSdModeSwitchDialogClick(this)).create().show();
      this.host.host.uploadTip.showUploadFailure(CameraNetType.lan);
   }
}
