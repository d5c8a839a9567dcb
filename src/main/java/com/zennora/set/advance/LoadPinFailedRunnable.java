/*
 * Runs on the UI thread when the PIN state request returns a nonzero code: it closes the loading
 * dialog, shows the data-failure toast and broadcasts the data-failure action through the layout's
 * context.
 */
package com.zennora.set.advance;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class LoadPinFailedRunnable implements Runnable {
   final PinStateLoader loader;

   LoadPinFailedRunnable(PinStateLoader loader) {
      this.loader = loader;
   }

   public final void run() {
      LoadingDialog.dismiss();
      Toast.makeText(this.loader.layout.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      intent.setAction("com.sydalia.fail.get.data");
      this.loader.layout.getContext().sendBroadcast(intent);
   }
}
