/*
 * Reports a port filter submission on the UI thread, using the flag computed by
 * PortFilterSubmitTask: success shows a toast and finishes the activity, and failure shows the
 * failure toast.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

import com.sydalia.ui.LoadingDialog;

final class PortResultRunnable implements Runnable {
   final PortFilterSubmitTask task;
   private final boolean succeeded;

   PortResultRunnable(PortFilterSubmitTask task, boolean succeeded) {
      this.task = task;
      this.succeeded = succeeded;
   }

   public final void run() {
      if(this.succeeded) {
         Toast.makeText(this.task.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
         ((Activity)this.task.layout.getContext()).finish();
      } else {
         Toast.makeText(this.task.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
      }

      // Runs on both branches, so the loading dialog closes either way.
      LoadingDialog.dismiss();
   }
}
