package com.zennora.set.advance;

import android.app.AlertDialog;

import com.sydalia.ui.LoadingDialog;

import java.util.ArrayList;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Shows the access points found by SEARCH. Tapping one puts its MAC into the MAC input.
 */
final class WdsSearchResultTask implements Runnable {
	final SetWDSLayout layout;
	final ArrayList list;

	WdsSearchResultTask(SetWDSLayout layout, ArrayList list) {
		this.layout = layout;
		this.list = list;
	}

	@Override
	public final void run() {
		LoadingDialog.dismiss();
		ScanResultListView listView = new ScanResultListView(layout.getContext(), list);
		final AlertDialog dialog = new AlertDialog.Builder(layout.getContext())
				.setView(listView)
				.setNegativeButton(R.string.cancel, null)
				.create();
		listView.setOnItemClickListener(new ScanResultClickListener(layout, list, dialog));
		dialog.show();
	}
}
