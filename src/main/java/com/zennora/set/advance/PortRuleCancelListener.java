package com.zennora.set.advance;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * Sets mShowing back to true, so a rule dialog left open by an earlier invalid entry can close
 * from this button.
 */
final class PortRuleCancelListener implements DialogInterface.OnClickListener {
   final SetPortForwardLayout layout;

   PortRuleCancelListener(SetPortForwardLayout layout) {
      this.layout = layout;
   }

   public final void onClick(DialogInterface dialog, int which) {
      try {
         Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
         showingField.setAccessible(true);
         showingField.set(dialog, Boolean.valueOf(true));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
