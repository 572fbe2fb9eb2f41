/*
 * Shows the loading indicator while a page loads, records the current URL under the window's lock,
 * and reports page start, page finish and errors to native code with the window's handle. Native
 * code also decides whether each URL load is overridden. URLs that start with vnd. are first
 * offered to an external app.
 */
package com.g5e;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebWindowClient extends WebViewClient {
	final WebWindowSetup setup;

	WebWindowClient(WebWindowSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The indicator may not exist, so each callback checks it for null before use.
		if (setup.window.m_LoadingIndicator != null)
			setup.window.m_LoadingIndicator.setVisibility(View.INVISIBLE);

		// Takes the window's lock so that getUrl reads a complete value from another thread.
		synchronized (setup.window) {
			setup.window.m_PageUrl = url;
		}

		KDNativeWebWindow.kdHandlePageFinished(setup.window.m_NativeHandle);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (setup.window.m_LoadingIndicator != null)
			setup.window.m_LoadingIndicator.setVisibility(View.VISIBLE);

		synchronized (setup.window) {
			setup.window.m_PageUrl = url;
		}

		KDNativeWebWindow.kdHandlePageStarted(setup.window.m_NativeHandle);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (setup.window.m_LoadingIndicator != null)
			setup.window.m_LoadingIndicator.setVisibility(View.INVISIBLE);

		KDNativeWebWindow.kdHandleReceivedError(setup.window.m_NativeHandle);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Vendor URLs are handed to an external app; YouTube falls back to the mobile site.
		if (url.startsWith("vnd.")) {
			// Tries the vnd. URI first. If no activity handles a vnd.youtube link, it retries once
			// with the mobile watch page, using the scheme-specific part as the video id. Any
			// other failure ends the loop.
			Uri uri = Uri.parse(url);

			while (uri != null) {
				try {
					setup.window.m_WebView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));

					return true;
				} catch (Exception e) {
					e.printStackTrace();

					if (uri.getScheme().equals("vnd.youtube"))
						uri = Uri.parse("http://m.youtube.com/watch?v=" + uri.getSchemeSpecificPart());
					else
						uri = null;
				}
			}
		}

		// Reached for non-vnd URLs and when no app opened the link. Native code's answer decides
		// whether the web view skips the load.
		return KDNativeWebWindow.kdHandleUrlLoad(setup.window.m_NativeHandle, url);
	}
}
