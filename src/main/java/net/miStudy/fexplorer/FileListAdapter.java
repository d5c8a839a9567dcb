package net.miStudy.fexplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of a file list, each a FileListItem inflated from the given layout.
 */
public class FileListAdapter extends ArrayAdapter<FileInfo> {
	private final int			layoutId;
	FileListController			controller;

	public FileListAdapter(Context context, int layoutId, List<FileInfo> files) {
		super(context, layoutId, files);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		((FileListItem) view).bind((FileItem) getItem(position), controller);
		return view;
	}
}
