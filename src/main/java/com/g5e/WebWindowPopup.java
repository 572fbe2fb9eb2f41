package com.g5e;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a page's new window. The page loads in the dialog's own web view, and closing that
 * window dismisses the dialog.
 */
class WebWindowPopup extends Dialog {
	final WebView webView;

	WebWindowPopup(Context context) {
		super(context);

		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onCloseWindow(WebView window) {
				dismiss();
			}
		});
		setContentView(webView);
	}
}
