/*
 * Runs on the UI thread when a network save is answered with the login page: it shows the
 * auth_lost toast and dismisses the loading dialog.
 */
package com.zennora.set;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

final class NetworkSaveAuthLost implements Runnable {
	final NetworkSaver saver;

	NetworkSaveAuthLost(NetworkSaver saver) {
		this.saver = saver;
	}

	@Override
	public final void run() {
		Toast.makeText(this.saver.layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		LoadingDialog.dismiss();
	}
}
