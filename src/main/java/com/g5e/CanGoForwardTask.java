/*
 * Stores the web view's canGoForward answer in result[0], which the caller reads after this task
 * has run.
 */
package com.g5e;

class CanGoForwardTask implements Runnable {
	final KDNativeWebWindow window;
	final boolean[] result;

	CanGoForwardTask(KDNativeWebWindow window, boolean[] result) {
		this.window = window;
		this.result = result;
	}

	@Override
	public void run() {
		result[0] = window.m_WebView.canGoForward();
	}
}
