package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

/**
 * The channel is read from the spinner when the form is saved; nothing happens on selection.
 */
final class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
	final SettingWifiSetting setting;

	ChannelSelectedListener(SettingWifiSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
