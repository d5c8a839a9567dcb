package com.zennora.set.advance;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sydalia.ui.AppUtils;

/**
 * "Show Password": shows the DDNS password in clear text while checked.
 */
final class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
	final SetDDNSLayout layout;
	final CheckBox checkBox;

	ShowPasswordListener(SetDDNSLayout layout, CheckBox checkBox) {
		this.layout = layout;
		this.checkBox = checkBox;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.setPasswordVisible(layout.passwordInput, isChecked);
	}
}
