/*
 * Switches scrolling when run: the flag makes WebWindowView's onTouchEvent swallow moves, and both
 * scroll bars are hidden or shown to match.
 */
package com.g5e;

class SetScrollingTask implements Runnable {
	final KDNativeWebWindow window;
	final boolean enable;

	SetScrollingTask(KDNativeWebWindow window, boolean enable) {
		this.window = window;
		this.enable = enable;
	}

	@Override
	public void run() {
		window.m_WebView.m_ScrollingEnabled = enable;
		window.m_WebView.setVerticalScrollBarEnabled(enable);
		window.m_WebView.setHorizontalScrollBarEnabled(enable);
	}
}
