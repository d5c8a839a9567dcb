package net.miStudy.fexplorer;

import android.content.Context;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.file.imi.SdOperationTask;
import com.sydalia.ui.file.imi.StopClickListener;

import java.util.ArrayList;
import java.util.Locale;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Controller behind a file list: current folder, navigation bar, selection and the operations of
 * the options menu and the selection action mode. It is also the rows' FileListController and the
 * handler of the results FileAct_Imi receives.
 */
public abstract class FileViewInteractionHub implements FileListController {
	public static final int	MENU_UPLOAD			= 1;
	public static final int	MENU_PICK_FOLDER	= 2;
	public static final int	MENU_NEW_FOLDER		= 3;
	public static final int	MENU_FORMAT			= 4;
	public static final int	MENU_REFRESH		= 15;
	public static final int	MENU_SELECT_ALL		= 16;
	public static final int	MENU_UPLOAD_ALL		= 999;

	public Context					context;
	protected String				currentPath;
	protected String				previousPath;
	protected String				rootPath;
	protected String				homePath;
	protected ListView				fileListView;
	protected FileViewHost			fileViewHost;
	protected View					navigationBar;
	protected TextView				currentPathView;
	protected View.OnClickListener	navigationClickListener;
	protected ArrayList<FileInfo>	selectedFiles	= new ArrayList<FileInfo>();
	protected FileSortHelper		sortHelper;

	public FileViewInteractionHub(FileViewHost host) {
		fileViewHost = host;
		context = host.getContext();
		sortHelper = new FileSortHelper();
		setupFileListView();
		navigationBar = host.findViewById(R.id.dropdown_navigation);
		currentPathView = (TextView) host.findViewById(R.id.current_path_view);
		navigationClickListener = new NavigationClickListener(this);
		host.findViewById(R.id.current_path_pane).setOnClickListener(new PathPaneClickListener(this));
		host.findViewById(R.id.path_pane_up_level).setOnClickListener(new UpLevelClickListener(this));
	}

	public abstract void onUploadStart(int total);

	public abstract void onUploadProgress(int uploaded, String text);

	public abstract void onUploadMessage(String msg);

	public abstract void setPicPath(Uri uri);

	public abstract void uploadFileList(ArrayList pathList);

	public abstract void exitSelectionMode();

	protected abstract void onOperationFormat();

	protected abstract void onOperationUpload();

	protected abstract void onOperationPickFolder();

	protected abstract void setupFileListView();

	public abstract void refreshFileList();

	protected abstract void updateNavigationPane();

	public abstract boolean isUploading();

	public abstract void setCurrentPath(String path);

	public abstract void setRootPath(String path);

	public abstract boolean isInSelection();

	public abstract boolean onCheckItem(FileInfo file);

	public abstract void onOperationRename();

	public abstract void onOperationSelectAll();

	public abstract void onOperationPaste();

	public abstract void onOperationSelectAllOrCancel();

	protected abstract void viewFile(FileInfo file);

	public abstract void onListItemClick(AdapterView parent, View view, int pos, long id);

	public abstract boolean onBackPressed();

	protected abstract void toggleDropdownNavigation();

	protected abstract void onOperationUploadAll();

	public final String getCurrentPath() {
		return currentPath;
	}

	/** Called by the host when a listing has arrived. */
	public final void onFileListLoaded() {
		updateNavigationPane();
	}

	public void clearSelection() {
		for (FileInfo file : selectedFiles) {
			file.selected = false;
		}
		selectedFiles.clear();
		fileViewHost.onDataChanged();
	}

	public void resetSelection() {
		exitSelectionMode();
		clearSelection();
	}

	public ArrayList getSelectedFiles() {
		return selectedFiles;
	}

	public boolean isSelectedAll() {
		return !selectedFiles.isEmpty() && selectedFiles.size() == fileViewHost.getAllFiles().size();
	}

	public String getNavigationRoot() {
		return "";
	}

	public void showDropdownNavigation(boolean show) {
		navigationBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public MenuItem addMenuItem(Menu menu, int itemId, int order, int titleRes, int iconRes) {
		MenuItem item = menu.add(0, itemId, order, titleRes);
		if (iconRes != 0) {
			item.setIcon(iconRes);
		}
		return item;
	}

	public String getMimeType(String fileName) {
		int dot = fileName.lastIndexOf('.');
		String type = null;
		if (dot != -1) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.US));
		}
		return type != null ? type : "*/*";
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		addMenuItem(menu, MENU_UPLOAD, 0, R.string.operation_upload, 0);
		addMenuItem(menu, MENU_PICK_FOLDER, 1, R.string.operation_upload_multi, 0);
		addMenuItem(menu, MENU_NEW_FOLDER, 2, R.string.operation_create_folder, 0);
		addMenuItem(menu, MENU_SELECT_ALL, 3, R.string.operation_selectall, R.drawable.ic_menu_select_all);
		addMenuItem(menu, MENU_FORMAT, 4, R.string.operation_format, 0);
		addMenuItem(menu, MENU_REFRESH, 6, R.string.operation_refresh, R.drawable.ic_menu_refresh);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case MENU_UPLOAD:
				onOperationUpload();
				return true;
			case MENU_PICK_FOLDER:
				onOperationPickFolder();
				return true;
			case MENU_NEW_FOLDER:
				onOperationCreateFolder();
				return true;
			case MENU_FORMAT:
				onOperationFormat();
				return true;
			case MENU_SELECT_ALL:
				onOperationSelectAll();
				return true;
			case MENU_REFRESH:
				refreshFileList();
				return true;
			case MENU_UPLOAD_ALL:
				onOperationUploadAll();
				return true;
			default:
				return false;
		}
	}

	public void onOperationCopy() {
	}

	public void onOperationMove() {
	}

	/** New folder in the current device folder (wxml/sd_new.xml). */
	public void onOperationCreateFolder() {
		if (currentPath.startsWith("<")) {
			android.widget.Toast.makeText(context, R.string.operation_current_dir_invalid, android.widget.Toast.LENGTH_SHORT).show();
			return;
		}
		final String destDir = StopClickListener.getDestDir(currentPath);
		new TextInputDialog(context, context.getString(R.string.operation_create_folder),
				context.getString(R.string.operation_create_folder_message), "", new CreateFolderListener(this, destDir)).show();
	}

	/** Deletes the selected files and folders (wxml/sd_del.xml, path1/file1, path2/file2 ...). */
	public void onOperationDelete() {
		if (selectedFiles.isEmpty()) {
			return;
		}
		String destDir = StopClickListener.getDestDir(currentPath);
		String[] fields = new String[selectedFiles.size() * 4];
		for (int i = 0; i < selectedFiles.size(); i++) {
			fields[i * 4] = "path" + (i + 1);
			fields[i * 4 + 1] = destDir;
			fields[i * 4 + 2] = "file" + (i + 1);
			fields[i * 4 + 3] = selectedFiles.get(i).fileName;
		}
		resetSelection();
		runSdOperation("sd_del.xml", "<del>1</del>", fields);
	}

	/** Posts a form to a device SD page on a worker thread; the list is refreshed after it. */
	public final void runSdOperation(String page, String okTag, String... fields) {
		LoadingDialog.show(context, context.getString(R.string.please_wait));
		new Thread(new SdOperationTask(this, page, okTag, fields)).start();
	}

	public final void onFilePicked(Uri uri) {
		setPicPath(uri);
	}

	public final void onFilesPicked(ArrayList<String> paths) {
		uploadFileList(paths);
	}

	public final void onVolumeChanged() {
		refreshFileList();
	}

	@Override
	public boolean hasSelection() {
		return !selectedFiles.isEmpty();
	}

	@Override
	public boolean isFileSelected(String path) {
		for (FileInfo file : selectedFiles) {
			if (file.filePath.equals(path)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public ViewMode getMode() {
		return ViewMode.View;
	}

	@Override
	public boolean isCheckboxVisible() {
		return isInSelection();
	}
}
