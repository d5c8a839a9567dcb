/*
 * Dialog confirm handler that validates a start port and an end port typed for one slot and, when
 * both pass, writes them into the port list's cells and refreshes the list. Invalid input gets a
 * toast and keeps the dialog open through its mShowing field. Valid input sets that field back to
 * true before the cells change.
 */
package com.zennora.set.advance;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Field;

final class PortRangeConfirmListener implements DialogInterface.OnClickListener {
   final SetPortFilterLayout layout;
   private final EditText startPortInput;
   private final EditText endPortInput;
   /**
    * Slot number; its ports sit at cells index*2 and index*2+1.
    */
   private final int index;

   PortRangeConfirmListener(SetPortFilterLayout layout, EditText startPortInput, EditText endPortInput, int index) {
      this.layout = layout;
      this.startPortInput = startPortInput;
      this.endPortInput = endPortInput;
      this.index = index;
   }

   public final void onClick(DialogInterface dialog, int which) {
      String startText = this.startPortInput.getText().toString();
      String endText = this.endPortInput.getText().toString();
      int valid = 1;

      try {
         // Integer.valueOf throws on empty or non-numeric text, which the catch reports as an
         // invalid port.
         int startPort = Integer.valueOf(startText).intValue();
         int endPort = Integer.valueOf(endText).intValue();
         // The checks run in order and stop at the first failure: start 80 with end 70 fails here,
         // while start 70000 with end 70000 passes this check and fails the next one.
         if(endPort < startPort) {
            Toast.makeText(this.layout.getContext(), "End Port Must Greater than or Equal to Start Port!", Toast.LENGTH_SHORT).show();
            valid = 0;
         } else if(startPort > 65535) {
            Toast.makeText(this.layout.getContext(), "Port number can\'t be greater than 65535.", Toast.LENGTH_SHORT).show();
            valid = 0;
         } else if(endPort > 65535) {
            Toast.makeText(this.layout.getContext(), "Port number can\'t be greater than 65535.", Toast.LENGTH_SHORT).show();
            valid = 0;
         }
      } catch (Exception e) {
         e.printStackTrace();
         Toast.makeText(this.layout.getContext(), "Please Input Valid Port!", Toast.LENGTH_SHORT).show();
         valid = 0;
      }

      // The dialog's private mShowing flag decides whether the button click closes it:
      // false keeps it open on invalid input, true lets it close.
      Field showingField;
      if(valid == 0) {
         try {
            showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, Boolean.valueOf(false));
            return;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      } else {
         try {
            showingField = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            showingField.setAccessible(true);
            showingField.set(dialog, Boolean.valueOf(true));
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Removing and then adding at the same position replaces each cell and keeps the list
         // length; index 3 writes cells 6 and 7.
         this.layout.portListView.cells.remove(this.index * 2);
         this.layout.portListView.cells.add(this.index * 2, startText);
         this.layout.portListView.cells.remove(this.index * 2 + 1);
         this.layout.portListView.cells.add(this.index * 2 + 1, endText);
         this.layout.portListView.refresh();
      }
   }
}
