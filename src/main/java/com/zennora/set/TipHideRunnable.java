package com.zennora.set;

import android.app.Activity;

import com.sydalia.ui.AppUtils;

/**
 * Loads the Wi-Fi page into BasicSettingsCache, shows it on the form and hides the wait tip.
 */
final class TipHideRunnable implements Runnable {
	final SettingWifiSetting setting;

	TipHideRunnable(SettingWifiSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		final Activity activity = (Activity) setting.getContext();
		try {
			String text = StorageLoadRunnable.fetch("mark_set_wifi.w.xml");
			final String sw = AppUtils.extractBetweenText(text, "<sw>", "</sw>");
			if (sw == null || text.indexOf("<ssid>") == -1 || text.indexOf("<enc_type>") == -1) {
				StorageLoadRunnable.notThePage(activity, text);
				return;
			}
			BasicSettingsCache.ssid = AppUtils.extractBetweenText(text, "<ssid>", "</ssid>");
			BasicSettingsCache.channel = AppUtils.extractBetweenText(text, "<ch>", "</ch>");
			String encType = AppUtils.extractBetweenText(text, "<enc_type>", "</enc_type>");
			BasicSettingsCache.secMode = encType.substring(0, 1);
			BasicSettingsCache.wpaMode = encType.substring(2, 3);
			BasicSettingsCache.wifiKey = AppUtils.extractBetweenText(text, "<key>", "</key>");
			BasicSettingsCache.broadcast = AppUtils.extractBetweenText(text, "<brd>", "</brd>");
			final String mode = AppUtils.extractBetweenText(text, "<mode>", "</mode>");
			final String max = AppUtils.extractBetweenText(text, "<max>", "</max>");
			activity.runOnUiThread(new WifiFetchSuccess(setting, sw, mode, max));
		} catch (Exception e) {
			e.printStackTrace();
			StorageLoadRunnable.failed(activity);
		}
	}
}
