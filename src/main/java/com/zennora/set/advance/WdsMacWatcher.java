package com.zennora.set.advance;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks whether ADD may be used each time the mac input changes.
 */
class WdsMacWatcher implements TextWatcher {
	final SetWDSLayout layout;

	WdsMacWatcher(SetWDSLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		SetWDSLayout.updateAddButton(layout);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
