/*
 * Makes the window's web view go back one history entry.
 */
package com.g5e;

class GoBackTask implements Runnable {
	final KDNativeWebWindow window;

	GoBackTask(KDNativeWebWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		window.m_WebView.goBack();
	}
}
