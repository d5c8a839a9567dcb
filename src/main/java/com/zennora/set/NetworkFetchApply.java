/*
 * Copies the values NetworkFetcher stored on the layout into the network screen's widgets on the
 * UI thread. It builds the APN spinner once, then sets the dial, DNS, UPnP, ping, WAN access and
 * IP mode controls from the stored strings, where "0" picks the automatic or disable button.
 */
package com.zennora.set;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class NetworkFetchApply implements Runnable {
	/**
	 * Raw ip_mode text taken from the response by NetworkFetcher.
	 */
	private final String mode;
	final NetworkFetcher fetcher;
	
	NetworkFetchApply(NetworkFetcher fetcher, String mode) {
		this.fetcher = fetcher;
		this.mode = mode;
	}

	@Override
	public final void run() {
		// The adapter is built only on the first run; later fetches reuse it and keep the listener
		// and the current selection.
		if (this.fetcher.layout.apnNameView.adapter == null) {
			ArrayList<String> list = new ArrayList<String>();
			list.add(this.fetcher.layout.apnSettings[0].name);
			list.add(this.fetcher.layout.apnSettings[1].name);
			list.add(this.fetcher.layout.apnSettings[2].name);
			this.fetcher.layout.apnNameView.adapter = new SpinnerTextAdapter(list, 15, this.fetcher.layout.getContext());
			this.fetcher.layout.apnNameView.apnSpinner.setAdapter(this.fetcher.layout.apnNameView.adapter);
			this.fetcher.layout.apnNameView.apnSpinner.setOnItemSelectedListener(new ApnSelectionListener(this));
			// apnMaxLength holds the apn_active index, so a value of 2 selects the third entry.
			this.fetcher.layout.apnNameView.apnSpinner.setSelection(this.fetcher.layout.apnMaxLength, true);
		}

		if (this.fetcher.layout.apnMinLength == 0) {
			this.fetcher.layout.autoButton.setChecked(true);
		} else {
			this.fetcher.layout.manualButton.setChecked(true);
		}

		if (this.fetcher.layout.apnName.equals("0")) {
			this.fetcher.layout.autoDnsButton.setChecked(true);
			this.fetcher.layout.primaryDnsLayout.setVisibility(View.GONE);
			this.fetcher.layout.secondaryDnsLayout.setVisibility(View.GONE);
		} else {
			this.fetcher.layout.manualDnsButton.setChecked(true);
			// In manual mode the dns1 and dns2 values, already blanked by NetworkFetcher when they
			// were "0" or "-", go into the edit fields.
			this.fetcher.layout.primaryDnsEdit.setText(this.fetcher.layout.apnPassword);
			this.fetcher.layout.secondaryDnsEdit.setText(this.fetcher.layout.apnUser);
			this.fetcher.layout.primaryDnsLayout.setVisibility(View.VISIBLE);
			this.fetcher.layout.secondaryDnsLayout.setVisibility(View.VISIBLE);
		}

		if (this.fetcher.layout.apnType.equals("0")) {
			this.fetcher.layout.upnpDisableButton.setChecked(true);
		} else {
			this.fetcher.layout.upnpEnableButton.setChecked(true);
		}
		
		if (this.fetcher.layout.apnNumber.equals("0")) {
			this.fetcher.layout.pingWanDisableButton.setChecked(true);
		} else {
			this.fetcher.layout.pingWanEnableButton.setChecked(true);
		}
		
		if (this.fetcher.layout.apnProfile.equals("0")) {
			this.fetcher.layout.adminWanDisableButton.setChecked(true);
		} else {
			this.fetcher.layout.adminWanEnableButton.setChecked(true);
		}
		
		// Maps the server code to a spinner index: "2" to 0, "0" to 1, "1" to 2; any other value
		// leaves the spinner unchanged. NetworkSaver applies the reverse mapping.
		if (this.mode.equals("2")) {
			this.fetcher.layout.ipModeSpinner.setSelection(0, true);
		} else if (this.mode.equals("0")) {
			this.fetcher.layout.ipModeSpinner.setSelection(1, true);
		} else if (this.mode.equals("1")) {
			this.fetcher.layout.ipModeSpinner.setSelection(2, true);
		}
	}
}
