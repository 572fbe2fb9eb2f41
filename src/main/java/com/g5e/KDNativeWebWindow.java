package com.g5e;

import android.content.Context;
import android.util.Base64;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * Native-driven web view. All view work goes to the UI thread as tasks. Page title and URL are
 * guarded by this object's lock, which the client callbacks also take.
 */
public class KDNativeWebWindow {
	protected WebWindowView m_WebView;
	protected ProgressBar m_LoadingIndicator;
	protected int m_NativeHandle;
	protected String m_PageTitle;
	protected String m_PageUrl;
	/**
	 * This one-element array is both the result slot and the monitor that runScript waits on and
	 * JavascriptBridge notifies.
	 */
	protected String[] m_ScriptResult = new String[1];

	public KDNativeWebWindow(Context context, int nativeHandle) {
		m_NativeHandle = nativeHandle;

		UiThread.runOrPost(new WebWindowSetup(this, context));
	}

	public static void flushCache(Context context) {
		UiThread.runOrPost(new FlushCacheTask(context));
	}

	static native void kdHandlePageFinished(int nativeHandle);

	static native void kdHandlePageStarted(int nativeHandle);

	static native void kdHandleReceivedError(int nativeHandle);

	static native boolean kdHandleUrlLoad(int nativeHandle, String url);

	public boolean canGoBack() {
		// runAndWait returns once CanGoBackTask has run, so the result is the web view's own.
		final boolean[] result = new boolean[1];

		UiThread.runAndWait(new CanGoBackTask(this, result));

		return result[0];
	}

	public boolean canGoForward() {
		// runAndWait returns once CanGoForwardTask has run, so the result is the web view's own.
		final boolean[] result = new boolean[1];

		UiThread.runAndWait(new CanGoForwardTask(this, result));

		return result[0];
	}

	public void destroy() {
		// The handle is cleared first, so client callbacks arriving afterwards pass 0 to native
		// code.
		m_NativeHandle = 0;

		UiThread.post(new DetachViewTask(this));
	}

	/**
	 * Returns true only when the view exists and already has this exact frame. Otherwise an update
	 * is queued and false is returned, including before the view is created.
	 */
	public boolean frameChanged(int x, int y, int width, int height) {
		if (m_WebView != null) {
			AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) m_WebView.getLayoutParams();

			if (x == layoutParams.x && y == layoutParams.y && width == layoutParams.width && height == layoutParams.height)
				return true;
		}

		UiThread.runOrPost(new SetFrameTask(this, x, y, width, height));

		return false;
	}

	public synchronized String getTitle() {
		return m_PageTitle;
	}

	public synchronized String getUrl() {
		return m_PageUrl;
	}

	public void goBack() {
		UiThread.runOrPost(new GoBackTask(this));
	}

	public void goForward() {
		UiThread.runOrPost(new GoForwardTask(this));
	}

	public void loadHtml(String html) {
		// getBytes() uses the platform default charset.
		String encodedHtml = Base64.encodeToString(html.getBytes(), Base64.DEFAULT);

		UiThread.runOrPost(new LoadHtmlTask(this, encodedHtml));
	}

	public void loadUrl(String url) {
		UiThread.runOrPost(new LoadUrlTask(this, url));
	}

	public boolean realize(AbsoluteLayout parent) {
		UiThread.runOrPost(new AttachViewTask(this, parent));

		return true;
	}

	public String runScript(String script) throws InterruptedException {
		StringBuilder jsNativeBuilder = new StringBuilder();

		// The result is reported back through the KDWebWindow JavaScript interface.
		jsNativeBuilder.append("javascript:");
		jsNativeBuilder.append("try{");
		jsNativeBuilder.append("KDWebWindow.onScriptResult(eval('");
		// The script is placed inside a single-quoted eval string, so newlines become spaces and
		// backslashes and single quotes are escaped.
		jsNativeBuilder.append(script.replace('\n', ' ').replace("\\", "\\\\").replace("'", "\\'"));
		jsNativeBuilder.append("'));");
		jsNativeBuilder.append("}catch(e){");
		jsNativeBuilder.append("console.log(e);");
		jsNativeBuilder.append("KDWebWindow.onScriptResult(null);");
		jsNativeBuilder.append("}");

		// Clearing and queueing happen under the lock. The bridge needs the same lock to notify,
		// so its notifyAll cannot land before wait starts.
		synchronized (m_ScriptResult) {
			m_ScriptResult[0] = null;

			loadUrl(jsNativeBuilder.toString());

			// Waits at most 2000 ms. A timeout and a script error both return null.
			m_ScriptResult.wait(2000L);

			return m_ScriptResult[0];
		}
	}

	public boolean setLoadingIndicatorEnabled(boolean enable) {
		UiThread.runOrPost(new SetLoadingIndicatorTask(this, enable));

		// Returns the requested flag whether or not it has been applied yet.
		return enable;
	}

	public boolean setScrollingEnabled(boolean enable) {
		UiThread.runOrPost(new SetScrollingTask(this, enable));

		return enable;
	}
}
