package net.miStudy.fexplorer;

import android.content.Context;
import android.view.View;

import java.util.Collection;

/**
 * The fragment behind a file list: lists a folder and owns the rows.
 */
public interface FileViewHost {
	Context getContext();

	View findViewById(int id);

	boolean onRefreshFileList(String path, FileSortHelper sortHelper);

	String getDisplayPath(String realPath);

	String getRealPath(String displayPath);

	Collection<FileInfo> getAllFiles();

	void onDataChanged();

	FileInfo getItem(int pos);
}
