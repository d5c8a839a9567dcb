package com.zennora.set;

import android.view.View;

final class StorageApplyClickListener implements View.OnClickListener {
	final SettingStorageSetting setting;

	StorageApplyClickListener(SettingStorageSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		setting.apply();
	}
}
