package com.zennora.set;

import android.widget.Toast;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Runs on the UI thread: the Wi-Fi key could not be read from the device.
 */
final class WifiKeyFailedToast implements Runnable {
  final WifiKeyFetcher parent;

  WifiKeyFailedToast(WifiKeyFetcher parent) {
    this.parent = parent;
  }

  public final void run() {
    Toast.makeText(parent.basicSetting.getContext(), R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
  }
}
