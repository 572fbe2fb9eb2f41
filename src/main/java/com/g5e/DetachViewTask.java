package com.g5e;

import android.view.ViewGroup;

class DetachViewTask implements Runnable {
	final KDNativeWebWindow window;

	DetachViewTask(KDNativeWebWindow window) {
		this.window = window;
	}

	@Override
	public void run() {
		if (window.m_WebView.getParent() != null)
			((ViewGroup) window.m_WebView.getParent()).removeView(window.m_WebView);

		// Destruction is a separate task handed to bq.a with 1000 ms, after the view is removed.
		bq.a(new DestroyViewTask(this), 1000L);
	}
}
