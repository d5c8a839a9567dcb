/*
 * Feeds EditableListView's entries to the ListView as black 15 sp text rows, one per entry,
 * reading the list afresh on each call.
 */
package com.zennora.set;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class ItemAdapter extends BaseAdapter {
	final EditableListView list;

	public ItemAdapter(EditableListView listView) {
		list = listView;
	}

	@Override
	public final int getCount() {
		return list.entries.size();
	}

	@Override
	public final Object getItem(int position) {
		// Nothing is looked up through the adapter: getView reads entries directly, and every id
		// is 0.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused with only their text reset. Each element is cast to
		// CharSequence, so it must be a String or another CharSequence.
		if (convertView == null) {
			TextView textView = new TextView(list.getContext());
			view = textView;
			textView.setTextSize(15);
			textView.setTextColor(Color.BLACK);
		}

		if (view instanceof TextView) {
			((TextView) view).setText((CharSequence) list.entries
					.get(position));
		}
		return view;
	}
}
