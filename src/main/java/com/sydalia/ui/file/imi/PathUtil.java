package com.sydalia.ui.file.imi;

final class PathUtil {

	static String getParentPath(String path) {
		int pos = path.lastIndexOf('/');
		return pos == -1 ? path : path.substring(0, pos);
	}
}
