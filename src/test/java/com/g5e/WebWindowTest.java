/*
 * Builds a KDNativeWebWindow with handle 7 on a launched activity and drives its WebView through
 * Robolectric's shadow, calling the captured WebViewClient and WebChromeClient directly to act as
 * the page. runScript tests answer from a second thread because runScript blocks until the bridge
 * answers or two seconds pass.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;

import engine.Engine;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebWindowTest {
	/** Tells whether any web view's cache was cleared, disk files included. */
	@Implements(WebView.class)
	public static class CacheShadow extends ShadowWebView {
		/**
		 * Static so the test can read it after flushCache returns; true only if the last
		 * clearCache call asked to include disk files.
		 */
		static boolean s_Cleared;

		@Implementation
		@Override
		protected void clearCache(boolean includeDiskFiles) {
			s_Cleared = includeDiskFiles;
		}
	}

	private MainActivity m_Activity;
	private KDNativeWebWindow m_Window;
	private WebWindowView m_WebView;
	private ShadowWebView m_Shadow;
	private WebViewClient m_Client;
	private WebChromeClient m_Chrome;

	@Before
	public void setUp() {
		m_Activity = LaunchTest.launch(null).get();
		Engine.reset();
		m_Window = new KDNativeWebWindow(m_Activity, 7);
		m_WebView = m_Window.m_WebView;
		m_Shadow = shadowOf(m_WebView);
		m_Client = m_Shadow.getWebViewClient();
		m_Chrome = m_Shadow.getWebChromeClient();
	}

	/** Hands the result to the bridge from another thread, as the page does, once the script is loaded. */
	private void answerScript(final String result) {
		new Thread() {
			@Override
			public void run() {
				// Waits for runScript's javascript: URL, the first load in these tests, so the
				// answer comes after runScript has sent its script.
				while (m_Shadow.getLastLoadedUrl() == null)
					Thread.yield();
				((JavascriptBridge) m_Shadow.getJavascriptInterface("KDWebWindow")).onScriptResult(result);
			}
		}.start();
	}

	@Test
	public void realizeFrameAndDestroy() {
		AbsoluteLayout parent = new AbsoluteLayout(m_Activity);

		m_Window.realize(parent);
		// A second realize into the same parent adds nothing.
		m_Window.realize(parent);
		assertEquals(1, parent.getChildCount());

		// The view starts at a 0, 0, 0, 0 frame, so the first call differs and returns false;
		// repeating the same frame returns true, and a one-pixel height change returns false
		// again.
		assertFalse(m_Window.frameChanged(1, 2, 30, 40));
		assertTrue(m_Window.frameChanged(1, 2, 30, 40));
		assertFalse(m_Window.frameChanged(1, 2, 30, 41));

		m_Window.destroy();
		assertEquals(0, m_Window.m_NativeHandle);
		// By 999 ms the view is out of its parent but not yet destroyed; at 1000 ms the delayed
		// destroy has run and m_WebView is null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(0, parent.getChildCount());
		assertFalse(m_Shadow.wasDestroyCalled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(m_Shadow.wasDestroyCalled());
		assertNull(m_Window.m_WebView);
	}

	@Test
	public void loadingReachesTheViewTheEngineAndTheIndicator() {
		m_Window.loadUrl("http://a/");
		assertEquals("http://a/", m_Shadow.getLastLoadedUrl());
		m_Window.loadHtml("<b>hi</b>");
		// The HTML is expected as Base64 with default flags, which loadData is told to decode.
		assertEquals(Base64.encodeToString("<b>hi</b>".getBytes(), 0), m_Shadow.getLastLoadData().data);
		assertEquals("text/html", m_Shadow.getLastLoadData().mimeType);
		assertEquals("base64", m_Shadow.getLastLoadData().encoding);

		m_Window.setLoadingIndicatorEnabled(true);
		// Page start shows the indicator and sets the URL; progress 50 moves the bar; finish or an
		// error hides it without removing it.
		m_Client.onPageStarted(m_WebView, "http://b/", null);
		assertEquals("http://b/", m_Window.getUrl());
		assertEquals(View.VISIBLE, m_Window.m_LoadingIndicator.getVisibility());
		m_Chrome.onProgressChanged(m_WebView, 50);
		assertEquals(50, m_Window.m_LoadingIndicator.getProgress());
		m_Client.onPageFinished(m_WebView, "http://c/");
		assertEquals("http://c/", m_Window.getUrl());
		assertEquals(View.INVISIBLE, m_Window.m_LoadingIndicator.getVisibility());
		m_Client.onPageStarted(m_WebView, "http://d/", null);
		m_Client.onReceivedError(m_WebView, -2, "lost", "http://d/");
		assertEquals(View.INVISIBLE, m_Window.m_LoadingIndicator.getVisibility());

		// Each page start, finish and error reports once to the engine with the handle; progress
		// reports nothing.
		assertEquals(Arrays.asList("kdHandlePageStarted(7)", "kdHandlePageFinished(7)", "kdHandlePageStarted(7)",
				"kdHandleReceivedError(7)"), Engine.calls);
	}

	@Test
	public void navigationFollowsTheHistory() {
		// Two history entries leave one back step; going back leaves only a forward step.
		m_Shadow.pushEntryToHistory("http://a/");
		m_Shadow.pushEntryToHistory("http://b/");
		assertTrue(m_Window.canGoBack());
		assertFalse(m_Window.canGoForward());

		m_Window.goBack();
		assertFalse(m_Window.canGoBack());
		assertTrue(m_Window.canGoForward());

		m_Window.goForward();
		assertTrue(m_Window.canGoBack());

		m_Chrome.onReceivedTitle(m_WebView, "Title");
		assertEquals("Title", m_Window.getTitle());
	}

	@Test
	public void runScriptReturnsThePagesAnswer() throws InterruptedException {
		answerScript("42");

		// For the script f( then a newline then 'x\n'), the newline becomes a space, each quote
		// gains a backslash and the backslash is doubled, giving eval('f( \'x\\n\')'), inside a
		// try that answers null on any exception.
		assertEquals("42", m_Window.runScript("f(\n'x\\n')"));
		assertEquals("javascript:try{KDWebWindow.onScriptResult(eval('f( \\'x\\\\n\\')'));}catch(e){console.log(e);"
				+ "KDWebWindow.onScriptResult(null);}", m_Shadow.getLastLoadedUrl());
	}

	@Test
	public void runScriptReturnsNullOnAScriptErrorAndAfterTwoSeconds() throws InterruptedException {
		answerScript(null);
		assertNull(m_Window.runScript("throw 1"));

		long start = System.nanoTime();
		// No thread answers this time, so runScript returns null only once its two-second wait
		// ends.
		assertNull(m_Window.runScript("1"));
		assertTrue(System.nanoTime() - start >= 2000000000L);
	}

	@Test
	public void loadingIndicatorAndScrollingSwitch() {
		m_Window.setLoadingIndicatorEnabled(true);
		assertSame(m_WebView, m_Window.m_LoadingIndicator.getParent());
		m_Window.setLoadingIndicatorEnabled(false);
		assertNull(m_Window.m_LoadingIndicator);
		assertEquals(0, m_WebView.getChildCount());

		MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 2, 0);
		m_Window.setScrollingEnabled(false);
		assertFalse(m_WebView.isVerticalScrollBarEnabled());
		// With scrolling off the move is consumed; with it on, the plain WebView handling returns
		// false here.
		assertTrue(m_WebView.onTouchEvent(move));
		m_Window.setScrollingEnabled(true);
		assertTrue(m_WebView.isVerticalScrollBarEnabled());
		assertFalse(m_WebView.onTouchEvent(move));
	}

	@Test
	public void linksGoToAppsOrTheEngine() {
		// A non-web scheme is started as an activity with that URI and not loaded in the view.
		assertTrue(m_Client.shouldOverrideUrlLoading(m_WebView, "vnd.market:x"));
		assertEquals(Uri.parse("vnd.market:x"), shadowOf(m_Activity).getNextStartedActivity().getData());

		// No app takes the YouTube link, a browser takes its mobile page.
		shadowOf(m_Activity.getApplication()).checkActivities(true);
		// The fallback page for video id abc; registering the browser for exactly this intent
		// makes it resolvable while the vnd.youtube one is not.
		Intent mobile = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.youtube.com/watch?v=abc"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(m_Activity.getPackageManager()).addResolveInfoForIntent(mobile, browser);
		assertTrue(m_Client.shouldOverrideUrlLoading(m_WebView, "vnd.youtube:abc"));
		assertEquals(mobile.getData(), shadowOf(m_Activity).getNextStartedActivity().getData());

		// An ordinary http link loads in the view and is reported to the engine with its URL.
		assertFalse(m_Client.shouldOverrideUrlLoading(m_WebView, "http://x/"));
		assertEquals(Arrays.asList("kdHandleUrlLoad(7, http://x/)"), Engine.calls);
	}

	@Test
	public void aPagesNewWindowOpensInADialogThatItsClosingDismisses() {
		WebView.WebViewTransport transport = m_WebView.new WebViewTransport();

		// Returning true and placing the popup's web view in the transport make the dialog the
		// page's new window.
		assertTrue(m_Chrome.onCreateWindow(m_WebView, false, true,
				Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
		WebWindowPopup dialog = (WebWindowPopup) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertSame(dialog.webView, transport.getWebView());

		shadowOf(dialog.webView).getWebChromeClient().onCloseWindow(dialog.webView);
		assertFalse(dialog.isShowing());
	}

	@Test
	@Config(shadows = CacheShadow.class)
	public void flushCacheClearsTheWebViewCache() {
		KDNativeWebWindow.flushCache(m_Activity);

		assertTrue(CacheShadow.s_Cleared);
	}
}
