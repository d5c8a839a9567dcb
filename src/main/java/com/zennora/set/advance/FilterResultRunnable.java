package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Says how a filter form went; on success the page closes. The wait dialog closes in every case.
 */
final class FilterResultRunnable implements Runnable {
   final Activity activity;
   private final boolean ok;

   FilterResultRunnable(Activity activity, boolean ok) {
      this.activity = activity;
      this.ok = ok;
   }

   public final void run() {
      if(this.ok) {
         Toast.makeText(this.activity, R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
         this.activity.finish();
      } else {
         Toast.makeText(this.activity, R.string.operation_failed, Toast.LENGTH_SHORT).show();
      }
      LoadingDialog.dismiss();
   }
}
