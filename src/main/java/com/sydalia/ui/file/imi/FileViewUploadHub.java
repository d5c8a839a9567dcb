/*
 * Lets the user browse a local or remote photo directory and upload cached photos, either over the
 * LAN to a camera host or over the WAN through an HTTP Share service. UI actions start background
 * threads that run the upload code (uploadToShare, uploadToCameraHost, and the
 * Lan/Uri/FileList/Wan runnables). Progress, status and result callbacks come back through the
 * listener methods, which post Runnables to the UI thread. The sourceType field chooses between
 * the LAN and WAN branches in notifyStatus, onClick and onOperationUploadAll. The login and upload
 * dialogs and the success popup are created lazily on first use and then reused.
 */
package com.sydalia.ui.file.imi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.IntHolder;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.MainActivity;
import com.sydalia.ui.PIC.ImageSwitcher;
import com.sydalia.ui.XmlScanner;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.file.HTTPShare.HttpShareXml;
import com.sydalia.ui.file.wifiMonitor.UploadDlg;
import com.sydalia.ui.file.wifiMonitor.FileUploader;
import com.sydalia.ui.openGl.ShareParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import zallaVel.MainMetro_Cpy;

import net.miStudy.fexplorer.ActionModeUtil;
import net.miStudy.fexplorer.FileInfo;
import net.miStudy.fexplorer.FileViewHost;
import net.miStudy.fexplorer.FileViewInteractionHub;
import net.miStudy.fexplorer.ltegsmartfren.R;

public class FileViewUploadHub extends FileViewInteractionHub implements
	View.OnClickListener,
	com.sydalia.ui.file.wifiMonitor.UploadListener,
	com.sydalia.ui.UiHost
{
	/**
	 * Popup text size in sp. It starts at 15 and the constructor refits it so the popup's first
	 * line fits the screen width minus 10dp.
	 */
	int textSize;
	/**
	 * Last path that did not start with "<". onBackPressed jumps back here when the current path
	 * is one of the "<" pseudo-paths.
	 */
	String lastValidPath;
	/**
	 * Cleared by showStatusMessage and reported by isUploading.
	 */
	boolean uploading;
	zallaVel.MetroDialog loginDialog;
	/**
	 * Created on first call to getUploadDialog and reused afterwards.
	 */
	UploadDlg uploadDialog;
	/**
	 * Ordinal of a FileSource value. Only src_lan_camera is ever compared, so any other ordinal
	 * takes the WAN/HTTP Share branch.
	 */
	int sourceType;
	/**
	 * Raw list of path strings. viewFile looks up the clicked image's index in it, and
	 * onOperationUploadAll refuses to start while it is empty.
	 */
	public ArrayList localFiles;
	/**
	 * Sent as the "HTTP_PATH" extra whenever this class or HttpShareOpenTask opens FileAct_Imi in
	 * mode 1.
	 */
	String httpPath;
	Runnable dismissPopupTask;
	/**
	 * Built on the first showUploadSucceedPopup call and reused. onClick returns early while it is
	 * still null.
	 */
	PopupWindow uploadSucceedPopup;
	/**
	 * First text line of the popup, overwritten with the caller's message on every show.
	 */
	private TextView popupTextView;
	/**
	 * Recorded by onCreateOptionsMenu and read by isNavigable, so its value reflects the last menu
	 * that was built.
	 */
	OptionsMode optionsMode;
	/**
	 * Exposed to the upload code through isCancelled.
	 */
	boolean cancelled;
	
	public FileViewUploadHub(FileViewHost activity) {
		super(activity);
		textSize = 15;
		// LAN camera is the default source until setSourceType changes it.
		sourceType = FileSource.src_lan_camera.ordinal();
		optionsMode = OptionsMode.unknown;
		localFiles = new ArrayList();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		String longStr = "Upload succeeds.";
		// Fitting is done once against the longer fixed popup line, so later messages shown in the
		// popup use this same size.
		textSize = RowFactory.fitTextSize(context, textSize,
				displayMetrics.widthPixels - AppUtils.dpToPx(context, 10.0F), longStr);
	}
	
    /**
     * Must run off a worker-safe path: it posts a please-wait status (which also clears uploading)
     * and then does the LAN upload on a new thread, keeping network I/O off the UI thread.
     */
    final void startUpload()
    {
		showStatusMessage(context.getString(R.string.please_wait));
		new Thread(new LanUploadRunnable(this)).start();
    }
    
	/**
	 * Blocking HTTP Share upload of one file, meant for a worker thread because it sleeps and
	 * posts its UI feedback with runOnUiThread. Three checks run in order (new-file check,
	 * folder/upload preparation that fills folderResult.text, readiness). The first one that fails
	 * posts its own error runnable and returns false. Only when all pass is the file sent to the
	 * derived upload URL. A result code of 0 deletes the local copy and returns true; any other
	 * code posts the failure runnable.
	 */
	final boolean uploadToShare(String picPath, String url)
	{
		// Remote target directory prefix. The folder name returned in folderResult is appended to
		// it for the upload.
		String destDir = "/" + ShareParams.uploadRoot + "/";
		XmlScanner folderResult = new XmlScanner();
		folderResult.text = null;
		Activity activity = (Activity) context;
		boolean result ;
		if (!HttpShareXml.checkSdNewFile(url)) {
			activity.runOnUiThread(new ShareCheckFailedRunnable(this));
            result = false;
		}
        else if (!HttpShareXml.uploadFile(url, picPath, folderResult)) {
			activity.runOnUiThread(new ShareFolderFailedRunnable(this));
			result = false;
		}
		else if (!HttpShareXml.isUploadFinished(url)) {
			activity.runOnUiThread(new ShareNotReadyRunnable(this));
			result = false;
		}
		else
		{
			String uploadUrl ;
			if (url.endsWith("/")) {
				String shortUrl = url.substring(0, url.length() - 1);
				uploadUrl = shortUrl + ":61726/upload";
			}
			else {
				uploadUrl = url + ":61726/upload";
			}
			IntHolder intHolder = new IntHolder();
			// Starts at -1 so that, if the uploader never writes a code, the result still counts
			// as a failure.
			intHolder.value = -1;
			// Relies on uploadFile having filled folderResult.text when it returned true. The
			// check above guarantees that, and a null here would throw.
			if (folderResult.text.equals(ShareParams.defaultFolder))
				FileUploader.uploadFile(uploadUrl, picPath, destDir + folderResult.text, this, intHolder);			
			else
				FileUploader.uploadFile(uploadUrl, picPath, destDir + folderResult.text, this, intHolder);
			
			// The successful file is deleted from the local cache, matching what the upload-all
			// confirmation dialogs tell the user.
			final String curPicPath = new String(picPath);
			if( intHolder.value == 0 )
			{		
				// upload succeed
				File file = new File(curPicPath);
				if(file.exists())
					file.delete();
				try {
					// Short pause after the delete before reporting success. An interruption is
					// not swallowed: the thread's interrupt flag is restored for the caller.
					Thread.sleep(100);
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
				}
				result = true;
			}
			else
			{
				// upload failed
                AppUtils.runOnUi(context, new ShareUploadFailedRunnable(this, intHolder));
				result = false;
			}
		}		
		return result;	
	}
	
	/**
	 * Lazily creates the upload dialog. Touches outside it do not cancel it, while a cancel (e.g.
	 * back key) goes to UploadCancelListener.
	 */
	static UploadDlg getUploadDialog(FileViewUploadHub hub)
	{
		if (hub.uploadDialog == null) {
			hub.uploadDialog = new UploadDlg(hub.context);
			hub.uploadDialog.setCanceledOnTouchOutside(false);
			hub.uploadDialog.setOnCancelListener(new UploadCancelListener(hub));
		}
		return hub.uploadDialog;
	}
	
	/**
	 * Shows a toast and does nothing else when there is no network. Otherwise it shows the shared
	 * loading dialog and runs WanUploadTask on a new thread; that task is expected to dismiss the
	 * dialog.
	 */
	static void startWanUpload(FileViewUploadHub hub)
	{
		if (!AppUtils.isNetworkAvailable(hub.context)) {
			Toast.makeText(hub.context, hub.context.getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
		} else {
			LoadingDialog.show(hub.context, hub.context.getString(R.string.please_wait));
			new Thread(new WanUploadTask(hub)).start();
		}
	}
	
	/**
	 * Same network guard and loading dialog as startWanUpload, but runs WanLoginTask instead.
	 */
	static void startWanLogin(FileViewUploadHub hub)
	{
		if (!AppUtils.isNetworkAvailable(hub.context)) {
			Toast.makeText(hub.context, hub.context.getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
		} else {
			LoadingDialog.show(hub.context, hub.context.getString(R.string.please_wait));
			new Thread(new WanLoginTask(hub)).start();
		}
	}
	
	/**
	 * Lazily creates the non-cancelable login dialog. It must be created here before notifyStatus
	 * is called, since notifyStatus dereferences loginDialog directly.
	 */
	static zallaVel.MetroDialog getLoginDialog(FileViewUploadHub hub)
	{
		if (hub.loginDialog == null) {
			hub.loginDialog = new zallaVel.MetroDialog(hub);
			hub.loginDialog.setCancelable(false);
			hub.loginDialog.setOnShowListener(new LoginDialogShowListener(hub));
		}
		return hub.loginDialog;
	}
	
	/**
	 * LAN counterpart of uploadToShare, using ShareParams for the checks and MainActivity's device
	 * URL as the host. It follows the same order: check, prepare the folder, check readiness,
	 * upload, then delete on code 0.
	 */
	final boolean uploadToCameraHost(String picPath)
	{
		String destDir = "/" + ShareParams.uploadRoot + "/";
		XmlScanner folderResult = new XmlScanner();
		folderResult.text = null;
		Activity activity = (Activity) context;
		if( !ShareParams.checkSdNewFile() ) {
			activity.runOnUiThread(new CameraCheckFailedRunnable(this));
            return false;
		}
		if( !ShareParams.prepareUpload(picPath, folderResult) ) {
			activity.runOnUiThread(new CameraFolderFailedRunnable(this));
            return false;
		}
		if( !ShareParams.isUploadFinished()) {
    		activity.runOnUiThread(new CameraNotReadyRunnable(this));
    		return false;
		}
		String deviceUrl = MainActivity.getDeviceUrl();
		String shortUrl = deviceUrl.substring(0, deviceUrl.length() - 1);
		String url = shortUrl + ":61726/upload";
		IntHolder intHolder = new IntHolder();
		intHolder.value = -1;
		if (folderResult.text.equals(ShareParams.defaultFolder))
		{
			FileUploader.uploadFile(url, picPath, destDir + folderResult.text, this, intHolder);			
		}
		else
		{
			FileUploader.uploadFile(url, picPath, destDir + folderResult.text, this, intHolder);
		}
		final String curPicPath = new String(picPath);
		if( intHolder.value == 0 )
		{		
			// upload succeed
			File file = new File(curPicPath);
			if(file.exists())
				file.delete();
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
			return true;
		}
		else
		{
			// upload failed
            activity.runOnUiThread(new CameraUploadFailedRunnable(this, intHolder));
			return false;
		}
	}
	
	/**
	 * Listener callbacks may arrive on the upload thread, so each one forwards its work to the UI
	 * thread through a dedicated Runnable.
	 */
	@Override
	public final void onUploadStart(int total) {
		((Activity) context).runOnUiThread(new UploadStartRunnable(this));
	}
	
   	@Override
   	public final void notifyStatus(boolean succeeded, String msg) {
		// loginDialog must already exist (see getLoginDialog), otherwise this throws. For the LAN
		// camera source, a successful login is what triggers the upload.
		loginDialog.onPageSelected(succeeded, msg);
		if( succeeded && sourceType == FileSource.src_lan_camera.ordinal())
		{
			startUpload();
		}
	}

	@Override
	public final void onUploadProgress(int uploaded, final String picPath) {
		((Activity) context).runOnUiThread(new UploadProgressRunnable(this,
				uploaded, picPath));		
	}

	@Override
	public final void onUploadMessage(String msg) {
		((Activity) context).runOnUiThread(new UploadMessageRunnable(this, msg));
	}

	/**
	 * onStatus and onProgress adapt the second listener interface onto the upload callbacks, so
	 * both report through the same UI runnables.
	 */
	@Override
	public final void onStatus(String status) {
		onUploadMessage(status);
	}

	@Override
	public final void onProgress(int percent, String text) {
		onUploadProgress(percent, text);
	}

	@Override
	public final void onResult(int code) {
		((Activity) context).runOnUiThread(new UploadResultRunnable(this, code));
	}

	@Override
	public final boolean isCancelled() {
		return cancelled;
	}
   	
   	/**
   	 * Handles a single document chosen through onOperationUpload's chooser. It shows the display
   	 * name and 0 progress, derives the remote target from the current browsed path, and uploads on
   	 * a worker thread.
   	 */
   	@Override
	public final void setPicPath(Uri uri) {
		String picName = AppUtils.getUriDisplayName(uri, context);
		showStatusMessage(picName);
		onUploadProgress(0, context.getString(R.string.please_wait));
		String destDir = StopClickListener.getDestDir(currentPath);
		new Thread(new UriUploadRunnable(this, picName, uri, destDir)).start();
	}

	/**
	 * Same flow as setPicPath for a list of local paths, but with an empty status line instead of
	 * a file name.
	 */
	@Override
	public final void uploadFileList(ArrayList picPathList) {
		showStatusMessage("");
		onUploadProgress(0, context.getString(R.string.please_wait));
		String destDir = StopClickListener.getDestDir(currentPath);
		new Thread(new FileListUploadRunnable(this, picPathList, destDir)).start();
	}
	
	/**
	 * Leaving selection mode hides the dropdown navigation and finishes the activity's action
	 * mode, if one is active.
	 */
	@Override
	public final void exitSelectionMode() {
		if (navigationBar.getVisibility() == android.view.View.VISIBLE)
        {
            navigationBar.setVisibility(android.view.View.GONE);
        }
        FileAct_Imi imiAct = (FileAct_Imi)context;
        if(imiAct.getActionMode() != null)
        	 imiAct.getActionMode().finish();
	}
	
    public final void setSourceType(int type) {
		sourceType = type;
	}
	
    /**
     * Reads the SD total and free sizes in MB from FileAct_Imi.defaultPath and defaultName. If
     * parsing fails, both stay 0 and only the plain tip is shown. Total size is rounded up to a
     * nominal capacity bucket; free space is split into GB and MB. Example: total 3000 gives
     * "4GB", and free 2500 gives "2 GB 452 MB" (2500/1024 = 2, 2500%1024 = 452).
     */
    @Override
	protected final void onOperationFormat() {
    	String text = context.getResources().getString(R.string.operation_format_tip);
		int sdSize = 0;
		int sdAvail =0;
		try{
			sdSize = Integer.valueOf(FileAct_Imi.defaultPath);
			sdAvail = Integer.valueOf(FileAct_Imi.defaultName);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		if( sdSize != 0 )
		{			
			final String size;
			// Each bucket catches sizes below the named capacity, so a card reporting slightly
			// under 4096 MB is labelled "4GB". Sizes of 32768 MB or more are shown as "Unknown".
			if( sdSize < 1024 ) {
				size = "1GB";
			}else if( sdSize < 2048 ) {
				size = "2GB";
			}else if( sdSize < 4096 ) {
				size = "4GB";
			}else if( sdSize < 8 * 1024 ) {
				size = "8GB";
			}else if( sdSize < 16 * 1024 ) {
				size = "16GB";
			}else if( sdSize < 32 * 1024 ) {
				size = "32GB";
			}else
				size = "Unknown";
			String leftSize;
			// Below 1 GB, the raw defaultName string is shown followed by " MB".
			if( sdAvail < 1024 )
				leftSize = FileAct_Imi.defaultName + " MB";
			else
			{
				leftSize = sdAvail / 1024 + " GB";
				int left = sdAvail % 1024;
				if( left != 0 )
					leftSize = leftSize + " " + left + " MB";
			}
			text = "SD capacity:"+ size + "\nFree capacity:" + leftSize + "\n" + text;
		}
		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(text)
            .setPositiveButton(R.string.confirm, new FormatConfirmListener(this))
            .setNegativeButton(R.string.cancel, new FormatCancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
	}

    /**
     * Rejects "<" pseudo-paths, which are not real upload targets. It then opens a system chooser
     * for any openable document. Request code 0 keeps this result apart from the folder picker (1)
     * and image viewer (2) started in this class.
     */
    @Override
	protected final void onOperationUpload() {
		if( currentPath.startsWith("<") ) {
			Toast.makeText(context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        AppContext.getInstance().startActivityForResult(context, Intent.createChooser(intent, "File Chooser"), 0);
	}

	@Override
	protected final void onOperationPickFolder() {
		if( currentPath.startsWith("<") ) {
			Toast.makeText(context, R.string.operation_current_dir_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(context, FileAct_Imi.class);
		intent.putExtra(FileAct_Imi.modeKey, (byte)2);
		AppContext.getInstance().startActivityForResult(context, intent, 1);
	}
	
	@Override
	protected final void setupFileListView() {
		// Item clicks and long clicks are routed through listener objects that call back into this
		// hub.
		fileListView = (ListView) fileViewHost.findViewById(R.id.file_path_list);
		fileListView.setLongClickable(true);
		fileListView.setOnItemLongClickListener(new FileLongClickListener(this));
		fileListView.setOnItemClickListener(new FileClickListener(this));
	}
	
	@Override
	public final void refreshFileList() {
		// Selection is cleared before reloading, so no selected entries from the old listing
		// survive.
		clearSelection();
		fileViewHost.onRefreshFileList(currentPath, sortHelper);
	}

	@Override
	protected final void updateNavigationPane() {
		// The up-level control is visible only for a real path below the root. The separator arrow
		// is removed entirely at the root.
		fileViewHost.findViewById(R.id.path_pane_up_level).setVisibility(!currentPath.startsWith("<") && !currentPath.equals(rootPath) ? View.VISIBLE : View.INVISIBLE);
		fileViewHost.findViewById(R.id.path_pane_arrow).setVisibility(currentPath.equals(rootPath) ? View.GONE : View.VISIBLE);
		currentPathView.setText(fileViewHost.getDisplayPath(currentPath));
	}

	public final void refreshNavigationPane() {
		updateNavigationPane();
	}

	/**
	 * Any status message also clears the uploading flag. The text itself is applied on the UI
	 * thread.
	 */
	public final void showStatusMessage(String message)
	{
		uploading = false;
		((Activity) context).runOnUiThread(new StatusMessageRunnable(this, message));
	}
	
	@Override
	public final boolean isUploading() {
		return uploading;
	}
	
	@Override
	public final void onOperationCopy() {
        super.onOperationCopy();
    }

	@Override
	public final void onOperationMove() {
        super.onOperationMove();
    }

	
	/**
	 * Shows a transient popup in the bottom-right corner. On first use it builds a clickable
	 * two-line layout whose clicks reach onClick. Height is twice the "Lg" text bound height plus
	 * 50dp, and width keeps a fixed 279:66 ratio. Example: bounds height 40 px and 50dp = 100 px
	 * give height 180 and width 180*279/66 = 760.
	 */
	public final void showUploadSucceedPopup(String msg) {
		if (uploadSucceedPopup == null) {
			int padWidth = AppUtils.dpToPx(context, 10.0F);
			int innerPadding = AppUtils.dpToPx(context, 5.0F);
			LinearLayout container = new LinearLayout(context);
			container.setClickable(true);
			container.setOnClickListener(this);
			container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			container.setOrientation(LinearLayout.VERTICAL);
			TextView textView = new TextView(context);
			popupTextView = textView;
			textView.setTextSize(textSize);
			textView.setText("Upload succeeds.");
			textView.setSingleLine();
			textView.setTextColor(Color.WHITE);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.LEFT);
			textView.setPadding(padWidth, padWidth, innerPadding, innerPadding);
			textView.getPaint().setFakeBoldText(true);
			container.addView(textView);
			textView = new TextView(context);
			textView.setTextSize(textSize);
			textView.setText("Click to view the photo.");
			textView.setSingleLine();
			textView.setTextColor(Color.WHITE);
			textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			textView.setGravity(Gravity.LEFT);
			textView.setPadding(padWidth, 0, innerPadding, padWidth * 2);
			textView.getPaint().setFakeBoldText(true);
			container.addView(textView);
			
			Paint textPaint = new Paint();
			Rect bounds = new Rect();
			textPaint.setTextSize(AppUtils.spToPx(context, (float) textSize));
			// "Lg" spans both an ascender and a descender, so its bounds approximate a full line
			// height.
			textPaint.getTextBounds("Lg", 0, 2, bounds);
			int h = bounds.height();
			int height = h * 2 + AppUtils.dpToPx(context, 50.0F);
			int width = height * 279 / 66;
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
			uploadSucceedPopup = new PopupWindow(container, width, height);
			ColorDrawable colorDrawable = new ColorDrawable(MainMetro_Cpy.colorUserStart);
			uploadSucceedPopup.setBackgroundDrawable(colorDrawable);
			uploadSucceedPopup.setAnimationStyle(R.style.slideRightInWindowAnim);
		}
		if (dismissPopupTask == null) {
			dismissPopupTask = new DismissPopupRunnable(this);
		}
		
		// PopupWindow ignores showAtLocation while already showing, so the popup is dismissed
		// first to display the new message.
		if(uploadSucceedPopup.isShowing())
			uploadSucceedPopup.dismiss();
		
		popupTextView.setText(msg);
		uploadSucceedPopup.setFocusable(false);
		uploadSucceedPopup.setTouchable(true);
		// The popup sits in the bottom-right corner, 30dp above the bottom edge.
		uploadSucceedPopup.showAtLocation(AppUtils.getContentView((Activity) context), Gravity.BOTTOM | Gravity.RIGHT, 0, AppUtils.dpToPx(context, 30.0F));
		// Outside touches are enabled after showing and applied with update(), so the popup stays
		// non-focusable while the activity behind it keeps receiving input.
		uploadSucceedPopup.setOutsideTouchable(true);
		AppUtils.setTouchModal(uploadSucceedPopup, false );
		uploadSucceedPopup.update();
	}

	/**
	 * previousPath always takes the old value, but lastValidPath only changes for real paths. This
	 * lets back navigation escape a "<" pseudo-path.
	 */
	@Override
	public final void setCurrentPath(String newPath)
	{
		previousPath = currentPath;
		currentPath = newPath;
		if( !newPath.startsWith("<") )
			lastValidPath = newPath;
	}

	@Override
	public final void setRootPath(String mPath)
	{
		// Source type 1 browses the remote host: the root becomes hostUrl + "sd" and the given
		// path is kept only as homePath. Any other type browses mPath locally.
		if (FileAct_Imi.getSourceType(context) == 1) {
            homePath = mPath;
			rootPath = FileAct_Imi.hostUrl + "sd";
			currentPath = rootPath;
			previousPath = currentPath;
			lastValidPath = currentPath;
		} else {
            homePath = mPath;
			currentPath = rootPath = mPath;
            previousPath = currentPath;
		}
	}

	@Override
	public final Handler getHandler()
	{
		return ((FileAct_Imi)context).getHandler();
	}

	@Override
	public final boolean isInSelection() {
		// Selection mode is defined solely by the activity holding a live action mode.
		return ((FileAct_Imi)context).getActionMode() != null;
	}

	@Override
	public final Context getContext()
	{
		return context;
	}

	@Override
	public final boolean onCheckItem(FileInfo fileInfo)
	{
		// Keeps selectedFiles in step with the item's selected flag. Calling it twice with the
		// same selected item adds that item twice.
		if (fileInfo.selected)
		{
			selectedFiles.add(fileInfo);
		} else
		{
			selectedFiles.remove(fileInfo);
		}
		return true;
	}
	
	@Override
	public final void onOperationRename() {
		// Renames only the first selected file, and resetSelection runs before the dialog so the
		// action mode state is cleared first.
		if (getSelectedFiles().size() == 0)
      	  return; 
      	
      FileInfo fileInfo = (FileInfo) getSelectedFiles().get(0);
      resetSelection();
      new net.miStudy.fexplorer.TextInputDialog(context, context.getString(R.string.operation_rename),
    		  context.getString(R.string.operation_rename_message),
      fileInfo.fileName, new RenameListener(this, fileInfo)).show();
	}
	
	@Override
	public final void onOperationSelectAll() {
		// Clearing first prevents duplicates when select-all is invoked repeatedly.
		selectedFiles.clear();
		
		for (FileInfo fileInfo : (Collection<FileInfo>) fileViewHost.getAllFiles()) {
			fileInfo.selected = true;
			selectedFiles.add(fileInfo);
		}

		ActionMode actionMode = ((FileAct_Imi)context).getActionMode();
		// Starts an action mode when none exists, so select-all also enters selection mode.
		if (actionMode == null) {
			actionMode = ((FileAct_Imi)context)
				.startActionMode(new net.miStudy.fexplorer.FileActionModeCallback(context, this));
			((FileAct_Imi)context).setActionMode(actionMode);
		}
		ActionModeUtil.updateTitle(actionMode, context, getSelectedFiles().size());
    	MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_rename);
		if(menuItem != null) {
	    	// Rename is offered only when exactly one file is selected, the same rule
	    	// onListItemClick applies.
	    	if( selectedFiles.size() == 1)
	    		menuItem.setVisible(true);
	    	else
	    		menuItem.setVisible(false);
		}
		fileViewHost.onDataChanged();
	}
	
	@Override
	public final void onOperationPaste() {
	}

	@Override
	public final void onOperationSelectAllOrCancel() {
		// Acts as a toggle: it selects everything unless everything is already selected.
		if( !isSelectedAll() )
			onOperationSelectAll();
		else
			clearSelection();
	}

	@Override
    protected final void viewFile(FileInfo fileInfo) {
        try {
            if (StopClickListener.isImage(fileInfo.fileName)) {
                Intent intent = new Intent(context, ImageSwitcher.class);
                int curIndex = -1;
                for (int i = 0; i < localFiles.size(); i++) {
                    String picPath = (String) localFiles.get(i);
                    if (picPath.equals(fileInfo.filePath)) {
                        curIndex = i;
                        break;
                    }
                }
                intent.putStringArrayListExtra("LOCALFILE", localFiles);
                intent.putExtra("index", curIndex);
                AppContext.getInstance().startActivityForResult((Activity) context, intent, 2);
                return;
            }
            String picPath = fileInfo.filePath;
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            String type = getMimeType(fileInfo.fileName);
            intent.setDataAndType(Uri.fromFile(new File(picPath)), type);
            AppContext.getInstance().startActivity(context, Intent.createChooser(intent, ""));
        } catch (ActivityNotFoundException ex) {
            Log.e("FileViewInteractionHub", "fail to view file: " + ex.toString());
        }
	}
	
	@Override
	public final void onListItemClick(AdapterView parent, View v, final int pos, long itemId) {
		// A null item is only logged. In selection mode a click toggles the FileInfo stored in the
		// checkbox tag, refreshes the icon, rename visibility and title. Otherwise a file is
		// viewed and a directory is entered by appending "/" + name to the current path.
		final FileInfo oneFile = fileViewHost.getItem(pos);
		showDropdownNavigation(false);
        if (oneFile == null) {
            Log.e("FileViewInteractionHub", "file does not exist on position:" + pos);
            return;
        }
        if (isInSelection()) {
            ImageView checkImg = (ImageView) v.findViewById(R.id.file_checkbox);
            assert checkImg != null && checkImg.getTag() != null;
            FileInfo fileinfo = (FileInfo) checkImg.getTag();
            fileinfo.selected = !fileinfo.selected;
            ActionMode actionMode = ((FileAct_Imi) context).getActionMode();
            if (onCheckItem(fileinfo)) {
                checkImg.setImageResource(fileinfo.selected ?
                    R.drawable.btn_check_on_holo_light :
                    R.drawable.btn_check_off_holo_light);
                
            } else {
                // Restores the flag when onCheckItem declines the change, so the item and
                // selectedFiles stay consistent.
                fileinfo.selected =! fileinfo.selected;
            }
        	MenuItem menuItem = actionMode.getMenu().findItem(R.id.action_rename);
    		if(menuItem != null) {
				if( selectedFiles.size() == 1)
		    		menuItem.setVisible(true);
		    	else
		    		menuItem.setVisible(false);
    		}
            ActionModeUtil.updateTitle(actionMode, context, getSelectedFiles().size());
        } else {
            if (!oneFile.isDir) {
                viewFile(oneFile);
                return;
            }
            setCurrentPath(currentPath + "/" + oneFile.fileName);
            refreshFileList();
        }
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		menu.clear();
		showDropdownNavigation(false);
		// Inside the photo cache directory a reduced menu is built (upload all, select all,
		// refresh, with ids 999, 16 and 15). Everywhere else the base menu is used. The chosen
		// mode is recorded for isNavigable.
		if( currentPath.equals(AppUtils.getPicDirectory()) )
		{
			optionsMode = OptionsMode.cache_options;
			MenuItem menuItem = addMenuItem(menu, 999, 0, R.string.menu_upload_all, 0);
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			addMenuItem(menu, 16, 1, R.string.operation_selectall, R.drawable.ic_menu_select_all);
			addMenuItem(menu, 15, 6, R.string.operation_refresh, R.drawable.ic_menu_refresh);
		}
		else
		{
			optionsMode = OptionsMode.other_options;
			super.onCreateOptionsMenu(menu);
		}
		return true;
	}

	/**
	 * Worked cases: after the cache menu, navigation is allowed only outside the cache directory.
	 * After the other menu, it is allowed only inside it. The result therefore depends on which
	 * menu was built last.
	 */
	public final boolean isNavigable() {
		if( optionsMode == OptionsMode.cache_options )
			return !currentPath.equals(AppUtils.getPicDirectory());
		return currentPath.equals(AppUtils.getPicDirectory());
	}
	
	@Override
	public final boolean onBackPressed() {
		// Returns false only at the root, letting the activity handle back itself. A "<"
		// pseudo-path jumps to lastValidPath, and any other path moves to its parent.
		boolean handled = true;
		showDropdownNavigation(false);
		FileViewHost host = this.fileViewHost;
		if (currentPath.startsWith("<")) {
			currentPath = lastValidPath;
			refreshFileList();
		} else if (!currentPath.equals(rootPath)) {
			setCurrentPath(PathUtil.getParentPath(currentPath));
			refreshFileList();
		} else {
			handled = false;
		}
		return handled;
	}
	
	@Override
	protected final void toggleDropdownNavigation() {
		if (navigationBar.getVisibility() == android.view.View.VISIBLE)
		{
			showDropdownNavigation(false);
			return;
		}
		// Builds breadcrumb rows from the display path. Each "/" at or after the navigation root's
		// length closes one row, labelled with the text since the previous slash and tagged with
		// the real path up to that slash. The segment after the last slash gets no row. Example:
		// root "/sd" and current "/sd/a/b" give a root-icon row with an empty label for "/sd",
		// then row "a" for "/sd/a".
		LinearLayout mNavigationBar = (LinearLayout)navigationBar.findViewById(R.id.dropdown_navigation_list);
		mNavigationBar.removeAllViews();
		
		String path = fileViewHost.getDisplayPath(getNavigationRoot());
		int beginPos = path.length();
		String out = fileViewHost.getDisplayPath(currentPath);
		int index;
		int padding = 0;
		View dropdownDir;
		boolean first = true;
		while(beginPos != -1){
			index = out.indexOf("/", beginPos);
			if(index == -1) {
				break;
			}
			// A slash at position 0 produces no row and only advances the scan.
			if(index == 0){
				beginPos = index + 1;
				continue;
			}
			dropdownDir = LayoutInflater.from(context).inflate(R.layout.dropdown_item, null);
			View list_item = dropdownDir.findViewById(R.id.list_item);
			list_item.setPadding(padding, 0, 0, 0);
			// Each deeper row is indented by a further 20 px.
			padding += 20;
			ImageView view = (ImageView)dropdownDir.findViewById(R.id.item_icon);
			view.setImageResource(first ? R.drawable.dropdown_icon_root : R.drawable.dropdown_icon_folder);
			first = false;
			TextView textView = (TextView)dropdownDir.findViewById(R.id.path_name);
			String temp = out.substring(beginPos, index);
			textView.setText(temp);
			dropdownDir.setOnClickListener(navigationClickListener);
			dropdownDir.setTag(fileViewHost.getRealPath(out.substring(0, index)));
			mNavigationBar.addView(dropdownDir);
			beginPos = index + 1;
		}
		// The dropdown opens only when at least one row was built.
		if(mNavigationBar.getChildCount() > 0) {
			showDropdownNavigation(true);
		}
	}

	@Override
	public void onClick(View v) {
		if( uploadSucceedPopup == null )
			return;
		uploadSucceedPopup.dismiss();
		if( sourceType == FileSource.src_lan_camera.ordinal())
		{
			Intent intent = new Intent(context, FileAct_Imi.class);
			intent.putExtra(FileAct_Imi.modeKey, (byte)1);
			intent.putExtra("HTTP_PATH", httpPath);
			AppContext.getInstance().startActivity((FileAct_Imi)context, intent);
			return;
		}

		if(!AppUtils.isNetworkAvailable(context))
		{
			Toast.makeText(context, context.getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
			return;
		}
		LoadingDialog.show(context, context.getString(R.string.please_wait));
		new Thread(new HttpShareLoginTask(this)).start();
	}
	
	@Override
	protected final void onOperationUploadAll()
	{	
		// Nothing to upload yields only a toast. Otherwise a source-specific confirmation is
		// shown, and the upload itself starts only from the confirm listener.
		if( localFiles.isEmpty() )
		{
			Toast.makeText(context, "No photo could be uploaded.", Toast.LENGTH_SHORT).show();
		}
		else
		{
			AlertDialog.Builder builder;
			if( sourceType == FileSource.src_lan_camera.ordinal() )
			{
				builder = new android.app.AlertDialog.Builder(context);
				builder
					.setMessage("You access this page from 'LAN Camera'.Upload would start by LAN. A photo" +
							" in cache would be removed if it was uploaded successfully. Are you sure to continue?")
					.setPositiveButton(R.string.confirm, new LanUploadConfirmListener(this))
					.setNegativeButton(R.string.cancel, new LanUploadCancelListener(this));
				builder.create().show();
			}
			else
			{
				builder = new android.app.AlertDialog.Builder(context);
				builder
					.setMessage("You access this page from WAN Camera.Upload would start by HTTP Share." +
							"A photo in cache would be removed if it was uploaded successfully." +
							"Are you sure to continue?")
					.setPositiveButton(R.string.confirm, new WanUploadConfirmListener(this))
					.setNegativeButton(R.string.cancel, new WanUploadCancelListener(this));
				builder.create().show();
			}
		}
	}
}
