package com.sydalia.ui.Main;

import android.content.Context;

/**
 * The themed button AppContext.createButton makes; it is also a StyledButton and an
 * ActionButton.
 */
public class MetroButton extends StyledButton {
	public MetroButton(Context context) {
		super(context);
	}
}
