/*
 * Runs on the UI thread after WifiKeyFetcher stores the key, telling the setting to call
 * updateWifiKey.
 */
package com.zennora.set;

final class WifiKeyApplier implements Runnable {
  final WifiKeyFetcher parent;

  WifiKeyApplier(WifiKeyFetcher basicSettingFetcher) {
    this.parent = basicSettingFetcher;
  }

  public final void run() {
    parent.basicSetting.updateWifiKey();
  }
}
