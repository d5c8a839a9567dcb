/*
 * Closes the shared loading dialog on the UI thread once the PIN state has been posted for
 * display.
 */
package com.zennora.set.advance;

import com.sydalia.ui.LoadingDialog;

final class DismissLoadingRunnable implements Runnable {
   final PinStateLoader loader;

   DismissLoadingRunnable(PinStateLoader loader) {
      this.loader = loader;
   }

   public final void run() {
      LoadingDialog.dismiss();
   }
}
