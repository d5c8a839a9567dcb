package com.zennora.set.advance;

import android.widget.CompoundButton;

final class UrlFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
   final SetURLFilterLayout layout;

   UrlFilterCheckListener(SetURLFilterLayout layout) {
      this.layout = layout;
   }

   /**
    * The list and the clear-cache note are shown only while the checkbox is checked. Nothing
    * happens until both views exist.
    */
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(this.layout.urlListView != null && this.layout.clearCacheNotice != null) {
         int visibility = isChecked ? 0 : 8;
         this.layout.urlListView.setVisibility(visibility);
         this.layout.clearCacheNotice.setVisibility(visibility);
      }
   }
}
