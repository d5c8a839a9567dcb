/*
 * Dialog click handler that uses reflection to write true into the dialog's private mShowing field
 * before the dialog handles the click.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class DialogKeepOpenListener implements DialogInterface.OnClickListener {
   final SetPortFilterLayout layout;

   DialogKeepOpenListener(SetPortFilterLayout layout) {
      this.layout = layout;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // Restore the dialog's private mShowing flag so the click closes it normally.
      try {
         // getDeclaredField searches only the direct superclass of the dialog's runtime class; if
         // that class lacks mShowing, the exception is printed and ignored.
         Field showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
         showingField.setAccessible(true);
         showingField.set(dialog, Boolean.valueOf(true));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
