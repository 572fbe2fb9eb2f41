/*
 * Creates the window's web view and attaches the page client, the chrome client and the JavaScript
 * bridge named KDWebWindow. Each of these shares this setup object to reach the window.
 */
package com.g5e;

import android.content.Context;

class WebWindowSetup implements Runnable {
	final KDNativeWebWindow window;
	final Context context;

	WebWindowSetup(KDNativeWebWindow window, Context context) {
		this.window = window;
		this.context = context;
	}

	@Override
	public void run() {
		window.m_WebView = new WebWindowView(context);
		window.m_WebView.setWebViewClient(new WebWindowClient(this));
		window.m_WebView.setWebChromeClient(new WebWindowChromeClient(this));
		window.m_WebView.addJavascriptInterface(new JavascriptBridge(this), "KDWebWindow");
	}
}
