/*
 * Carries the login username, password, timeout and save flag parsed on the fetch thread over to
 * the UI thread. There run hands them, with the owning setting, to
 * SettingAdminSetting.applyLoadedSettings.
 */
package com.zennora.set;

final class SettingAdminApplier implements Runnable {
  private final String loginTimeout;
  private final String loginUsername;
  private final String loginPassword;
  private final String modifyInd;
  final SettingAdminFetcher parent;

  SettingAdminApplier(SettingAdminFetcher settingAdminFetcher, String username,
      String password, String timeout, String result) {
    this.parent = settingAdminFetcher;
    loginUsername = username;
    loginPassword = password;
    loginTimeout = timeout;
    modifyInd = result;
  }

  public final void run() {
    SettingAdminSetting.applyLoadedSettings(parent.setting, loginUsername,
        loginPassword, loginTimeout, modifyInd);
  }
}
