/*
 * Places the window's web view at (x, y) with the given size by replacing its layout params;
 * AbsoluteLayout params only position a child of an AbsoluteLayout.
 */
package com.g5e;

import android.widget.AbsoluteLayout;

class SetFrameTask implements Runnable {
	final KDNativeWebWindow window;
	final int x;
	final int y;
	final int width;
	final int height;

	SetFrameTask(KDNativeWebWindow window, int x, int y, int width, int height) {
		this.window = window;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		window.m_WebView.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, x, y));
	}
}
