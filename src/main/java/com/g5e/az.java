package com.g5e;

class az implements Runnable {
	final KDNativeWebWindow window;
	final String url;

	az(KDNativeWebWindow window, String url) {
		this.window = window;
		this.url = url;
	}

	@Override
	public void run() {
		window.m_WebView.loadUrl(url);
	}
}
