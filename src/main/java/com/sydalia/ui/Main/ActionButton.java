package com.sydalia.ui.Main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.Button;

/**
 * A flat button. Style 0 shows the colour only while pressed (a menu item); any other style is
 * filled with the colour and has white text.
 */
public class ActionButton extends Button {
	final StateListDrawable background = new StateListDrawable();

	public ActionButton(Context context) {
		this(context, 1, com.sydalia.ui.app.AppContext.getThemeColor(context));
	}

	public ActionButton(Context context, int style, int color) {
		super(context);
		setGravity(Gravity.CENTER);
		setAllCaps(false);
		if (style == 0) {
			background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(color));
			background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
		} else {
			background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.DKGRAY));
			background.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(Color.LTGRAY));
			background.addState(new int[0], new ColorDrawable(color));
			setTextColor(Color.WHITE);
		}
		setBackground(background);
	}

	/**
	 * Enables or disables the button; a disabled button shows the given colour.
	 */
	public void setActive(boolean active, int disabledColor) {
		setEnabled(active);
		if (active)
			setBackground(background);
		else
			setBackgroundColor(disabledColor);
	}

	public void setEnabledWithColor(boolean enabled, int disabledColor) {
		setActive(enabled, disabledColor);
	}
}
