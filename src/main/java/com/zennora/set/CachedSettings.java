package com.zennora.set;

/**
 * The storage login under the names style2's storage page reads. The settings pages of this
 * package keep it in BasicSettingsCache.remoteUsername / remotePwd.
 */
public final class CachedSettings {
	public static String storageUsername;
	public static String storagePassword;

	private CachedSettings() {
	}
}
