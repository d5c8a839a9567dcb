/*
 * Fills the Wi-Fi fields of QuickSetupLayout from the response on the UI thread, reading ssid,
 * brd, enc_type and key in that order. Each tag must be found before the next is read, and fields
 * set earlier stay set if a later tag is missing. The save button is enabled only when the key is
 * found; otherwise a failure toast appears.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.AppUtils;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class WifiParseTask implements Runnable {
	private final String xml;
	final WifiFetchTask fetchTask;

	WifiParseTask(WifiFetchTask task, String xmlData) {
		fetchTask = task;
		xml = xmlData;
	}

	@Override
	public final void run() {
		boolean success = false;
		String data = xml;

		String ssidValue = AppUtils.extractBetweenText(data, "<ssid>",
				"</ssid>");
		if (ssidValue != null) {
			fetchTask.layout.ssidInput.setText(ssidValue);

			String brdValue = AppUtils
					.extractBetweenText(data, "<brd>", "</brd>");
			if (brdValue != null) {
				// A brd of 0 checks the off radio button; any other number checks on.
				if (Integer.parseInt(brdValue) == 0) {
					fetchTask.layout.broadcastOffRadio.setChecked(true);
				} else {
					fetchTask.layout.broadcastOnRadio.setChecked(true);
				}

				String encValue = AppUtils.extractBetweenText(data,
						"<enc_type>", "</enc_type>");
				if (encValue != null) {
					// enc_type holds two comma-separated values
					int commaIndex = encValue.indexOf(",");
					// The part before the comma is the auth mode and the part after it is the
					// encryption type, so "4,5" gives auth 4 and encryption 5.
					String authType = encValue.substring(0, commaIndex);
					String encType = encValue.substring(commaIndex + 1,
							encValue.length());

					int authVal = Integer.parseInt(authType);
					fetchTask.layout.authModeSpinner.setSelection(authVal, true);

					int encVal = Integer.parseInt(encType);
					// Values of 3 or more are shifted down by 3 to index the encryption spinner,
					// so 4 selects item 1. Values 0 to 2 are used as they are.
					if (encVal >= 3) {
						encVal -= 3;
					}
					fetchTask.layout.encryptionSpinner.setSelection(encVal, true);

					String keyValue = AppUtils.extractBetweenText(data,
							"<key>", "</key>");
					if (keyValue != null) {
						fetchTask.layout.wifiKeyInput.setText(keyValue);
						fetchTask.layout.wifiSaveButton.setEnabled(true);
						success = true;
					}
				}
			}
		}

		if (!success) {
			Toast.makeText(fetchTask.layout.getContext(), R.string.communicaton_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
