/*
 * A WebView that enables JavaScript, DOM storage, file access and geolocation. On construction it
 * posts the hosting Activity's "PARAMETER0" intent extra, encoded as UTF-8, to a fixed profile
 * endpoint while a cancelable loading dialog is shown. The context must be an Activity, since its
 * intent is read. Release clears the page by loading about:blank, and showProfileLoading shows the
 * same dialog and then runs ProfileLoader on a new thread.
 */
package zallaVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sydalia.ui.LoadingDialog;
import com.sydalia.ui.Main.ReloadListener;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class MySmartfrenView extends WebView implements ReloadListener {

    Context context; 
	public MySmartfrenView(Context context) {
		super(context);
		this.context = context;
		 
		// enable JavaScript
		WebSettings webSettings = this.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		
		 
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setBuiltInZoomControls(false);
	    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	    webSettings.setSavePassword(true);
	    webSettings.setSaveFormData(true);
		
		webSettings.setJavaScriptEnabled(true);  
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);

	    webSettings.setGeolocationEnabled(true);
	    webSettings.setGeolocationDatabasePath("/data/data/net.miStudy.fexplorer.ltegsmartfren/databases/");
	    webSettings.setDomStorageEnabled(true);

	    //对焦
	    this.requestFocus();
	    
	    this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
	    this.setWebViewClient(new SmartfrenWebClient(this));
		this.setWebChromeClient(new android.webkit.WebChromeClient());
		Intent intent = ((Activity) context).getIntent();
		String strPara= (String)intent.getStringExtra("PARAMETER0");
		Log.i("AC", "my nordtel view para : " +strPara);
		 // If the extra is missing, getBytes is called on null, the catch leaves postData null,
		 // and no request or dialog is started.
		 byte[] postData = null;
		 
		 try{
			
			 postData = strPara.getBytes("UTF-8");
		 }
		 catch(Exception e){}
		 
		 if (postData != null){
			 // Any earlier loading dialog is dismissed before a new one is shown, and the new one
			 // is made cancelable so the wait can be abandoned.
			 LoadingDialog.dismiss();
			 LoadingDialog.show(context,
					 context.getString(R.string.please_wait));
			 
			 LoadingDialog.getDialog().setCancelable(true);
			 this.postUrl("https://my.nordtel.example/api/device/profile.php",postData);
		 }
	}
	
	public static void showProfileLoading(Context context){
		LoadingDialog.show(context,
				context.getString(R.string.please_wait));

        Thread subThread = new Thread(new ProfileLoader(context));
        subThread.start();
	}
	
	@Override
	public final void release() {
		this.loadUrl("about:blank");
	}
	 

}
