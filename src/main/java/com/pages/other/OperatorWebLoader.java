/*
 * Sets up a given WebView for the operator home page and starts loading it, with JavaScript on, a
 * wide viewport with overview zoom, UTF-8 default text and a software layer. A loading dialog
 * stays up until OperatorWebClient.onPageFinished dismisses it.
 */
package com.pages.other;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sydalia.ui.LoadingDialog;

import net.miStudy.fexplorer.ltegsmartfren.R;

public final class OperatorWebLoader
{	
	String host = "http://www.operator.example";
	WebView webView;
	Context context;
	
	public OperatorWebLoader(Context context, WebView wv)
	{
		this.context = context;
		this.webView = wv;
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// Every load goes to the network instead of the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setWebViewClient(new OperatorWebClient(this, (byte) 0));
		webView.setWebChromeClient(new WebChromeClient());
		
		LoadingDialog.dismissLoading();
		LoadingDialog.showLoading(this.context, this.context.getString(R.string.please_wait));
		webView.loadUrl(host);
	}
}
