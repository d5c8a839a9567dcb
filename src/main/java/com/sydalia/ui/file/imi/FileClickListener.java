package com.sydalia.ui.file.imi;

import android.view.View;
import android.widget.AdapterView;

final class FileClickListener implements AdapterView.OnItemClickListener {
	private final FileViewUploadHub	hub;

	FileClickListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		hub.onListItemClick(parent, view, position, id);
	}
}
