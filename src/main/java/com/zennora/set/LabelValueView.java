/*
 * A vertical two-line row: a 17 sp title drawn fake-bold above a 13 sp subtitle, both black, with
 * both texts set together by setTexts.
 */
package com.zennora.set;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LabelValueView extends LinearLayout {
	final ClientListView parent;
	TextView titleView;
	TextView subtitleView;

	public LabelValueView(ClientListView view, Context context) {
		super(context);
		parent = view;
		// The title sits above the subtitle.
		setOrientation(VERTICAL);

		titleView = new TextView(context);
		titleView.setTextSize(17);
		// Fake bold thickens the strokes of the current typeface instead of switching to a bold
		// font.
		titleView.getPaint().setFakeBoldText(true);
		titleView.setTextColor(Color.BLACK);
		addView(titleView);

		subtitleView = new TextView(context);
		subtitleView.setTextSize(13);
		subtitleView.setTextColor(Color.BLACK);
		addView(subtitleView);
	}

	public final void setTexts(String title, String subtitle) {
		titleView.setText(title);
		subtitleView.setText(subtitle);
	}
}
