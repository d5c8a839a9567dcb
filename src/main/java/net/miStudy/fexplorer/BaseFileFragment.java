package net.miStudy.fexplorer;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sydalia.ui.file.imi.FileViewUploadHub;
import com.sydalia.ui.file.imi.StopClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Browser of the phone's own files and the base of the other file fragments: it owns the rows and
 * the hub, and lists a folder.
 */
public class BaseFileFragment extends Fragment implements FileViewHost {
	protected View						rootView;
	public ListView					listView;
	protected FileViewUploadHub			hub;
	protected final ArrayList<FileInfo>	files	= new ArrayList<FileInfo>();
	protected FileListAdapter			adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.file_explorer, container, false);
		listView = (ListView) rootView.findViewById(R.id.file_path_list);
		adapter = new FileListAdapter(getActivity(), getItemLayout(), files);
		listView.setAdapter(adapter);
		hub = new FileViewUploadHub(this);
		adapter.controller = hub;
		initHub();
		hub.refreshFileList();
		return rootView;
	}

	protected int getItemLayout() {
		return R.layout.file_browser_item;
	}

	/** The folder the list starts in and cannot leave. */
	protected String getRootPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/** The root's name in the path bar. */
	protected String getRootName() {
		return new File(getRootPath()).getName();
	}

	protected void initHub() {
		hub.setRootPath(getRootPath());
	}

	public void reload() {
		hub.refreshFileList();
	}

	public boolean handleBackPressed() {
		return hub.onBackPressed();
	}

	public FileViewInteractionHub getFileHandler() {
		return hub;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		hub.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return hub.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	@Override
	public boolean onRefreshFileList(String path, FileSortHelper sortHelper) {
		ArrayList<FileInfo> list = new ArrayList<FileInfo>();
		File[] children = new File(path).listFiles();
		if (children != null) {
			for (File child : children) {
				FileItem item = new FileItem();
				item.fileName = child.getName();
				item.filePath = child.getPath();
				item.isDir = child.isDirectory();
				item.fileSize = child.length();
				list.add(item);
			}
		}
		// in the listing's order; before showFiles, so a subclass's own fill there wins
		Collections.sort(list, hub.sortHelper);
		hub.localFiles.clear();
		for (FileInfo file : list) {
			if (!file.isDir && StopClickListener.isImage(file.fileName)) {
				hub.localFiles.add(file.filePath);
			}
		}
		showFiles(list);
		return true;
	}

	/** Puts a listing on the screen (UI thread). */
	protected void showFiles(ArrayList<FileInfo> list) {
		Collections.sort(list, hub.sortHelper);
		files.clear();
		files.addAll(list);
		adapter.notifyDataSetChanged();
		hub.onFileListLoaded();
	}

	@Override
	public String getDisplayPath(String realPath) {
		String root = getRootPath();
		if (realPath.startsWith(root)) {
			return getRootName() + realPath.substring(root.length());
		}
		return realPath;
	}

	@Override
	public String getRealPath(String displayPath) {
		String name = getRootName();
		if (displayPath.startsWith(name)) {
			return getRootPath() + displayPath.substring(name.length());
		}
		return displayPath;
	}

	@Override
	public Collection<FileInfo> getAllFiles() {
		return files;
	}

	@Override
	public void onDataChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public FileInfo getItem(int pos) {
		return pos >= 0 && pos < files.size() ? files.get(pos) : null;
	}
}
