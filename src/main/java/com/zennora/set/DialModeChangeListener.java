/*
 * Shows the primary and secondary DNS rows only when the automatic DNS button is not checked, and
 * rechecks that button on every change in its radio group.
 */
package com.zennora.set;

import android.view.View;
import android.widget.RadioGroup;

final class DialModeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SettingNetworkLayout layout;

	DialModeChangeListener(SettingNetworkLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the button state rather than checkedId, so the result does not depend on which id
		// fired.
		if (this.layout.autoDnsButton.isChecked()) {
			this.layout.primaryDnsLayout.setVisibility(View.GONE);
			this.layout.secondaryDnsLayout.setVisibility(View.GONE);
		} else {
			this.layout.primaryDnsLayout.setVisibility(View.VISIBLE);
			this.layout.secondaryDnsLayout.setVisibility(View.VISIBLE);
		}
	}
}
