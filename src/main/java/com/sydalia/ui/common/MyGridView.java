/*
 * A two-column GridView of six fixed file categories. Every constructor calls setup, which sets
 * 10dp spacing and attaches a GridAdapter. The adapter reads iconResIds and labels by the same
 * position.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;

import com.sydalia.ui.AppUtils;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class MyGridView extends GridView {
	/**
	 * Paired by index with labels: entry i's icon goes with labels[i], so both arrays must stay
	 * the same length and order.
	 */
	int[] iconResIds = { R.drawable.hanicon_pic, R.drawable.hanicon_mov,
			R.drawable.hanicon_msc, R.drawable.hanicon_txt, R.drawable.hanicon_zip, R.drawable.file_search_2 };
	public String[] labels = { "All Images", "All Videos", "All Audios",
			"All Documents", "All Packages", "Search Files" };

	public MyGridView(Context context) {
		super(context);
		setup();
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	private void setup() {
		int dim = AppUtils.dpToPx(getContext(), 10);
		setVerticalSpacing(dim);
		setHorizontalSpacing(dim);
		// Two columns turn the six entries into three rows.
		setNumColumns(2);
		setGravity(Gravity.CENTER);

		// set custom adapter
		setAdapter(new GridAdapter(this));
	}
}
