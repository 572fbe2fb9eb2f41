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

		// Destruction is a separate task posted 1000 ms later, after the view is removed.
		UiThread.postDelayed(new DestroyViewTask(this), 1000L);
	}
}
