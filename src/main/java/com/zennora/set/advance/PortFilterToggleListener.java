/*
 * Shows the port list, its edit hint and the details text while the enable checkbox is checked,
 * and takes all three out of the layout otherwise.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.CompoundButton;

final class PortFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
   final SetPortFilterLayout layout;

   PortFilterToggleListener(SetPortFilterLayout layout) {
      this.layout = layout;
   }

   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // Reads the checkbox itself rather than isChecked, and does nothing until the port list view
      // exists.
      if(this.layout.portListView != null) {
         if(this.layout.enableCheckBox.isChecked()) {
            this.layout.portListView.setVisibility(View.VISIBLE);
            this.layout.editHint.setVisibility(View.VISIBLE);
            this.layout.detailsText.setVisibility(View.VISIBLE);
            return;
         }

         this.layout.portListView.setVisibility(View.GONE);
         this.layout.editHint.setVisibility(View.GONE);
         this.layout.detailsText.setVisibility(View.GONE);
      }

   }
}
