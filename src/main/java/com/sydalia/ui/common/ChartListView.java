/*
 * A ListView that shows a table of text cells through ChartAdapter. The caller fills cells row by
 * row and supplies columnWidths, then calls setupAdapter before any refresh. onMeasure asks for
 * the full content height, so every row is laid out instead of only what fits the parent.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

public final class ChartListView extends ListView {
	public ArrayList cells;
	/** the same list as cells */
	public ArrayList items;
	public ArrayList columnWidths;
	/**
	 * ChartAdapter uses this value as both the row text size and half the row height, in sp.
	 */
	int columns;
	ChartAdapter adapter;
	BarRowView headerView;

	public ChartListView(Context context, int columns, ArrayList columnWidths) {
		super(context);
		this.columns = columns;
		this.columnWidths = columnWidths;
		cells = new ArrayList();
		items = cells;
	}

	public final void setupAdapter() {
		adapter = new ChartAdapter(this);
		setAdapter(adapter);
	}

	public final void setHeaderView(BarRowView headerView) {
		this.headerView = headerView;
		addHeaderView(this.headerView);
	}

	public final void setRowView(BarRowView headerView) {
		setHeaderView(headerView);
	}

	public final void resize() {
		requestLayout();
	}

	public final void refresh() {
		// Requires setupAdapter to have run first; otherwise adapter is still null.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the list measure to its full content height. The shift by
		// 2 keeps the value clear of the two high bits that MeasureSpec uses for the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
