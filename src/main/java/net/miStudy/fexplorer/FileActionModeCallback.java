package net.miStudy.fexplorer;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.sydalia.ui.file.imi.FileAct_Imi;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * The selection action mode of the file list: rename, delete, select all.
 */
public class FileActionModeCallback implements ActionMode.Callback {
	private final Context					context;
	private final FileViewInteractionHub	hub;

	public FileActionModeCallback(Context context, FileViewInteractionHub hub) {
		this.context = context;
		this.hub = hub;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		menu.add(0, R.id.action_rename, 0, R.string.operation_rename);
		menu.add(0, R.id.action_delete, 1, R.string.operation_delete);
		menu.add(0, R.id.action_select_all, 2, R.string.operation_selectall);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_rename) {
			hub.onOperationRename();
		} else if (id == R.id.action_delete) {
			hub.onOperationDelete();
		} else if (id == R.id.action_select_all) {
			hub.onOperationSelectAllOrCancel();
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		((FileAct_Imi) context).setActionMode(null);
		hub.clearSelection();
	}
}
