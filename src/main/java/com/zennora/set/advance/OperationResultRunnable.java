/*
 * Reports a PIN submission whose result was 0. A toast is chosen by the succeeded flag, the
 * activity is finished on success, and the loading dialog is closed.
 */
package com.zennora.set.advance;

import android.app.Activity;
import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

import com.sydalia.ui.LoadingDialog;

final class OperationResultRunnable implements Runnable {
   final PinSubmitTask task;
   private final boolean succeeded;

   OperationResultRunnable(PinSubmitTask task) {
      this.task = task;
      this.succeeded = true;
   }

   public final void run() {
      if(this.succeeded) {
         Toast.makeText(this.task.layout.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
         ((Activity)this.task.layout.getContext()).finish();
      } else {
         Toast.makeText(this.task.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
      }

      // Dismissal runs last on both branches, so the dialog closes whether or not the activity was
      // finished.
      LoadingDialog.dismiss();
   }
}
