package com.sydalia.ui.SMS;

import android.content.Context;

/**
 * The SMS inbox page of CommonActivity's SMSLayout content (nothing sends that content): the
 * style2 notification (SMS) page under the name CommonActivity uses.
 */
public class SMSLayout extends style2.NotifactionLayout {
	public SMSLayout(Context context) {
		super(context);
	}
}
