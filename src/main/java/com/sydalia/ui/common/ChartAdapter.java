/*
 * Feeds ChartListView its rows from a flat, row-major list of cell strings. The row count is the
 * number of cells divided by the number of columns. Each row pairs its cells with the matching
 * column widths as BarEntry objects and hands them to a BarRowView.
 */
package com.sydalia.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.sydalia.ui.AppUtils;
import com.wc.myacharengine.view.BarEntry;

import java.util.ArrayList;

public final class ChartAdapter extends BaseAdapter {
	final ChartListView table;

	public ChartAdapter(ChartListView table) {
		this.table = table;
	}

	@Override
	public final int getCount() {
		// Integer division drops a trailing partial row: 7 cells over 3 widths gives 2 rows. An
		// empty columnWidths list divides by zero.
		return table.cells.size() / table.columnWidths.size();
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
		// A recycled row is reused. table.columns is passed as the text size in sp.
		BarRowView row = (convertView == null) ? new BarRowView(
				table.getContext(), table.columns) : (BarRowView) convertView;
		// The row height is columns × 2 sp; for example, columns = 12 gives 24sp, converted to
		// pixels.
		row.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AppUtils.spToPx(table.getContext(),
						table.columns * 2)));

		ArrayList bars = new ArrayList();
		for (int i = 0; i < table.columnWidths.size(); i++) {
			// Row-major lookup: with 3 columns, row 2 at column 1 reads cell 3 × 2 + 1 = 7. Cells
			// must be Strings and widths must be Integers.
			String text = (String) table.cells
					.get(table.columnWidths.size() * position + i);
			int width = (Integer) table.columnWidths.get(i);
			bars.add(new BarEntry(text, width));
		}
		
		row.setBars(bars);
		row.invalidate();

		return row;
	}
}
