package com.zennora.set.advance;

/**
 * Told by SettingsLoadTask when the DDNS settings have been loaded.
 */
interface SettingsCallback {
	void onLoaded();
}
