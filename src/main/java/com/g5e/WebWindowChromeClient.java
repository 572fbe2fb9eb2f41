/*
 * Handles chrome callbacks for the window's web view. Pop-up windows open in a WebWindowPopup
 * dialog and close through the dialog stored as the view's tag. Load progress goes to the loading
 * indicator, and the page title is recorded under the window's lock.
 */
package com.g5e;

import android.app.Dialog;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebWindowChromeClient extends WebChromeClient {
	final WebWindowSetup setup;

	WebWindowChromeClient(WebWindowSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onCloseWindow(WebView window) {
		// Only pop-ups from onCreateWindow carry a Dialog tag, so any other window is left open.
		if (window.getTag() instanceof Dialog)
			((Dialog) window.getTag()).dismiss();
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		WebWindowPopup dialog = new WebWindowPopup(setup.window.m_WebView.getContext());

		dialog.show();
		// Tagging the pop-up view with its dialog lets onCloseWindow dismiss it later.
		dialog.webView.setTag(dialog);
		((WebView.WebViewTransport) resultMsg.obj).setWebView(dialog.webView);
		resultMsg.sendToTarget();

		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (setup.window.m_LoadingIndicator != null)
			setup.window.m_LoadingIndicator.setProgress(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Takes the window's lock so that getTitle reads a complete value from another thread.
		synchronized (setup.window) {
			setup.window.m_PageTitle = title;
		}
	}
}
