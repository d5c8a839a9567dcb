/*
 * List adapter that draws each port rule from the owning list's items, building PortRuleItemView
 * rows and filling or blanking each one for its rule.
 */
package com.zennora.set.advance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class PortFilterAdapter extends BaseAdapter {
   final PortForwardList list;

   public PortFilterAdapter(PortForwardList list) {
      this.list = list;
   }

   public final int getCount() {
      return this.list.items.size();
   }

   public final Object getItem(int position) {
      // Items are not exposed through the adapter; getView reads them straight from list.items by
      // position.
      return null;
   }

   public final long getItemId(int position) {
      return 0L;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      // A recycled view of another type is replaced, so the casts below always succeed.
      if(convertView == null || !(convertView instanceof PortRuleItemView)) {
         convertView = new PortRuleItemView(this.list, this.list.getContext());
      }

      PortRule rule = (PortRule)this.list.items.get(position);
      PortRuleItemView itemView = (PortRuleItemView)convertView;
      // A rule whose four fields are all "-" is an empty slot, and only a dash title is shown for
      // it.
      if(rule.cfgName.equals("-") && rule.localPort.equals("-") && rule.mac.equals("-") && rule.wanPort.equals("-")) {
         itemView.titleView.setText("-");
         itemView.macRow.setVisibility(View.GONE);
         itemView.portRow.setVisibility(View.GONE);
         return itemView;
      } else {
         itemView.titleView.setText(rule.cfgName);
         // Rows are made visible again because a recycled view may have been blanked for an empty
         // slot.
         itemView.macRow.setVisibility(View.VISIBLE);
         itemView.portRow.setVisibility(View.VISIBLE);
         itemView.macView.setText("Mac Address:" + rule.mac);
         itemView.localPortView.setText("Local Port:" + rule.localPort);
         itemView.wanPortView.setText("Wan Port:" + rule.wanPort);
         return itemView;
      }
   }
}
