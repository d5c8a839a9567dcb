package com.sydalia.ui.file;

import java.util.ArrayList;

/**
 * A request for one remote entry: lists the device folder it names on a worker thread.
 */
public class AppController {
	public final TransferType	type;
	public final FileEntry		entry;

	public AppController(TransferType type, FileEntry entry) {
		this.type = type;
		this.entry = entry;
	}

	public final void fetchFiles(FileCallback callback, ArrayList out) {
		new Thread(new FileListLoader(this, entry, out, callback)).start();
	}
}
