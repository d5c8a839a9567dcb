/*
 * Failure handler run on the UI thread for the task it holds. The toast and the broadcast both use
 * that task's layout context, and the action string is the same one the PIN and port loaders
 * broadcast on failure.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class GetDataFailureRunnable implements Runnable {
   final IpFilterLoadTask task;

   GetDataFailureRunnable(IpFilterLoadTask task) {
      this.task = task;
   }

   /**
    * Dismisses the loading dialog, shows a short toast, then broadcasts the data-load failure
    * action.
    */
   public final void run() {
      LoadingDialog.dismiss();
      Toast.makeText(this.task.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      intent.setAction("com.sydalia.fail.get.data");
      this.task.layout.getContext().sendBroadcast(intent);
   }
}
