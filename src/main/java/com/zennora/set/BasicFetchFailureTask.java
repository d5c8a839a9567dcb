/*
 * Handles a failed basic settings fetch on the UI thread, after a non-200 reply or any exception
 * in BasicSettingFetcher. It dismisses the loading dialog, toasts that data could not be fetched,
 * and broadcasts the fetch-failure action.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class BasicFetchFailureTask implements Runnable {
  final BasicSettingFetcher parent;

  BasicFetchFailureTask(BasicSettingFetcher basicSettingFetcher) {
    this.parent = basicSettingFetcher;
  }

  public final void run() {           
    LoadingDialog.dismiss();
    Toast.makeText(parent.basicSetting.getContext(), 
        R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    Intent mIntent = new Intent();
    mIntent.setAction("com.sydalia.fail.get.data");
    parent.basicSetting.getContext().sendBroadcast(mIntent) ;
  }
}
