/*
 * Closes the shared loading dialog on the UI thread after the port filter request returns code 0
 * and the reply is not a login page.
 */
package com.zennora.set.advance;

import com.sydalia.ui.LoadingDialog;

final class DismissPortLoadingRunnable implements Runnable {
   final PortFilterLoader loader;

   DismissPortLoadingRunnable(PortFilterLoader loader) {
      this.loader = loader;
   }

   public final void run() {
      LoadingDialog.dismiss();
   }
}
