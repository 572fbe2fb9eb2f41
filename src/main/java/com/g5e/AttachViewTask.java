/*
 * Adds the window's web view to the given layout and gives it focus, but only when the view has no
 * parent yet.
 */
package com.g5e;

import android.widget.AbsoluteLayout;

class AttachViewTask implements Runnable {
	final KDNativeWebWindow window;
	final AbsoluteLayout parent;

	AttachViewTask(KDNativeWebWindow window, AbsoluteLayout parent) {
		this.window = window;
		this.parent = parent;
	}

	@Override
	public void run() {
		if (window.m_WebView.getParent() == null) {
			parent.addView(window.m_WebView);
			window.m_WebView.requestFocus();
		}
	}
}
