package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.widget.Toast;

import com.sydalia.ui.file.AppController;
import com.sydalia.ui.file.FileCallback;
import com.sydalia.ui.file.FileEntry;
import com.sydalia.ui.file.TransferType;

import java.util.ArrayList;

import net.miStudy.fexplorer.BaseFileFragment;
import net.miStudy.fexplorer.FileInfo;
import net.miStudy.fexplorer.FileItem;
import net.miStudy.fexplorer.FileSortHelper;
import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Browser of the SD card of the device or of an HTTP share (FileAct_Imi.hostUrl). Listings come
 * from sd_show_curr.xml; a folder's name ends with '/'.
 */
public class WifiDiskFragment extends BaseFileFragment {
	public String	category;
	String			httpPath;

	@Override
	protected String getRootPath() {
		return FileAct_Imi.hostUrl + "sd";
	}

	@Override
	protected String getRootName() {
		return "SD";
	}

	@Override
	protected void initHub() {
		hub.setRootPath("");
		httpPath = getActivity().getIntent().getStringExtra("HTTP_PATH");
		if (category != null) {
			hub.setCurrentPath(category);
		} else if (httpPath != null) {
			String dir = StopClickListener.getDestDir(httpPath);
			hub.setCurrentPath(getRootPath() + dir.substring(0, dir.length() - 1));
		}
		new Thread(new SdCapacityTask()).start();
	}

	/** Opened on a given folder (the camera's upload banner): Back closes at once. */
	public boolean shouldExitOnBack() {
		return httpPath != null;
	}

	@Override
	public boolean onRefreshFileList(String path, FileSortHelper sortHelper) {
		if (path.startsWith("<")) {
			showFiles(new ArrayList<FileInfo>());
			return true;
		}
		FileEntry entry = new FileEntry();
		entry.path = path;
		ArrayList out = new ArrayList();
		new AppController(TransferType.HTTP_FILE, entry).fetchFiles(new DiskListCallback(path, out), out);
		return true;
	}

	/** The listing of path arrived (UI thread). */
	final void showListing(String path, ArrayList out) {
		if (!path.equals(hub.getCurrentPath()) || getActivity() == null) {
			return;
		}
		ArrayList<FileInfo> list = new ArrayList<FileInfo>();
		hub.localFiles.clear();
		for (Object o : out) {
			if (!(o instanceof FileEntry)) {
				Toast.makeText(getActivity(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
				break;
			}
			FileEntry e = (FileEntry) o;
			FileItem item = new FileItem();
			item.isDir = e.name.endsWith("/");
			item.fileName = item.isDir ? e.name.substring(0, e.name.length() - 1) : e.name;
			item.filePath = e.path + item.fileName;
			item.fileSize = e.size;
			list.add(item);
		}
		showFiles(list);
		for (FileInfo file : files) {
			if (!file.isDir && StopClickListener.isImage(file.fileName)) {
				hub.localFiles.add(file.filePath);
			}
		}
	}

	private final class DiskListCallback implements FileCallback {
		private final String	path;
		private final ArrayList	out;

		DiskListCallback(String path, ArrayList out) {
			this.path = path;
			this.out = out;
		}

		@Override
		public void onFilesLoaded() {
			Activity activity = getActivity();
			if (activity != null) {
				activity.runOnUiThread(new DiskListingRunnable(WifiDiskFragment.this, path, out));
			}
		}
	}
}
