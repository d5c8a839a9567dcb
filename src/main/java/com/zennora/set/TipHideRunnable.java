package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.MainActivity;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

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
			HttpResponse response = AppUtils.newDefaultHttpClient().execute(
					AppUtils.createGet(MainActivity.getServerUrl() + "mark_set_wifi.w.xml"));
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new java.io.IOException("status " + response.getStatusLine().getStatusCode());
			}
			String text = EntityUtils.toString(response.getEntity(), "UTF-8");
			final String sw = AppUtils.extractBetweenText(text, "<sw>", "</sw>");
			if (sw == null || text.indexOf("<ssid>") == -1 || text.indexOf("<enc_type>") == -1) {
				Intent intent = new Intent();
				intent.setAction(AppUtils.isLoginHtml(text) ? "com.sydalia.webserver.auth.lost" : "com.sydalia.fail.get.data");
				setting.getContext().sendBroadcast(intent);
				activity.runOnUiThread(LoadingDialog::dismiss);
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
			activity.runOnUiThread(() -> {
				setting.showWifiSettings(sw, mode, max);
				LoadingDialog.dismiss();
			});
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(() -> {
				LoadingDialog.dismiss();
				Toast.makeText(activity, R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("com.sydalia.fail.get.data");
				activity.sendBroadcast(intent);
			});
		}
	}
}
