/*
 * Ends the basic settings load on the UI thread by dismissing the loading dialog; the fetcher
 * posts it 500 ms after a successful parse.
 */
package com.zennora.set;

import com.sydalia.ui.LoadingDialog;

final class BasicRefreshUiTask implements Runnable {
  final BasicSettingFetcher parent;

  BasicRefreshUiTask(BasicSettingFetcher basicSettingFetcher) {
    this.parent = basicSettingFetcher;
  }

  public final void run() {           
    LoadingDialog.dismiss();
  }
}
