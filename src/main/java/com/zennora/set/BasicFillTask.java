package com.zennora.set;

/**
 * Fills the basic setting form from BasicSettingsCache on the UI thread.
 */
final class BasicFillTask implements Runnable {
	final SettingBasicSetting setting;

	BasicFillTask(SettingBasicSetting setting) {
		this.setting = setting;
	}

	@Override
	public final void run() {
		SettingBasicSetting.fillFromCache(setting);
	}
}
