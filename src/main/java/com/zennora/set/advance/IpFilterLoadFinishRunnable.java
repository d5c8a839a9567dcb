package com.zennora.set.advance;

import com.sydalia.ui.LoadingDialog;

final class IpFilterLoadFinishRunnable implements Runnable {
   final IpFilterLoadTask task;

   IpFilterLoadFinishRunnable(IpFilterLoadTask task) {
      this.task = task;
   }

   /**
    * Closes the loading dialog after the IP filter page load.
    */
   public final void run() {
      LoadingDialog.dismiss();
   }
}
