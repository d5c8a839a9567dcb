package com.zennora.set.advance;

import android.widget.CompoundButton;

final class IpFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
   final SetIpFilterLayout layout;

   IpFilterToggleListener(SetIpFilterLayout layout) {
      this.layout = layout;
   }

   /**
    * Reads the checkbox itself, not isChecked. 0 is VISIBLE and 8 is GONE. Does nothing until the
    * list view exists.
    */
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(this.layout.ipFilterListView != null) {
         if(this.layout.enableCheckBox.isChecked()) {
            this.layout.ipFilterListView.setVisibility(0);
            this.layout.clearCacheNotice.setVisibility(0);
            return;
         }

         this.layout.ipFilterListView.setVisibility(8);
         this.layout.clearCacheNotice.setVisibility(8);
      }

   }
}
