package com.zennora.set.advance;

import android.content.DialogInterface;

/**
 * Sets mShowing back to true, so a rule dialog left open by an earlier invalid entry can close
 * from this button (as DialogKeepOpenListener does for the port filter's dialog).
 */
final class PortRuleCancelListener implements DialogInterface.OnClickListener {
   PortRuleCancelListener(SetPortForwardLayout layout) {
   }

   public final void onClick(DialogInterface dialog, int which) {
      new DialogKeepOpenListener(null).onClick(dialog, which);
   }
}
