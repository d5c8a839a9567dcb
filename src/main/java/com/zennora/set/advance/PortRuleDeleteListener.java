package com.zennora.set.advance;

import android.content.DialogInterface;

final class PortRuleDeleteListener implements DialogInterface.OnClickListener {
   final SetPortFilterLayout layout;
   private final int index;

   PortRuleDeleteListener(SetPortFilterLayout layout, int index) {
      this.layout = layout;
      this.index = index;
   }

   /**
    * which 0 (Edit) opens the edit dialog. Any other choice resets both ports of the slot to "-". For example,
    * index 2 resets items 4 and 5.
    */
   public final void onClick(DialogInterface dialog, int which) {
      if(which == 0) {
         SetPortFilterLayout.showPortDialog(this.layout, this.index);
      } else {
         this.layout.portListView.cells.remove(this.index * 2);
         this.layout.portListView.cells.add(this.index * 2, "-");
         this.layout.portListView.cells.remove(this.index * 2 + 1);
         this.layout.portListView.cells.add(this.index * 2 + 1, "-");
         this.layout.portListView.refresh();
      }
   }
}
