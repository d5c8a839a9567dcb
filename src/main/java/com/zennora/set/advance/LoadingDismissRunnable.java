package com.zennora.set.advance;

import com.sydalia.ui.LoadingDialog;

/**
 * Closes the loading dialog after a page has been shown.
 */
final class LoadingDismissRunnable implements Runnable {
   public final void run() {
      LoadingDialog.dismiss();
   }
}
