package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

/**
 * The address row belongs to Internet Storage (position 2). A selection made by the code
 * (modeSelected set) is skipped once.
 */
final class StorageModeListener implements AdapterView.OnItemSelectedListener {
	final SettingStorageSetting setting;

	StorageModeListener(SettingStorageSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (setting.modeSelected) {
			setting.modeSelected = false;
			return;
		}
		setting.addressLayout.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
