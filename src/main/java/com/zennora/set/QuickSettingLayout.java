package com.zennora.set;

/**
 * Holds the quick setup form while QuickSettingSubmitTask posts it.
 */
final class QuickSettingLayout {
	final QuickSetupLayout settings;

	QuickSettingLayout(QuickSetupLayout settings) {
		this.settings = settings;
	}
}
