package com.zennora.set;

import android.view.View;
import android.widget.AdapterView;

/**
 * Quick setup: copies the chosen APN slot into the APN inputs.
 */
final class ApnSelectionListener2 implements AdapterView.OnItemSelectedListener {
	final ApnParseTask task;

	ApnSelectionListener2(ApnParseTask task) {
		this.task = task;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		QuickSetupLayout layout = task.fetchTask.layout;
		ApnEntry entry = layout.apnEntries[position];
		layout.apnNameInput.setText(entry.name);
		layout.userInput.setText(entry.user);
		layout.pwdInput.setText(entry.password);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
