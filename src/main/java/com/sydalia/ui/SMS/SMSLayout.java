package com.sydalia.ui.SMS;

import android.content.Context;

import style2.NotifactionLayout;

/**
 * The SMS inbox page (CommonActivity's SMSLayout content): style2's message list.
 */
public class SMSLayout extends NotifactionLayout {
	public SMSLayout(Context context) {
		super(context);
	}
}
