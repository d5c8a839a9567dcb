package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * A filter form's reply was the login form: says the login is lost and closes the wait dialog.
 */
final class FilterAuthLostRunnable implements Runnable {
   final Activity activity;

   FilterAuthLostRunnable(Activity activity) {
      this.activity = activity;
   }

   public final void run() {
      Toast.makeText(this.activity, R.string.auth_lost, Toast.LENGTH_SHORT).show();
      LoadingDialog.dismiss();
   }
}
