/*
 * Relabels the PIN form when the operation spinner changes. Disable PIN hides the new-PIN row, and
 * Change PIN shows it with its own label and hint.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.AdapterView;

final class PinModeSelectedListener implements AdapterView.OnItemSelectedListener {
   final SetPinLayout layout;

   PinModeSelectedListener(SetPinLayout layout) {
      this.layout = layout;
   }

   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Selections made before the adapter is set are ignored.
      if(this.layout.pinOperationAdapter != null) {
         String mode = this.layout.pinOperationAdapter.getSelectedText();
         if(mode.equals("Disable PIN")) {
            this.layout.pinLabel.setText("PIN Code");
            this.layout.pinInput.setHint("PIN");
            this.layout.newPinRow.setVisibility(View.GONE);
         } else if(mode.equals("Change PIN")) {
            this.layout.pinLabel.setText("PIN Code");
            this.layout.pinInput.setHint("PIN");
            this.layout.newPinLabel.setText("New PIN Code");
            this.layout.newPinInput.setHint("PIN");
            this.layout.newPinRow.setVisibility(View.VISIBLE);
         }
      }

   }

   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
