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
class ce extends Dialog {
	final WebView a;

	ce(Context context) {
		super(context);

		a = new WebView(context);
		a.getSettings().setJavaScriptEnabled(true);
		a.setWebViewClient(new WebViewClient());
		a.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onCloseWindow(WebView window) {
				dismiss();
			}
		});
		setContentView(a);
	}
}
