/*
 * Fills the APN input fields from the stored entry that matches the spinner choice, and locks
 * those inputs while the first entry is chosen.
 */
package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

final class ApnSelectionListener implements AdapterView.OnItemSelectedListener {
	final NetworkFetchApply apply;
	
	ApnSelectionListener(NetworkFetchApply apply) {
		this.apply = apply;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the first of the three entries NetworkFetchApply puts in the spinner; its
		// values are shown but cannot be edited.
		if (position == 0) {
			this.apply.fetcher.layout.apnNameView.setInputsEnabled(false);
		} else {
			this.apply.fetcher.layout.apnNameView.setInputsEnabled(true);
		}

		// The spinner position indexes apnSettings directly, so the adapter's item order must
		// match the array's.
		ApnEntry apnEntry = this.apply.fetcher.layout.apnSettings[position];
		
		this.apply.fetcher.layout.apnNameView.nameInput.setText(apnEntry.name);
		this.apply.fetcher.layout.apnNameView.userInput.setText(apnEntry.user);
		this.apply.fetcher.layout.apnNameView.passwordInput.setText(apnEntry.password);
		this.apply.fetcher.layout.apnNameView.apnNameInput.setText(apnEntry.apn);
		this.apply.fetcher.layout.apnNameView.numberInput.setText(apnEntry.number);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
