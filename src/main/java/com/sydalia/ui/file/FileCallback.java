package com.sydalia.ui.file;

/**
 * Told when a device folder listing has arrived (on the loader's thread).
 */
public interface FileCallback {
	void onFilesLoaded();
}
