package com.sydalia.ui.PIC;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.AppUtils;

/**
 * Cell of the picture grid: a 100dp picture, its name, and a checkbox in check mode.
 */
final class ViewHolder extends FrameLayout {
	final ImageView	image;
	final TextView	label;
	final CheckBox	checkBox;

	ViewHolder(Context context) {
		super(context);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		int size = AppUtils.dpToPx(context, 100);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		column.addView(image, new LinearLayout.LayoutParams(size, size));
		label = new TextView(context);
		label.setSingleLine(true);
		column.addView(label);
		addView(column);
		checkBox = new CheckBox(context);
		checkBox.setClickable(false);
		checkBox.setFocusable(false);
		addView(checkBox, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}
}
