package com.zennora.set.advance;

import android.content.DialogInterface;

final class PortRuleItemMenuListener implements DialogInterface.OnClickListener {
   final SetPortForwardLayout layout;
   private final int index;

   PortRuleItemMenuListener(SetPortForwardLayout layout, int index) {
      this.layout = layout;
      this.index = index;
   }

   /**
    * which 0 (Edit) opens the rule dialog; 1 (Delete) empties the slot (all four fields "-").
    */
   public final void onClick(DialogInterface dialog, int which) {
      if(which == 0) {
         SetPortForwardLayout.editRule(this.layout, this.index, null);
      } else {
         PortRule rule = (PortRule)this.layout.rules.get(this.index);
         rule.cfgName = "-";
         rule.mac = "-";
         rule.localPort = "-";
         rule.wanPort = "-";
         this.layout.ruleList.refresh();
         this.layout.wanIpView.refresh();
      }
   }
}
