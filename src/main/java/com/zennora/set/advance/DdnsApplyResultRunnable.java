package com.zennora.set.advance;

import android.widget.Toast;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * UI end of the DDNS "Apply": refreshes the page on success, else says the login is lost or the
 * apply failed.
 */
final class DdnsApplyResultRunnable implements Runnable {
	final SetDDNSLayout layout;
	private final boolean ok;
	private final boolean authLost;

	DdnsApplyResultRunnable(SetDDNSLayout layout, boolean ok, boolean authLost) {
		this.layout = layout;
		this.ok = ok;
		this.authLost = authLost;
	}

	public final void run() {
		LoadingDialog.dismiss();
		if (ok) {
			layout.refresh();
		} else if (authLost) {
			Toast.makeText(layout.getContext(), R.string.auth_lost, Toast.LENGTH_SHORT).show();
		} else {
			SetDDNSLayout.showApplyFailed(layout);
		}
	}
}
