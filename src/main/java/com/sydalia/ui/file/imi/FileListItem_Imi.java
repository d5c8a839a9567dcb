/*
 * A file-browser list row. bind copies a FileItem's name, size, icon and checkbox state into the
 * row's views, and takes the selection from the controller when the controller has any. Taps on
 * the checkbox area go to an ImiCheckboxClickListener built with this row.
 */
package com.sydalia.ui.file.imi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.miStudy.fexplorer.FileIconHelper;
import net.miStudy.fexplorer.FileItem;
import net.miStudy.fexplorer.FileListController;
import net.miStudy.fexplorer.FileListItem;
import net.miStudy.fexplorer.FileUtil;
import net.miStudy.fexplorer.ViewMode;
import net.miStudy.fexplorer.ltegsmartfren.R;

public class FileListItem_Imi extends FileListItem {

	public FileListItem_Imi(Context context) {
		super(context);
	}
	
	public FileListItem_Imi(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected View.OnClickListener	checkboxClickListener	= new ImiCheckboxClickListener(this);

	@Override
	public final void bind(FileItem file, FileListController adapter) {
		this.controller = adapter;
		// The controller holds the selection across rebinding; when it has none, the item keeps
		// its own selected flag.
		if (this.controller.hasSelection()) {
			file.selected = this.controller.isFileSelected(file.filePath);
		}
		ImageView checkboxImage = (ImageView) this.findViewById(R.id.file_checkbox);
		// In Pick mode the checkbox is hidden, and this bind sets no tag, click listener or row
		// selected state.
		if (this.controller.getMode() == ViewMode.Pick) {
			checkboxImage.setVisibility(View.GONE);
		} else {
			checkboxImage.setVisibility(this.controller.isCheckboxVisible()?View.VISIBLE:View.GONE);
			checkboxImage
				.setImageResource(file.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
			checkboxImage.setTag(file);
			this.findViewById(R.id.file_checkbox_area).setOnClickListener(this.checkboxClickListener);
			this.setSelected(file.selected);
		}
		FileUtil.setText(this, R.id.file_name, file.fileName);
		if (file.isDir) {
			// Directories show an empty size instead of a formatted one.
			FileUtil.setText(this, R.id.file_size, "");
		} else {
			FileUtil.setText(this, R.id.file_size, FileUtil.formatSize(file.fileSize));
		}
		ImageView imageView = (ImageView) this.findViewById(R.id.file_image);
		if (file.isDir) {
			imageView.setImageResource(R.drawable.hanicon_directory);
		} else {
			FileIconHelper.setIcon(file, imageView);
		}
	}
}
