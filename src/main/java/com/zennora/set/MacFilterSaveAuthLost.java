/*
 * Shown on the UI thread when a MAC filter save is answered with the login page: a short auth_lost
 * toast, then the loading dialog is dismissed.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class MacFilterSaveAuthLost implements Runnable {
	final MacFilterSaver saver;

	MacFilterSaveAuthLost(MacFilterSaver saver) {
		this.saver = saver;
	}

	@Override
	public final void run() {
		Toast.makeText(this.saver.setting.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		LoadingDialog.dismiss();
	}
}
