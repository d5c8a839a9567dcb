/*
 * Shows the outcome of a basic settings save on the UI thread and always dismisses the loading
 * dialog at the end. Result 1 toasts success, returns RESULT_OK with a true "END?" extra and
 * finishes the activity. Result 0 or -1 toasts failure, and any other value shows nothing.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class SaveResultNotifier implements Runnable {
  final BasicSettingSaver parent;
  private final int result;

  SaveResultNotifier(BasicSettingSaver basicSettingSaver, int result) {
    this.parent = basicSettingSaver;
    this.result = result;
  }

  public final void run() {           
    if(result == 1) {
      Toast.makeText(parent.setting.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      Bundle _bundle = new Bundle();
      _bundle.putBoolean("END?", true);
      intent.putExtras(_bundle);
      ((Activity) parent.setting.getContext()).setResult(Activity.RESULT_OK, intent);
      ((Activity) parent.setting.getContext()).finish();
    } else if(result == 0){
      Toast.makeText(parent.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    } else if(result == -1){
      Toast.makeText(parent.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
    }
    LoadingDialog.dismiss();

  }
}
