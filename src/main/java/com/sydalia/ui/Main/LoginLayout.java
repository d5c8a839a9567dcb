package com.sydalia.ui.Main;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Login page placeholder for CommonActivity's LoginPage content; nothing sends that content.
 */
public class LoginLayout extends LinearLayout {
	public LoginLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
