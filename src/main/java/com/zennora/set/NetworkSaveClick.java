/*
 * Forwards a click on the save control to SettingNetworkLayout.validateAndApply.
 */
package com.zennora.set;

import android.view.View;

final class NetworkSaveClick implements View.OnClickListener {
	final SettingNetworkLayout layout;
	
	NetworkSaveClick(SettingNetworkLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public final void onClick(View v) {
		this.layout.validateAndApply();
	}
}
