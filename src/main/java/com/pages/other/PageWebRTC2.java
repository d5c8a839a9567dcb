/*
 * Full-screen activity that shows one remote page in a WebView, with a back image laid over its
 * top-left corner. Layout sizes come from a unit derived from screen height. The WebView is
 * configured as in OperatorWebLoader, and PageWebViewClient keeps links inside it and closes the
 * loading dialog when a page finishes.
 */
package com.pages.other;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.sydalia.ui.AppUtils;
import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

public class PageWebRTC2 extends Activity
{
	String url = "https://203.0.113.2:8082/reg_srv?code=45?";
	
	WebView webView;

	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is added, so this call precedes
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float screenHeightInDp = AppUtils.pxToDp(this, metrics.heightPixels);
		// The unit is 5/569 of the screen height in dp, converted back to pixels. For example, a
		// 1138 dp tall screen gives 10 dp, so the back image is 50 x 70 dp with a 40 dp top margin
		// and a 20 dp left margin.
		int onePercentHeight = AppUtils.dpToPx(this, (screenHeightInDp * 5.0f) / 569.0f);
		
		
		RelativeLayout toplayout = new RelativeLayout(this);

		RelativeLayout.LayoutParams toplp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		toplayout.setLayoutParams(toplp);
		
		webView = new WebView(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		webView.setWebViewClient(new PageWebViewClient(this, (byte) 0));
		webView.setWebChromeClient(new WebChromeClient());
		
		LoadingDialog.dismissLoading();
		LoadingDialog.showLoading(this, this.getString(R.string.please_wait));
		
		int backgroundColor = Color.parseColor("#C3232F");
		webView.setBackgroundColor(backgroundColor);
		
		// The WebView is added before the back image so that the image draws on top of it.
		toplayout.addView(webView, toplp);
		
		RelativeLayout.LayoutParams backLayout = new RelativeLayout.LayoutParams(5 * onePercentHeight,
				7 * onePercentHeight);
		backLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		backLayout.topMargin = 4 * onePercentHeight;
		backLayout.leftMargin = 2 * onePercentHeight;
		final ImageView backimageview = new ImageView(this);
		backimageview.setBackgroundColor(Color.TRANSPARENT);
		backimageview.setOnTouchListener(new BackButtonTouchListener(this, backimageview));
		backimageview.setImageResource(R.drawable.back);
		backimageview.setScaleType(ScaleType.FIT_XY);
		backimageview.setOnClickListener(new BackButtonClickListener(this));
		toplayout.addView(backimageview, backLayout);
		
		this.setContentView(toplayout);
		// Loading starts only after the content view is set.
		webView.loadUrl(url);
	}
}
