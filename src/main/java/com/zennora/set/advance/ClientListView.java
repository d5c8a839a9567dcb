/*
 * Shows a list of ClientInfo entries under a white hint line on the theme background. It shares
 * its items list with ClientListAdapter, so callers change that list and then call refresh.
 */
package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.theme.AppContext;

import java.util.ArrayList;

public final class ClientListView extends ListView {
	ArrayList items;
	ClientListAdapter adapter;
	TextView hintView;
	/**
	 * Zero means not yet computed; the first ClientRowView built computes it and stores it here
	 * for all later rows.
	 */
	int textSize=0;
	LinearLayout headerLayout;

	public ClientListView(Context context, ArrayList clientinfo) {
		super(context);
		items = clientinfo;
		AppUtils.dpToPx(getContext(), 2);
		this.hintView = new TextView(getContext());
		this.hintView.setTextSize(13);
		this.hintView.setText("Click to remove items");
		AppUtils.setFullWidthWrap(this.hintView);
		this.hintView.setTextColor(Color.WHITE);
		this.hintView.setBackgroundColor(AppContext.getBackgroundColor(this
				.getContext()));
		
		headerLayout = new LinearLayout(getContext());
	        this.headerLayout.addView(this.hintView);
		setFooterDividersEnabled(true);

		this.adapter = new ClientListAdapter(this);
		addHeaderView(headerLayout);
		setAdapter(this.adapter);
	}

	public final void refresh() {
		this.adapter.notifyDataSetChanged();
	}

	/**
	 * Replaces the parent's height limit with an AT_MOST bound of 536870911, so the offered height
	 * is ignored and the list sizes itself to its rows.
	 */
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                536870911, MeasureSpec.AT_MOST));
	}
}
