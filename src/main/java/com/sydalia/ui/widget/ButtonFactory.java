package com.sydalia.ui.widget;

import android.content.Context;

import com.sydalia.ui.Main.ActionButton;

/**
 * Themed buttons; see com.sydalia.ui.app.AppContext.
 */
public final class ButtonFactory {
	public static ActionButton createActionButton(Context context) {
		return com.sydalia.ui.app.AppContext.createActionButton(context);
	}

	private ButtonFactory() {
	}
}
