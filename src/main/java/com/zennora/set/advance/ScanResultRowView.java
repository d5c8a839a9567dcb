package com.zennora.set.advance;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

/**
 * Row of the site-survey list: the SSID in bold, then MAC, channel and signal.
 */
public final class ScanResultRowView extends LinearLayout
{
	public TextView titleView;
	public TextView macView;
	public TextView channelView;
	public TextView signalView;
	final ScanResultListView owner;

	public ScanResultRowView(ScanResultListView listView, Context context) {
		super(context);
		this.owner = listView;
		setOrientation(VERTICAL);
		int padding = AppUtils.dpToPx(context, 5);
		setPadding(padding, padding, padding, padding);

		titleView = new TextView(context);
		titleView.setTextSize(listView.textSize + 4);
		titleView.setTextColor(Color.BLACK);
		titleView.getPaint().setFakeBoldText(true);
		addView(titleView);

		LinearLayout detailLayout = new LinearLayout(context);
		AppUtils.setFullWidthWrap(detailLayout);
		addView(detailLayout);
		macView = addDetail(detailLayout, listView.textSize);
		channelView = addDetail(detailLayout, listView.textSize);
		signalView = addDetail(detailLayout, listView.textSize);
	}

	private TextView addDetail(LinearLayout parent, int textSize) {
		TextView view = new TextView(getContext());
		view.setTextSize(textSize);
		view.setTextColor(Color.BLACK);
		view.setPadding(0, 0, AppUtils.dpToPx(getContext(), 10), 0);
		parent.addView(view);
		return view;
	}
}
