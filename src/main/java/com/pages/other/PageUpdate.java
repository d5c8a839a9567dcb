package com.pages.other;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.common.TextSizeHelper;

import net.miStudy.fexplorer.ltegsmartfren.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Firmware update page. It checks for a new version, shows current and new version info, runs
 * download and install dialogs, and polls state once a second.
 */
public class PageUpdate extends LinearLayout 
{

	int leftMargin;
	int rightMargin;
	int topMargin;
	int smallSpacing ;
	int extraSpacing; 

	Button checkButton; 
	Button cancelButton; 
	
	TextView releaseNoteText; 
	TextView newVersionText; 
	TextView currentVersionText; 
	TextView currentTitle; 
	
	ProgressDialog checkProgressDialog;
	/**
	 * Allocated on first use in showNewVersionInfo and reused after that.
	 */
	String[] infoLines=null;
	int retryCount;
	int statusCode=0;
	int statusFlag=0;
	String newVersion; 
	Dialog downloadDialog;
	TextView dialogTitle;
	TextView dialogMessage; 
	ProgressBar progressBar; 
	TextView progressText;  
	Button dialogPauseButton; 
	Button dialogResumeButton; 
	Button dialogCancelButton; 
	Button dialogRebootButton;
	/**
	 * Set to 1 by startCheck and 2 by startDownload.
	 */
	int operation=0; 
	boolean paused; 
	boolean cancelled; 

	boolean currentLoaded; 
	boolean checkRequested;
	boolean enabled; 
	boolean noteLoaded;
	boolean animating;
	boolean finished;
	Context hostContext;
	private PowerManager.WakeLock wakeLock;
	
	private Timer dotTimer;
	private TimerTask dotTask;

	public PageUpdate(Context context) {
		super(context);
	
		setOrientation(LinearLayout.VERTICAL);
		hostContext = context;
		retryCount = 0; 
		operation=0;
		this.paused = false;
		this.cancelled = false;
		
		 
		currentLoaded = false;
		checkRequested = false;
		enabled = true; 
		noteLoaded = false;
		animating = false;
		finished = false;
		Resources res = hostContext.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		

		leftMargin=AppUtils.dpToPx(getContext(), 20);
		rightMargin = leftMargin;
		topMargin = AppUtils.dpToPx(getContext(), 40);
		smallSpacing = AppUtils.dpToPx(getContext(),5);
		extraSpacing = AppUtils.dpToPx(getContext(),15); 
		LayoutInflater mInflater = LayoutInflater.from(hostContext);
		View vUpdate = mInflater.inflate(R.layout.page_fota, this, false);
		
		LinearLayout ll1 = (LinearLayout)vUpdate.findViewById(R.id.ll1);
		
		// This cast throws ClassCastException unless ll1's parent in page_fota is a
		// RelativeLayout.
		RelativeLayout.LayoutParams paramsName =(RelativeLayout.LayoutParams) ll1.getLayoutParams();
		paramsName.width = dm.widthPixels-leftMargin-rightMargin;
		paramsName.topMargin = topMargin;
		ll1.setLayoutParams(paramsName);
		
		
			
		currentTitle = (TextView)vUpdate.findViewById(R.id.tt2);
		currentVersionText = (TextView)vUpdate.findViewById(R.id.tt3);		
		newVersionText = (TextView)vUpdate.findViewById(R.id.tt4);
		releaseNoteText = (TextView)vUpdate.findViewById(R.id.tt5);
		// Stays hidden until showCurrentVersion fills it in.
		currentVersionText.setVisibility(GONE);
		newVersionText.setVisibility(VISIBLE);
		releaseNoteText.setText(hostContext.getResources().getString(R.string.update_str));
		
		
		
		cancelButton = (Button)vUpdate.findViewById(R.id.bb1);
		checkButton = (Button)vUpdate.findViewById(R.id.bb2);
	   
		cancelButton.setText("Cancel");
		checkButton.setText("Check Version"); 
		checkButton.setOnClickListener(new CheckUpdateClickListener(this));
	    
		resetToCheck(); 
		
		dotTimer = new Timer();
		dotTask = new FotaStatePollTask(this);
		// First runs immediately, then every 1000 ms on the Timer's own thread. That thread keeps
		// running until stopDotTimer cancels it.
		dotTimer.schedule(dotTask, 0, 1000);
		
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		
		this.addView(vUpdate,param); 
		
	}

	/**
	 * hostContext must be an Activity or this cast throws. Timer and worker threads must go
	 * through here to touch views.
	 */
	static void runOnUi(PageUpdate update, Runnable runnable)
	{
		((Activity) update.hostContext).runOnUiThread(runnable);
	}

	/** Shows the current firmware version parsed from the given JSON text. */
	static void showCurrentVersion(PageUpdate update, String json)
	{
		try
		{
			// A missing key throws JSONException, which is caught; the view stays hidden and
			// currentLoaded is unchanged. A non-string value throws ClassCastException, which is
			// not caught.
			String currentText = "Current Version: " + (String) new JSONObject(json).get("current_version");
			int textSize = TextSizeHelper.fitTextSize(update.getContext(), 18,
					update.rightMargin + update.leftMargin, currentText);
			update.currentVersionText.setTextSize(textSize);
			update.currentVersionText.setText(currentText);
			update.currentVersionText.setVisibility(VISIBLE);
			update.currentLoaded = true;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/** Shows version, size, date and release note of the new firmware parsed from the given JSON text. */
	static void showNewVersionInfo(PageUpdate update, String json)
	{
		try
		{
			JSONObject object = new JSONObject(json);
			String version = (String) object.get("release_version");
			String size = (String) object.get("size");
			String date = (String) object.get("date");
			update.newVersion = version;
			// size in MB, truncated to two decimals
			float sizeMb = (int) (Integer.valueOf(size).intValue() * 1.0F / 1024.0F / 1024.0F * 100.0F) / 100.0F;
			// Drops the last character and turns the 'T' separator into a space. An empty date
			// throws StringIndexOutOfBoundsException.
			String dateText = date.substring(0, date.length() - 1).replace("T", " ");
			String versionLine = "New Version: " + version;
			String sizeLine = "Size: " + sizeMb;
			String dateLine = "Date: " + dateText;
			if (update.infoLines == null)
			{
				update.infoLines = new String[3];
			}
			update.infoLines[0] = versionLine;
			update.infoLines[1] = sizeLine;
			update.infoLines[2] = dateLine;
			// Picks the longest of the three lines for sizing, with ties going to the later line.
			String longest = versionLine.length() <= sizeLine.length() ? sizeLine : versionLine;
			if (longest.length() <= dateLine.length())
			{
				longest = dateLine;
			}
			int textSize = TextSizeHelper.fitTextSize(update.getContext(), 18,
					update.rightMargin + update.leftMargin + update.extraSpacing, longest);
			String infoText = "New Version: " + version + "\nSize: " + sizeMb + "M\nDate: " + dateText;
			// Converts CRLF line ends in the note to plain newlines.
			String noteText = ((String) object.get("release_note")).replace("\r\n", "\n");
			update.newVersionText.setTextSize(textSize);
			update.newVersionText.setText(infoText);
			update.releaseNoteText.setText(noteText);
			update.newVersionText.setVisibility(VISIBLE);
			update.releaseNoteText.setVisibility(VISIBLE);
			update.noteLoaded = true;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	final void runOnUi(Runnable runnable)
	{
		runOnUi(this, runnable);
	}

	final void setVersionText(String json)
	{
		showCurrentVersion(this, json);
	}

	final void setNoteText(String json)
	{
		showNewVersionInfo(this, json);
	}

	final void refreshLayout()
	{
		showUpdateAvailable(this);
	}

	final void showStatus(String message)
	{
		showCheckProgress(this, message);
	}

	static void showCheckProgress(PageUpdate update, String message)
	{
		// The dialog is created once and reused, so message takes effect only on the first call.
		if (update.checkProgressDialog == null)
		{
			update.checkProgressDialog = new ProgressDialog(update.getContext());
			update.checkProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			update.checkProgressDialog.setCancelable(false);
			update.checkProgressDialog.setCanceledOnTouchOutside(false);
			update.checkProgressDialog.setIndeterminate(true);
			update.checkProgressDialog.setMessage(message);
			update.checkProgressDialog.setCanceledOnTouchOutside(false);
			update.checkProgressDialog.setOnDismissListener(new DialogDismissListener(update));
			update.checkProgressDialog.setOnKeyListener(new DialogKeyListener(update));
		}
		update.checkProgressDialog.show();
	}

	static void showUpdateAvailable(PageUpdate update)
	{
		update.cancelButton.setVisibility(VISIBLE);
		update.cancelButton.setOnClickListener(new RetryClickListener(update));
		update.checkButton.setText("Update Now");
		update.checkButton.setOnClickListener(new StartUpdateClickListener(update));
		// cancel() also dismisses the dialog, so DialogDismissListener runs.
		update.cancelProgressDialog();
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow(); 
		
	}
		
	/**
	 * Acts only while newVersionText is shown, which requires it to be visible and attached to a
	 * window.
	 */
	final void resetToCheck(){
		if(newVersionText.isShown())
		{
			newVersionText.setVisibility(GONE); 
			releaseNoteText.setText(hostContext.getResources().getString(R.string.update_str));
			cancelButton.setVisibility(GONE);
			checkButton.setText("Check Version"); 
			checkButton.setOnClickListener(new CheckUpdateClickListener(this));
			
		}
	}
	/**
	 * Call at most once; both fields are nulled, so a second call hits null.
	 */
	public final void stopDotTimer()
	{
		dotTask.cancel();
		dotTimer.cancel(); 
		dotTask=null; 
		dotTimer=null; 
	}
	int dotCount=0;
	/**
	 * Must run on the UI thread after showDialog has found progressBar and progressText.
	 */
	public final void setProgress(int progress)
	{
		// 100 shows "100%" with no dots and leaves dotCount unchanged.
		if(progress == 100)
		{
			progressBar.setProgress(100); 
			progressText.setText("100%");
			
			return;
		}
		
		progressBar.setProgress(progress);
		// While animating, dotCount is held at 0, so no dots are shown.
		if(animating && this.dotCount!=0)
			this.dotCount=0; 
		
		// Otherwise the dots cycle through four steps. Repeated calls with 40 show "40%", "40%.",
		// "40%..", "40%...", then "40%" again.
		if(this.dotCount>3)
		{
			this.dotCount=0; 
		}
		
		// Only the text is clamped to 0; the bar already got the raw value.
		if(progress < 0)
			progress = 0; 
		
		String tmpText = progress+"%";
		if(this.dotCount==1)
		{
			tmpText=tmpText+".";
		}
		else if(this.dotCount==2)
		{
			tmpText=tmpText+"..";
		}
		else if(this.dotCount==3)
		{
			tmpText=tmpText+"...";
		}
		
		if(!animating)
			this.dotCount++;
		
		progressText.setText(tmpText);
	}
	
	/**
	 * Collects all tasks into one fetch thread. A null array does nothing. If "curr" or "note" is
	 * already loaded, the whole call is dropped, including tasks listed before it.
	 */
	public final void runTasks(String... tasks)
	{
		
		if(tasks != null)
		{
			ArrayList<String> tmpList = new ArrayList<String>();
			for(int i =0 ;i < tasks.length; i++)
			{
				tmpList.add(tasks[i]); 
				
				if(tasks[i].equals("curr"))
				{
					if(this.currentLoaded)
						return;
					// The flag is set before the fetch runs, so a repeat request while one is
					// pending is also dropped.
					this.currentLoaded = true; 
				}
				if(tasks[i].equals("note"))
				{
					if(this.noteLoaded)
						return;
					this.noteLoaded=true; 
				}
			}
			Thread t = new Thread(new FetchUpdateInfoTask(this,tmpList));
			t.start();
		}
	}
	
	/**
	 * Clears both loaded flags so the next check can reload the current version and the release
	 * note.
	 */
	public final void startCheck(){
		this.operation=1; 
		this.currentLoaded=false;
		this.noteLoaded =false; 
			
		this.checkRequested = true;
		
		runTasks("check");
	}
	
	/**
	 * Builds and shows the dialog only when none exists. Later calls reconfigure it for op 1
	 * (download), 2 (install) or 3 (done, reboot). Any other op changes nothing.
	 */
	public final void showDialog(int op){
	
		if(this.downloadDialog==null)
		{
			this.downloadDialog = new Dialog(hostContext,R.style.Dialog_NoFrameDialog);
			Window dlgWindow = downloadDialog.getWindow();
			dlgWindow.setContentView(R.layout.dlg_peogress);
			WindowManager.LayoutParams lp = dlgWindow.getAttributes();
			// 0.9 makes the dialog window slightly translucent.
			lp.alpha = 0.9f;
			dlgWindow.setAttributes(lp);
			
			downloadDialog.setCancelable(false);
			downloadDialog.setCanceledOnTouchOutside(false);
			downloadDialog.setOnShowListener(new DialogShowListener(this));
			downloadDialog.setOnDismissListener(new DialogHideListener(this));
			
			downloadDialog.show();
			this.dialogTitle = (TextView)dlgWindow.findViewById(R.id.txtTitle);
			this.progressText = (TextView)dlgWindow.findViewById(R.id.txtProgress);
			this.dialogMessage = (TextView)dlgWindow.findViewById(R.id.txtMsg);
			this.progressBar = (ProgressBar)dlgWindow.findViewById(R.id.pbProgress);
			this.dialogCancelButton = (Button)dlgWindow.findViewById(R.id.btnCancel);
			this.dialogPauseButton = (Button)dlgWindow.findViewById(R.id.btnPause);
			this.dialogResumeButton = (Button)dlgWindow.findViewById(R.id.btnResume); 
			this.dialogRebootButton = (Button)dlgWindow.findViewById(R.id.btnReboot); 
			
		}
		
		if(op == 1)
		{
			
			dialogTitle.setText("DOWNLOAD");
			progressText.setText("0%"); 
			dialogMessage.setText(hostContext.getResources().getString(R.string.download_str));
			progressBar.setProgress(0); 
			dialogResumeButton.setVisibility(GONE);
			dialogPauseButton.setVisibility(VISIBLE);
			dialogCancelButton.setVisibility(VISIBLE);
			dialogRebootButton.setVisibility(GONE);
			

			dialogPauseButton.setOnClickListener(new PauseClickListener(this));
			dialogResumeButton.setOnClickListener(new ResumeClickListener(this));
			dialogCancelButton.setOnClickListener(new CancelDownloadClickListener(this)); 
			
		}
		else if(op == 2)
		{
			dialogTitle.setText("INSTALL");
			
			dialogCancelButton.setVisibility(GONE);
			dialogPauseButton.setVisibility(GONE);
			dialogResumeButton.setVisibility(GONE);
			dialogRebootButton.setVisibility(GONE);
			progressText.setText("0%"); 
			progressBar.setProgress(0);
			
			dialogMessage.setText(hostContext.getResources().getString(R.string.install_str));
			dialogCancelButton.setOnClickListener(new CancelInstallClickListener(this)); 
		}
		else if(op == 3)
		{
			
			progressText.setText("100%");
			progressBar.setProgress(100); 
			dialogTitle.setText("INSTALL"); 
			
			if(newVersion != null)
				dialogMessage.setText("The software update was successful!\n" + "Your device has been upgrade to new version: "+newVersion+".\nNeed to restart to Effect.");
			else
				dialogMessage.setText("The software update was successful!\n" + "Your device has been upgrade to new version.\nNeed to restart to Effect.");
			dialogCancelButton.setVisibility(GONE);
			dialogPauseButton.setVisibility(GONE);
			dialogResumeButton.setVisibility(GONE);
			dialogRebootButton.setVisibility(VISIBLE);
			dialogRebootButton.setOnClickListener(new RebootClickListener(this));
		}
	
		
	}
	
	public final void requestUncheck(){
		runTasks("uncheck"); 
	}
	
	public final void startDownload(){
		operation=2;
		runTasks("download");
	}
	
	public final void cancelProgressDialog(){
		if(this.checkProgressDialog != null)
		{
				if(checkProgressDialog.isShowing())
					checkProgressDialog.cancel();
		
		}
	}
	
	public final void dismissDialog(){
		if(downloadDialog != null)
		{
			if(downloadDialog.isShowing())
			{
				downloadDialog.dismiss(); 
			}
			// Nulled so the next showDialog builds and shows a fresh dialog.
			downloadDialog=null; 
			
		}
	
	}

	public final void acquireWakeLock()
	{
		if(wakeLock == null)
		{
		
			PowerManager pm = (PowerManager)this.hostContext.getSystemService(Context.POWER_SERVICE);
			// Keeps the screen on, dimmed, while the update runs. This needs the WAKE_LOCK
			// permission.
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "waitLock");
			// Not reference counted, so one release frees it however many times acquire ran.
			wakeLock.setReferenceCounted(false); 
			wakeLock.acquire(); 
			
		}
		
	}
	
	public final void releaseWakeLock()
	{
		if(wakeLock != null)
		{
			if(wakeLock.isHeld())
				this.wakeLock.release();
			// Nulled so the next acquireWakeLock creates and acquires a new lock.
			wakeLock = null; 
		}
	}
	
}
