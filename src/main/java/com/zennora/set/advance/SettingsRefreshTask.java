package com.zennora.set.advance;

/**
 * Reloads the DDNS settings, as SettingsLoadTask does, without a callback.
 */
final class SettingsRefreshTask extends SettingsLoadTask {
	SettingsRefreshTask(SetDDNSLayout layout) {
		super(layout, null);
	}
}
