/*
 * Turns the loading indicator on or off when run, with window.m_LoadingIndicator as the record of
 * whether one is attached. Enabling when one exists or disabling when none exists does nothing, so
 * the field and the web view's children stay in step.
 */
package com.g5e;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * Adds or removes the loading indicator, a horizontal progress bar along the web view's top.
 */
class SetLoadingIndicatorTask implements Runnable {
	final KDNativeWebWindow window;
	final boolean enable;

	SetLoadingIndicatorTask(KDNativeWebWindow window, boolean enable) {
		this.window = window;
		this.enable = enable;
	}

	@Override
	public void run() {
		if (enable && window.m_LoadingIndicator == null) {
			window.m_LoadingIndicator = new ProgressBar(window.m_WebView.getContext(), null,
					android.R.attr.progressBarStyleHorizontal);
			window.m_WebView.addView(window.m_LoadingIndicator, new AbsoluteLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
		} else if (!enable && window.m_LoadingIndicator != null) {
			window.m_WebView.removeView(window.m_LoadingIndicator);
			// Clearing the field lets a later enable create a fresh bar.
			window.m_LoadingIndicator = null;
		}
	}
}
