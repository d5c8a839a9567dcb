/*
 * A two-tab segmented control made of two equal-width TextViews, "All FILES" and "FILE FILTER".
 * Each tab's selected state drives its text color selector and background. buildViews styles the
 * tabs by device model, selects the left tab, and attaches LeftTabClickListener and
 * RightTabClickListener. Those listeners flip the selection and notify the SegmentListener.
 * isLeftSelected reads the current state.
 */
package com.sydalia.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydalia.ui.config.AppContext;
import com.sydalia.ui.config.DeviceModel;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class SegmentView extends LinearLayout {
	/**
	 * Package-private so the two click listener classes can read and change tab selection
	 * directly.
	 */
	TextView leftTab;
	TextView rightTab;
	SegmentListener listener;

	public SegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildViews();
	}

	public SegmentView(Context context) {
		super(context);
		buildViews();
	}
	
	/**
	 * Sizes are in dp rather than sp, so the tabs ignore the user's font scale setting.
	 */
	private void setTabTextSize(int textSize) {
		leftTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		rightTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);		
	}

	private void buildViews() {
		leftTab = new TextView(getContext());
		rightTab = new TextView(getContext());
		// Zero width with weight 1 gives each tab exactly half of the row.
		leftTab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
		rightTab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
		leftTab.setText("All FILES");
		rightTab.setText("FILE FILTER");
		
		// These two models get bold text, their own color selector, their own backgrounds and 14dp
		// text; every other model gets the shared selector, the default backgrounds and 16dp text.
		if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO || AppContext.deviceModel == DeviceModel.ZTE_MTS) {
			
				XmlResourceParser parser = null;
			if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO) {
				parser = getResources().getXml(R.drawable.seg_text_color_selector);
			} else if (AppContext.deviceModel == DeviceModel.ZTE_MTS) {
				parser = getResources().getXml(R.drawable.seg_text_color_selector_mts);
			}
			
			leftTab.getPaint().setFakeBoldText(true);
			rightTab.getPaint().setFakeBoldText(true);

			// If the selector cannot be parsed, the exception is swallowed and the tabs keep their
			// default text color.
			try {
				ColorStateList colorStateList = ColorStateList
						.createFromXml(getResources(), parser);
				leftTab.setTextColor(colorStateList);
				rightTab.setTextColor(colorStateList);
			} catch (Exception e) {
			}

			leftTab.setGravity(Gravity.CENTER);
			rightTab.setGravity(Gravity.CENTER);

			leftTab.setPadding(3, 6, 3, 6);
			rightTab.setPadding(3, 6, 3, 6);
			setTabTextSize(14);

			if (AppContext.deviceModel == DeviceModel.HAIER_SMARTFREN_METRO) {
				leftTab.setBackgroundResource(R.drawable.seg_left);
				rightTab.setBackgroundResource(R.drawable.seg_right);
			} else if (AppContext.deviceModel == DeviceModel.ZTE_MTS) {
				leftTab.setBackgroundResource(R.drawable.seg_left_mts);
				rightTab.setBackgroundResource(R.drawable.seg_right_mts);
			}
		} else {

			XmlResourceParser parser = getResources().getXml(R.drawable.seg_text_color_selector);

			try {
				ColorStateList colorStateList = ColorStateList
						.createFromXml(getResources(), parser);
				leftTab.setTextColor(colorStateList);
				rightTab.setTextColor(colorStateList);
			} catch (Exception e) {
			} finally {
				// The parser is closed in finally, even when parsing fails.
				parser.close();
			}

			leftTab.setGravity(Gravity.CENTER);
			rightTab.setGravity(Gravity.CENTER);

			leftTab.setPadding(3, 6, 3, 6);
			rightTab.setPadding(3, 6, 3, 6);
			setTabTextSize(16);
			
			leftTab.setBackgroundResource(R.drawable.seg_left);
			rightTab.setBackgroundResource(R.drawable.seg_right);
		}

		// Only the left tab starts selected, and no listener is notified of this initial state.
		leftTab.setSelected(true);

		// Clearing the children first makes sure the layout holds only these two tabs.
		removeAllViews();

		addView(leftTab);
		addView(rightTab);

		invalidate();

		leftTab.setOnClickListener(new LeftTabClickListener(this));
		rightTab.setOnClickListener(new RightTabClickListener(this));
	}

	/**
	 * The listener may stay null; clicks then only change which tab is selected.
	 */
	public final void setListener(SegmentListener listener) {
		this.listener = listener;
	}

	public final boolean isLeftSelected() {
		return leftTab.isSelected();
	}
}
