package com.zennora.set.advance;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * A page read failed: the wait dialog closes, a toast says so and the page is told.
 */
final class PageLoadFailedRunnable implements Runnable {
   final Activity activity;

   PageLoadFailedRunnable(Activity activity) {
      this.activity = activity;
   }

   public final void run() {
      LoadingDialog.dismiss();
      Toast.makeText(this.activity, R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      intent.setAction("com.sydalia.fail.get.data");
      this.activity.sendBroadcast(intent);
   }
}
