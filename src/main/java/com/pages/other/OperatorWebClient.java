/*
 * Keeps every link followed in OperatorWebLoader's WebView inside that view, and closes the shared
 * loading dialog when a page finishes loading.
 */
package com.pages.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydalia.ui.LoadingDialog;

final class OperatorWebClient extends WebViewClient {
    final OperatorWebLoader loader;
    
    private OperatorWebClient(OperatorWebLoader operatorWebLoader) {
        this.loader = operatorWebLoader;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    OperatorWebClient(OperatorWebLoader operatorWebLoader, byte b) {
        this(operatorWebLoader);
    }

    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LoadingDialog.dismissLoading();
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.loader.webView.loadUrl(url);
        return true;
    }
}
