/*
 * Runs on the UI thread when the admin settings fetch fails. It dismisses the loading dialog,
 * shows a failed-to-get-data toast, then broadcasts the fetch-failure action.
 */
package com.zennora.set;

import android.content.Intent;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class AdminFetchFailureTask implements Runnable {
  final SettingAdminFetcher parent;

  AdminFetchFailureTask(SettingAdminFetcher settingAdminFetcher) {
    this.parent = settingAdminFetcher;
  }

  public final void run() {           
    LoadingDialog.dismiss();
    Toast.makeText(parent.setting.getContext(), 
        R.string.getting_data_failed, Toast.LENGTH_SHORT).show();
    Intent mIntent = new Intent();
    // SettingAdminFetcher sends this same action itself when a 200 reply lacks its expected tags.
    mIntent.setAction("com.sydalia.fail.get.data");
    parent.setting.getContext().sendBroadcast(mIntent) ;
  }
}
