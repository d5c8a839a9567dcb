/*
 * Shows the outcome of a Wi-Fi settings save on the UI thread and always closes the loading
 * dialog. Code 1 shows the success toast, returns RESULT_OK with an "END?" extra of true and
 * finishes the activity. Codes 0 and -1 show the failure toast, and any other code only dismisses
 * the dialog.
 */
package com.zennora.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class SaveResultRunnable implements Runnable {
	private final int resultCode;
	final WifiSettingSaver saveTask;
	
	SaveResultRunnable(WifiSettingSaver task, int code) {
		saveTask = task;
		resultCode = code;
	}
	
	
	 @Override
	 public void run() {
         if (this.resultCode == 1) {
        	 
             // The setting view's context is cast to Activity below, so this path needs the view
             // to have been created with an Activity context.
             Toast.makeText(this.saveTask.setting.getContext(), R.string.operation_succeeds, Toast.LENGTH_SHORT).show();
             Intent intent = new Intent();
             Bundle extras = new Bundle();
             extras.putBoolean("END?", true);
             intent.putExtras(extras);
             ((Activity)this.saveTask.setting.getContext()).setResult(Activity.RESULT_OK, intent);
             ((Activity)this.saveTask.setting.getContext()).finish();
         }
         else if (this.resultCode == 0) {
             
        	 Toast.makeText(this.saveTask.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
         }
         else if (this.resultCode == -1) {
        	 
             Toast.makeText(this.saveTask.setting.getContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
         }
         LoadingDialog.dismiss();
     }
	 
}
