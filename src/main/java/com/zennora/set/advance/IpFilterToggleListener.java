/*
 * Keeps the filter list and the cache notice in step with the enable checkbox: both are shown
 * while it is checked and taken out of the layout while it is not.
 */
package com.zennora.set.advance;

import android.view.View;
import android.widget.CompoundButton;

final class IpFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
   final SetIpFilterLayout layout;

   IpFilterToggleListener(SetIpFilterLayout layout) {
      this.layout = layout;
   }

   /**
    * Reads the checkbox itself, not isChecked. Does nothing until the list view exists.
    */
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(this.layout.ipFilterListView != null) {
         if(this.layout.enableCheckBox.isChecked()) {
            this.layout.ipFilterListView.setVisibility(View.VISIBLE);
            this.layout.clearCacheNotice.setVisibility(View.VISIBLE);
            return;
         }

         // Uses GONE rather than INVISIBLE, so the hidden views take no space in the layout.
         this.layout.ipFilterListView.setVisibility(View.GONE);
         this.layout.clearCacheNotice.setVisibility(View.GONE);
      }

   }
}
