package com.sydalia.ui.openGl;

import java.util.LinkedList;

/**
 * Queue of photo paths an upload worker waits on (wait/notify on this object).
 */
public class UploadTask extends LinkedList<String> {

	public final synchronized void setPath(String path) {
		add(path);
	}
}
