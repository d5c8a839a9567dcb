/*
 * Supplies the cells of MyGridView: the count comes from iconResIds, and each cell is an
 * Image_And_Text showing the icon and label at the same position. labels must be at least as long
 * as iconResIds.
 */
package com.sydalia.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class GridAdapter extends BaseAdapter {
	final MyGridView grid;
	
	public GridAdapter(MyGridView grid) {
		this.grid = grid;
	}
	
	@Override
	public final int getCount() {
		return grid.iconResIds.length;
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
		// A recycled cell is reused, and only its icon and text are reset.
		if (convertView == null) {
			convertView = new Image_And_Text(grid.getContext());
		}

		Image_And_Text layout = (Image_And_Text) convertView;
		layout.icon.setImageResource(grid.iconResIds[position]);
		layout.label.setText(grid.labels[position]);
		
		return convertView;
	}

}
