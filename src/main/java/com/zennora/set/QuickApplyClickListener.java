package com.zennora.set;

import android.view.View;

/**
 * APPLY of the quick setup: disables the button until the answer and posts the form.
 */
final class QuickApplyClickListener implements View.OnClickListener {
	final QuickSetupLayout layout;

	QuickApplyClickListener(QuickSetupLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.submitButton.setEnabled(false);
		new Thread(new QuickSettingSubmitTask(new QuickSettingLayout(layout))).start();
	}
}
