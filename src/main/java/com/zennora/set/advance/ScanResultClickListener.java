package com.zennora.set.advance;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A tapped access point: its MAC goes into the MAC input and the list closes.
 */
final class ScanResultClickListener implements AdapterView.OnItemClickListener {
	final SetWDSLayout layout;
	final ArrayList list;
	private final AlertDialog dialog;

	ScanResultClickListener(SetWDSLayout layout, ArrayList list, AlertDialog dialog) {
		this.layout = layout;
		this.list = list;
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		layout.macInput.setText(((ScanResult) list.get(position)).mac);
		dialog.dismiss();
	}
}
