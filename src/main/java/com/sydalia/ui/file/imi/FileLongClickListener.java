package com.sydalia.ui.file.imi;

import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;

import net.miStudy.fexplorer.FileActionModeCallback;

/**
 * A long click starts the selection action mode with the pressed row selected.
 */
final class FileLongClickListener implements AdapterView.OnItemLongClickListener {
	private final FileViewUploadHub	hub;

	FileLongClickListener(FileViewUploadHub hub) {
		this.hub = hub;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		FileAct_Imi activity = (FileAct_Imi) hub.context;
		if (activity.getActionMode() == null) {
			ActionMode mode = activity.startActionMode(new FileActionModeCallback(activity, hub));
			activity.setActionMode(mode);
			hub.clearSelection();
		}
		hub.onListItemClick(parent, view, position, id);
		return true;
	}
}
