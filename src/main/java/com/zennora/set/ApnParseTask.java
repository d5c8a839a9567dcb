/*
 * Parses the APN response on the UI thread and fills the QuickSetupLayout reached through the
 * fetch task: the active profile index, the dial mode, up to three name/user/password profiles,
 * the spinner of profile names and the dial-mode radio buttons. Both apn_active and dial_mode must
 * be present for the parse to count as a success; otherwise a failure toast is shown. The
 * spinner's adapter, listener and first selection are set only while apnAdapter is still null.
 */
package com.zennora.set;

import android.widget.Toast;

import java.util.ArrayList;

import com.sydalia.ui.AppUtils;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class ApnParseTask implements Runnable {
	final ApnFetchTask fetchTask;
	private final String xml;

	ApnParseTask(ApnFetchTask task, String xmlData) {
		fetchTask = task;
		xml = xmlData;
	}

	@Override
	public final void run() {
		String data = xml;
		boolean success = false;

		String activeValue = AppUtils.extractBetweenText(data,
				"<apn_active>", "</apn_active>");
		if (activeValue != null) {
			fetchTask.layout.activeApnIndex = Integer.parseInt(activeValue);

			String modeValue = AppUtils.extractBetweenText(data,
					"<dial_mode>", "</dial_mode>");
			if (modeValue != null) {
				fetchTask.layout.dialMode = Integer.parseInt(modeValue);

				// Read up to three profiles, each parse continuing after the previous <pwd>
				int i = 0;
				while (i < 3) {
					ApnEntry entry = new ApnEntry();
					// After each complete profile, data is cut to begin just past the last <pwd>,
					// so this search finds the next profile. For example, with two profiles the
					// third pass finds no <apn_name> and breaks, leaving slot 2 as it was.
					int start = data.indexOf("<apn_name>");
					if (start == -1) {
						break;
					}
					String remaining = data.substring(start
							+ "<apn_name>".length());
					int end = remaining.indexOf("</apn_name>");
					if (end == -1) {
						break;
					}
					entry.name = remaining.substring(0, end);

					start = remaining.indexOf("<user>");
					if (start == -1) {
						break;
					}
					remaining = remaining.substring(start + "<user>".length());
					end = remaining.indexOf("</user>");
					if (end == -1) {
						break;
					}
					entry.user = remaining.substring(0, end);

					start = remaining.indexOf("<pwd>");
					if (start == -1) {
						break;
					}
					data = remaining.substring(start + "<pwd>".length());
					end = data.indexOf("</pwd>");
					if (end == -1) {
						break;
					}
					entry.password = data.substring(0, end);

					fetchTask.layout.apnEntries[i] = entry;
					i++;
				}

				// "-" marks an unused slot
				for (i = 0; i < fetchTask.layout.apnEntries.length; i++) {
					ApnEntry entry = fetchTask.layout.apnEntries[i];
					if (entry.name.equals("-")) {
						entry.name = "APN " + String.valueOf(i);
						entry.user = "";
						entry.password = "";
					}
				}

				ArrayList<String> names = new ArrayList<>();
				for (i = 0; i < fetchTask.layout.apnEntries.length; i++) {
					names.add(fetchTask.layout.apnEntries[i].name);
				}

				// The spinner is set up only on the first parse. Later parses update the entries
				// but leave the spinner list built from the first set of names.
				if (fetchTask.layout.apnAdapter == null) {
					fetchTask.layout.apnAdapter = new SpinnerTextAdapter(names, 15,
							fetchTask.layout.getContext());
					fetchTask.layout.apnSpinner
							.setAdapter(fetchTask.layout.apnAdapter);
					fetchTask.layout.apnSpinner
							.setOnItemSelectedListener(new ApnSelectionListener2(
									this));
					fetchTask.layout.apnSpinner.setSelection(
							fetchTask.layout.activeApnIndex, true);
				}

				// Dial mode 0 checks the zero radio button; any other value checks the other one.
				if (fetchTask.layout.dialMode == 0) {
					fetchTask.layout.dialModeZeroRadio.setChecked(true);
				} else {
					fetchTask.layout.dialModeOtherRadio.setChecked(true);
				}

				fetchTask.layout.apnSaveButton.setEnabled(true);
				success = true;
			}
		}

		if (!success) {
			Toast.makeText(fetchTask.layout.getContext(), R.string.communicaton_fail, Toast.LENGTH_SHORT).show();
		}
	}
}
