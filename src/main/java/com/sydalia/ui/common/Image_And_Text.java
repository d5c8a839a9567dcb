package com.sydalia.ui.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A grid cell: an icon over its label.
 */
public class Image_And_Text extends LinearLayout {
	public ImageView icon;
	public TextView label;

	public Image_And_Text(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		icon = new ImageView(context);
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		addView(icon);
		addView(label);
	}
}
