/*
 * Forwards a click on the save control to the SMS screen's apply method.
 */
package com.zennora.set;

import android.view.View;

final class SmsSaveClick implements View.OnClickListener {
	final SettingSMSSetting setting;

	SmsSaveClick(SettingSMSSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(View v) {
		this.setting.apply();
	}
}
