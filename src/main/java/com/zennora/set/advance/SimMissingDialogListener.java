package com.zennora.set.advance;

import android.content.DialogInterface;

final class SimMissingDialogListener implements DialogInterface.OnClickListener {
   final SetPinLayout layout;

   SimMissingDialogListener(SetPinLayout layout) {
      this.layout = layout;
   }

   /**
    * OK of the "SIM card dose not exist" alert: the page closes.
    */
   public final void onClick(DialogInterface dialog, int which) {
      new FinishActivityRunnable(this.layout).run();
   }
}
