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

	/**
	 * getView reads items by position directly, so these return fixed values.
	 */
	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0;
	}

	public final View getView(int i, View view, ViewGroup viewGroup) {
		View view2;
		// A recycled view is reused only if it is a ClientRowView. Any other view gets a fresh
		// row.
		if (view == null) {
			view2 = new ClientRowView(this.list, this.list.getContext());
		} else if (view instanceof ClientRowView) {
			view2 = view;
		} else {
			view2 = new ClientRowView(this.list, this.list.getContext());
		}
		// Elements must be ClientInfo, or this cast throws.
		ClientInfo client = (ClientInfo) this.list.items.get(i);
		ClientRowView clientRowView = (ClientRowView) view2;
		clientRowView.titleView.setText("Comment:" + client.comment);
		clientRowView.detailView.setText("Mac Address:" + client.macAddress
				+ "   Tx Rate:Auto");
		return view2;
	}
}
