package com.g5e;

import android.content.Context;
import android.webkit.WebView;

/**
 * Clears the cache that all web views of the app share, through a view of its own.
 */
class FlushCacheTask implements Runnable {
	final Context context;

	FlushCacheTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		WebView view = new WebView(context);

		view.clearCache(true);
		view.destroy();
	}
}
