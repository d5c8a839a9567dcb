package com.zennora.set.advance;

import android.widget.CompoundButton;

/**
 * Shows the DDNS rows while "Enable DDNS" is checked.
 */
final class EnableCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SetDDNSLayout layout;

	EnableCheckListener(SetDDNSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SetDDNSLayout.updateFieldsVisibility(layout, isChecked);
	}
}
