package net.miStudy.fexplorer;

import java.util.Comparator;

/**
 * Sort order of a listing: folders first, then by name.
 */
public class FileSortHelper implements Comparator<FileInfo> {

	@Override
	public int compare(FileInfo a, FileInfo b) {
		if (a.isDir != b.isDir) {
			return a.isDir ? -1 : 1;
		}
		return a.fileName.compareToIgnoreCase(b.fileName);
	}
}
