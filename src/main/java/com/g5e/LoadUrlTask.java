/*
 * Loads the given URL into the window's web view when run, replacing the page shown.
 */
package com.g5e;

class LoadUrlTask implements Runnable {
	final KDNativeWebWindow window;
	final String url;

	LoadUrlTask(KDNativeWebWindow window, String url) {
		this.window = window;
		this.url = url;
	}

	@Override
	public void run() {
		window.m_WebView.loadUrl(url);
	}
}
