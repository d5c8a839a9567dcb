package zallaVel;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sydalia.ui.LoadingDialog;

/**
 * Keeps MY SMARTFREN's links in its own view and closes the wait dialog once a page is in.
 */
final class SmartfrenWebClient extends WebViewClient {
	final MySmartfrenView view;

	SmartfrenWebClient(MySmartfrenView view) {
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		LoadingDialog.dismiss();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}
}
