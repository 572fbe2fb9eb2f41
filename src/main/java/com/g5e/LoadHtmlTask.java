/*
 * Loads HTML into the window's web view when run; the text must already be base64, since loadData
 * is told so.
 */
package com.g5e;

class LoadHtmlTask implements Runnable {
	final KDNativeWebWindow window;
	final String encodedHtml;

	LoadHtmlTask(KDNativeWebWindow window, String encodedHtml) {
		this.window = window;
		this.encodedHtml = encodedHtml;
	}

	@Override
	public void run() {
		window.m_WebView.loadData(encodedHtml, "text/html", "base64");
	}
}
