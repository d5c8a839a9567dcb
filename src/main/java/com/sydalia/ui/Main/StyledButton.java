package com.sydalia.ui.Main;

import android.content.Context;

/**
 * The themed button (see ActionButton).
 */
public class StyledButton extends ActionButton {
	public StyledButton(Context context) {
		super(context);
	}
}
