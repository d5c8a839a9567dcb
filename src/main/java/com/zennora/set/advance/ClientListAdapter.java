/*
 * Adapts the owning list view's items to rows. The count comes from that shared list, and each row
 * is a ClientRowView, reused when the recycled view has that type. Each row is filled with the
 * client's comment and MAC address.
 */
package com.zennora.set.advance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class ClientListAdapter extends BaseAdapter {
	final ClientListView list;

	public ClientListAdapter(ClientListView listView) {
		this.list = listView;
	}

	public final int getCount() {
		return this.list.items.size();
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View row;
		if (convertView == null) {
			row = new ClientRowView(this.list, this.list.getContext());
		} else if (convertView instanceof ClientRowView) {
			row = convertView;
		} else {
			row = new ClientRowView(this.list, this.list.getContext());
		}
		ClientInfo client = (ClientInfo) this.list.items.get(position);
		ClientRowView clientRowView = (ClientRowView) row;
		// The rate field is never displayed; every row shows the fixed text Tx Rate:Auto instead.
		clientRowView.titleView.setText("Comment:" + client.comment);
		clientRowView.detailView.setText("Mac Address:" + client.macAddress
				+ "   Tx Rate:Auto");
		return row;
	}
}
