package com.sydalia.ui.file.imi;

import android.view.View;
import android.widget.ImageView;

import net.miStudy.fexplorer.FileItem;
import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Checkbox of a browser row: toggles the row's file in the selection.
 */
final class ImiCheckboxClickListener implements View.OnClickListener {
	private final FileListItem_Imi	item;

	ImiCheckboxClickListener(FileListItem_Imi item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ImageView checkbox = (ImageView) item.findViewById(R.id.file_checkbox);
		FileItem file = (FileItem) checkbox.getTag();
		FileViewUploadHub hub = (FileViewUploadHub) item.getController();
		file.selected = !file.selected;
		checkbox.setImageResource(file.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
		hub.onCheckItem(file);
		net.miStudy.fexplorer.ActionModeUtil.updateTitle(((FileAct_Imi) hub.context).getActionMode(), hub.context,
				hub.getSelectedFiles().size());
	}
}
