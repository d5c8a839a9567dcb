/*
 * SettingAdminFetcher posts this 500 ms after handing the admin values to the UI; it only
 * dismisses the loading dialog.
 */
package com.zennora.set;

import com.sydalia.ui.LoadingDialog;

final class RefreshUiTask implements Runnable {
  final SettingAdminFetcher parent;

  RefreshUiTask(SettingAdminFetcher settingAdminFetcher) {
    this.parent = settingAdminFetcher;
  }

  public final void run() {           
    LoadingDialog.dismiss();
  }
}
