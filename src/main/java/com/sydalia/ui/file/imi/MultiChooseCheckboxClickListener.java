package com.sydalia.ui.file.imi;

import android.view.View;
import android.widget.ImageView;

import net.miStudy.fexplorer.FileItem;
import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Checkbox of a multi-choose row: adds the file to the upload list or takes it out.
 */
final class MultiChooseCheckboxClickListener implements View.OnClickListener {
	private final FileListItem_MultiChoose	item;

	MultiChooseCheckboxClickListener(FileListItem_MultiChoose item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ImageView checkbox = (ImageView) item.findViewById(R.id.file_checkbox);
		FileItem file = (FileItem) checkbox.getTag();
		file.selected = !file.selected;
		checkbox.setImageResource(file.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
		((FileViewUploadHub) item.getController()).onCheckItem(file);
	}
}
