/*
 * Feeds the rows of a ClientListView from its clients list, with one extra leading row for the
 * header. Position 0 always returns the view's headerContainer. Every later position maps to the
 * clients entry at position minus one and is drawn as a LabelValueView showing the host name over
 * an "IP:... MAC:..." line.
 */
package com.zennora.set;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class ClientListAdapter extends BaseAdapter {
   final ClientListView listView;

   public ClientListAdapter(ClientListView listView) {
      super();
      this.listView = listView;
   }

   @Override
   public final int getCount() {
      return this.listView.clients.size() + 1;
   }

   @Override
   public final Object getItem(int position) {
      return null;
   }

   @Override
   public final long getItemId(int position) {
      return 0;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
	   View result;
	      if(position == 0) 
	      {
	         result = this.listView.headerContainer;
	      }
	      else {
	         // A recycled view is reused only when it is a LabelValueView, so a header container
	         // passed back as convertView is never rebound as a client row.
	         boolean reusable = convertView instanceof LabelValueView;
	         if(convertView == null) {
	            result = new LabelValueView(this.listView, this.listView.getContext());
	         }
	         else if(!reusable) {
	            result = new LabelValueView(this.listView, this.listView.getContext());
	         } else {
	        	 
	            result = convertView;
	         }

	         LabelValueView row = (LabelValueView)result;
	         ClientEntry entry = (ClientEntry)this.listView.clients.get(position - 1);
	         StringBuilder details = new StringBuilder();
	         details.append("IP:");
	         details.append(entry.ip);
	         details.append("   MAC:");
	         details.append(entry.mac);
	         row.setTexts(entry.name, details.toString());
	      }

	      return result;
  }
}
