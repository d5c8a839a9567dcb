/*
 * Runs on the UI thread when a PIN submission's result is not 0: it shows the operation-failed
 * toast and empties both the PIN input and the new-PIN input.
 */
package com.zennora.set.advance;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class OperationFailedRunnable implements Runnable {
   final PinSubmitTask task;

   OperationFailedRunnable(PinSubmitTask task) {
      this.task = task;
   }

   public final void run() {
      Toast.makeText(this.task.layout.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
      this.task.layout.pinInput.setText("");
      this.task.layout.newPinInput.setText("");
   }
}
