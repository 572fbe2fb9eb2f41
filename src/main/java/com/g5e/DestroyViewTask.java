/*
 * Destroys the window's web view, reached through the detach task, and then sets the field to
 * null.
 */
package com.g5e;

class DestroyViewTask implements Runnable {
	final DetachViewTask detach;

	DestroyViewTask(DetachViewTask detach) {
		this.detach = detach;
	}

	@Override
	public void run() {
		detach.window.m_WebView.destroy();
		detach.window.m_WebView = null;
	}
}
