package com.sydalia.ui.SMS;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * SMS inbox page placeholder for CommonActivity's SMSLayout content; nothing sends that content.
 */
public class SMSLayout extends LinearLayout {
	public SMSLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
