package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;

import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.FileInfo;
import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Mode 2: checks local files and folders; "Upload" returns their paths as FILE_PATH.
 */
public class MultiChooseFragment extends BaseFileFragment {
	static final int	MENU_DONE	= 100;

	@Override
	protected int getItemLayout() {
		return R.layout.file_multi_item;
	}

	@Override
	protected void showFiles(ArrayList<FileInfo> list) {
		super.showFiles(list);
		listView.post(new ScrollToPositionTask(this, 0));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		hub.addMenuItem(menu, MENU_DONE, 0, R.string.operation_upload, 0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != MENU_DONE) {
			return super.onOptionsItemSelected(item);
		}
		ArrayList<String> paths = new ArrayList<String>();
		for (Object file : hub.getSelectedFiles()) {
			paths.add(((FileInfo) file).filePath);
		}
		getActivity().setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("FILE_PATH", paths));
		getActivity().finish();
		return true;
	}
}
