package com.zennora.set.advance;

import android.widget.CompoundButton;

final class PortFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
   final SetPortFilterLayout layout;

   PortFilterToggleListener(SetPortFilterLayout layout) {
      this.layout = layout;
   }

   /**
    * The list, edit hint and details text are shown only while the checkbox is checked. Nothing
    * happens until the list view exists.
    */
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(this.layout.portListView != null) {
         if(this.layout.enableCheckBox.isChecked()) {
            this.layout.portListView.setVisibility(0);
            this.layout.editHint.setVisibility(0);
            this.layout.detailsText.setVisibility(0);
            return;
         }

         this.layout.portListView.setVisibility(8);
         this.layout.editHint.setVisibility(8);
         this.layout.detailsText.setVisibility(8);
      }

   }
}
