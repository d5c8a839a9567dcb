/*
 * On the UI thread after a PIN submission gets a login page back, shows the auth-lost toast and
 * closes the shared loading dialog.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

import com.sydalia.ui.LoadingDialog;

final class AuthLostRunnable implements Runnable {
   final PinSubmitTask task;

   AuthLostRunnable(PinSubmitTask task) {
      this.task = task;
   }

   public final void run() {
      Toast.makeText(this.task.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
      LoadingDialog.dismiss();
   }
}
