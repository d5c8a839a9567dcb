/*
 * Showuploadsuccess and showUploadFailure set which result the banner reports and restart its hide
 * timer on the host's Handler. Setpath records whether the success target is LAN or WAN, along
 * with its path. Onclick then reads tipState and networkMode to choose what to open. Setpath
 * should be called before a success report is tapped, because showUploadSuccess leaves networkMode
 * and both paths untouched, while showUploadFailure sets networkMode itself.
 */
package zallaVel;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.Anima.ViewAnimator;
import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.app.AppContext;
import com.sydalia.ui.common.RowFactory;
import com.sydalia.ui.file.imi.FileAct_Imi;
import com.sydalia.ui.file.imi.FileSource;

import java.io.File;

import net.miStudy.fexplorer.ltegsmartfren.R;

/**
 * Bottom banner that reports a photo upload result and hides itself after 10 seconds. On click it
 * opens the uploaded photo or the local picture cache. The context must be an HandlerProvider.
 */
public class SideTipLayout_Camera extends TextView implements
		View.OnClickListener {
	ViewAnimator animator = new ViewAnimator();
	ShowResult tipState = ShowResult.show_suc;
	CameraNetType networkMode = CameraNetType.lan;
	String lanPath;
	String wanPath;

	int textSize = 15;

	Runnable hideRunnable;

	public SideTipLayout_Camera(Context context) {
		super(context);

		this.setVisibility(View.GONE);
		this.setBackgroundColor(MainMetro_Cpy.colorWifiDiskStart);

		this.setOnTouchListener(new TouchHighlightListener(this));

		this.setTextColor(0xffffffff);

		FrameLayout.LayoutParams frame_Param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

		frame_Param.gravity = Gravity.BOTTOM;

		int padding = AppUtils.dpToPx(context, 10);
		 
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int maxWidth = dm.widthPixels
				- AppUtils.dpToPx(context, 10);
		 
		// The text size is fitted once to the longer success message within the screen width less
		// 10 dp, so the shorter failure message fits as well.
		textSize = RowFactory.fitTextSize(context, textSize, maxWidth, "Upload succeeds.Click to view the photo.");
		
		this.setTextSize(textSize);

		this.setPadding(0, padding, 0, padding);
		this.setGravity(Gravity.CENTER);
		this.setClickable(true);

		this.setOnClickListener(this);

		this.setLayoutParams(frame_Param);

		hideRunnable = new HideTipTask(this);

	}
	public final void showUploadSuccess() {
		this.tipState =  ShowResult.show_suc;
		HandlerProvider activityHost = (HandlerProvider) this
				.getContext();
		// Removing the pending hide before posting a new one restarts the 10-second countdown on
		// every report, so an older timer cannot hide the newer message early.
		activityHost.getHandler().removeCallbacks(this.hideRunnable);
		this.setText("Upload succeeds.Click to view the photo.");
		this.setTipShown(true);
		activityHost.getHandler().postDelayed(this.hideRunnable, 10000L);
    }
	 
	public final void showUploadFailure(CameraNetType type) {
		this.networkMode = type;
		this.tipState =  ShowResult.show_fail;
		HandlerProvider activityHost = (HandlerProvider) this
				.getContext();
		activityHost.getHandler().removeCallbacks(this.hideRunnable);
		this.setText("Upload failed.Click to view cache.");
		this.setTipShown(true);
		activityHost.getHandler().postDelayed(this.hideRunnable, 10000L);
	}

	/**
	 * From GONE, only a show request acts; from VISIBLE, a show replays the slide-in and a hide
	 * slides out; in any other visibility nothing happens.
	 */
	public final void setTipShown(boolean isShow) {
		if (this.getVisibility() == View.GONE) {
			if (isShow) {
				animator.slideInFromBottom(this);
			}
		} else if (this.getVisibility() == View.VISIBLE) {
			if (isShow) {
				animator.slideInFromBottom(this);
			} else {
				animator.slideOutToBottom(this);
			}
		}
	}
	
	public final void setPath(boolean lan,String path){
		if(lan)
		{
			this.networkMode = CameraNetType.lan;
			this.lanPath = path;
		}
		else
		{
			this.networkMode = CameraNetType.wan;
			this.wanPath = path;
		}
	}

	@Override
	public void onClick(View v) {
		if(this.tipState == ShowResult.show_suc)
		{
			if(networkMode == CameraNetType.lan)
			{
				Intent intent = new Intent(this.getContext(), FileAct_Imi.class);
				// Mode 1 with HTTP_PATH opens the LAN photo at lanPath, which stays null if
				// setPath was never called with lan set to true.
				intent.putExtra(FileAct_Imi.modeKey, (byte) 1);
				intent.putExtra("HTTP_PATH", lanPath);
				AppContext.getInstance().startActivity(this.getContext(), intent);
			}
			else if(networkMode == CameraNetType.wan)
			{
				// Connectivity is checked first. With a network, a wait dialog is shown and
				// HttpShareConnectTask runs on a new thread with this banner; without one, only a
				// toast is shown.
				if(AppUtils.isNetworkAvailable(this.getContext()))
				{
					LoadingDialog.show(
							this.getContext(),
							this.getContext().getString(R.string.please_wait));
					new Thread(new HttpShareConnectTask(this)).start();
				}
				else{
					Toast.makeText(this.getContext(),
							this.getContext().getString(R.string.network_not_available), Toast.LENGTH_LONG).show();
					
				}
			}
		}
		else if(this.tipState == ShowResult.show_fail)
		{
			if(networkMode == CameraNetType.lan)
			{
				Intent intent = new Intent(this.getContext(), FileAct_Imi.class);
				String cachePath = AppUtils.getPicDirectory();
				File file = new File(cachePath);
				// The picture directory is created if it is missing before the file screen is
				// opened on it in mode 4. The src extra passes the LAN camera source here and the
				// WAN camera source in the branch below.
				if (!file.exists())
					file.mkdirs();
				
				intent.putExtra(FileAct_Imi.modeKey, (byte) 4);
				intent.putExtra("PATH", AppUtils.getPicDirectory());
				intent.putExtra("src", FileSource.src_lan_camera.ordinal());
				 
				AppContext.getInstance().startActivity(this.getContext(), intent);
			}
			else if(networkMode == CameraNetType.wan)
			{
				Intent intent = new Intent(this.getContext(), FileAct_Imi.class);
				String cachePath = AppUtils.getPicDirectory();
				File file = new File(cachePath);
				if (!file.exists())
					file.mkdirs();
				
				intent.putExtra(FileAct_Imi.modeKey, (byte) 4);
				intent.putExtra("PATH", AppUtils.getPicDirectory());
				intent.putExtra("src", FileSource.src_wan_camera.ordinal());
				 
				AppContext.getInstance().startActivity(this.getContext(), intent);
			}
		}
	}

}
