package com.zennora.set;

import android.widget.RadioGroup;

/**
 * Keeps the quick setup's dial mode: 0 for Auto, 1 for Manual.
 */
final class QuickDialModeListener implements RadioGroup.OnCheckedChangeListener {
	final QuickSetupLayout layout;

	QuickDialModeListener(QuickSetupLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		layout.dialMode = layout.dialModeZeroRadio.isChecked() ? 0 : 1;
	}
}
