/*
 * Keeps every navigation inside PageWebRTC2's WebView by loading the URL itself and returning
 * true, and closes the loading dialog once a page finishes.
 */
package com.pages.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydalia.ui.LoadingDialog;

final class PageWebViewClient extends WebViewClient
{
	final PageWebRTC2 page;
	
	private PageWebViewClient(PageWebRTC2 page)
	{
		this.page = page;
	}
	
	/**
	 * The byte argument is unused; this only forwards to the private constructor.
	 */
	PageWebViewClient(PageWebRTC2 page, byte b)
	{
		this(page);
	}
	
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		LoadingDialog.dismissLoading();
	}
	
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		page.webView.loadUrl(url);
		return true;
	}
}
