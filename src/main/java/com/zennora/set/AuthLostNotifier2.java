package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Runs on the UI thread when a save reply is the login page.
 */
final class AuthLostNotifier2 implements Runnable {

	final WifiSettingSaver saveTask;
	
	AuthLostNotifier2(WifiSettingSaver t) {
		saveTask = t;
	}
	
	@Override
	public void run() {
		 Toast.makeText(saveTask.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		 LoadingDialog.dismiss();
	}
	
}
