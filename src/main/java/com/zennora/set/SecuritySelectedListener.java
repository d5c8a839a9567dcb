package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

/**
 * Disabled (position 0) hides the key rows; the WPA option row shows only for the WPA modes.
 */
final class SecuritySelectedListener implements AdapterView.OnItemSelectedListener {
	final SettingWifiSetting setting;

	SecuritySelectedListener(SettingWifiSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		int keyRows = position == 0 ? View.GONE : View.VISIBLE;
		setting.keyLayout.setVisibility(keyRows);
		setting.showKeyLayout.setVisibility(keyRows);
		setting.wpaLayout.setVisibility(position >= 2 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
