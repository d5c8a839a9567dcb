package com.sydalia.ui.file.imi;

import java.util.ArrayList;

import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.FileInfo;

/**
 * The photo cache (mode 4) at the extra PATH; "Upload all" sends hub.localFiles to the device or
 * the share named by the extra src.
 */
public class FileGridFragment extends BaseFileFragment {

	@Override
	protected String getRootPath() {
		return getActivity().getIntent().getStringExtra("PATH");
	}

	@Override
	protected void initHub() {
		super.initHub();
		hub.setSourceType(getActivity().getIntent().getIntExtra("src", FileSource.src_lan_camera.ordinal()));
	}

	@Override
	protected void showFiles(ArrayList<FileInfo> list) {
		super.showFiles(list);
		hub.localFiles.clear();
		for (FileInfo file : files) {
			if (!file.isDir) {
				hub.localFiles.add(file.filePath);
			}
		}
	}
}
