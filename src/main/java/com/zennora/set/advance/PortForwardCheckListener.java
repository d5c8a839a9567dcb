package com.zennora.set.advance;

import android.widget.CompoundButton;

final class PortForwardCheckListener implements CompoundButton.OnCheckedChangeListener {
   final SetPortForwardLayout layout;

   PortForwardCheckListener(SetPortForwardLayout layout) {
      this.layout = layout;
   }

   /**
    * The rules, the edit hint and (when the device has one) the WAN IP are shown only while the
    * checkbox is checked. Nothing happens until the views exist.
    */
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(this.layout.ruleList != null && this.layout.wanIpView != null) {
         int visibility = isChecked ? 0 : 8;
         this.layout.ruleList.setVisibility(visibility);
         this.layout.editHint.setVisibility(visibility);
         this.layout.wanIpView.setVisibility(isChecked && !this.layout.wanIpView.noWanIp ? 0 : 8);
      }
   }
}
