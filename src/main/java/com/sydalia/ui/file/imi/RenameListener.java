package com.sydalia.ui.file.imi;

import net.miStudy.fexplorer.FileInfo;
import net.miStudy.fexplorer.TextInputDialog;

/**
 * Renames one file or folder in the current device folder (wxml/sd_rename.xml).
 */
final class RenameListener implements TextInputDialog.OnFinishListener {
	private final FileViewUploadHub	hub;
	private final FileInfo			file;

	RenameListener(FileViewUploadHub hub, FileInfo file) {
		this.hub = hub;
		this.file = file;
	}

	@Override
	public boolean onFinish(String text) {
		if (text.isEmpty() || text.equals(file.fileName)) {
			return false;
		}
		hub.runSdOperation("sd_rename.xml", "<rename>1</rename>", "path", StopClickListener.getDestDir(hub.getCurrentPath()),
				"old", file.fileName, "new", text);
		return true;
	}
}
