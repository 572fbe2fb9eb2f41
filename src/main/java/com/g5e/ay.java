package com.g5e;

class ay implements Runnable {
	final KDNativeWebWindow window;
	final String encodedHtml;

	ay(KDNativeWebWindow window, String encodedHtml) {
		this.window = window;
		this.encodedHtml = encodedHtml;
	}

	@Override
	public void run() {
		window.m_WebView.loadData(encodedHtml, "text/html", "base64");
	}
}
