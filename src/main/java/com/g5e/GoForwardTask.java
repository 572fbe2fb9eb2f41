/*
 * Makes the window's web view go forward one history entry.
 */
package com.g5e;

class GoForwardTask implements Runnable {
	final KDNativeWebWindow window;

	GoForwardTask(KDNativeWebWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		window.m_WebView.goForward();
	}
}
