/*
 * Records each native web-window call in Engine.calls; kdHandleUrlLoad always returns false.
 */
package engine;

import com.g5e.KDNativeWebWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine stand-in's side of the web window. It leaves every URL to the web view.
 */
@Implements(KDNativeWebWindow.class)
public class ShadowKDNativeWebWindow {
	@Implementation
	protected static void kdHandlePageFinished(int nativeHandle) {
		Engine.record("kdHandlePageFinished", nativeHandle);
	}

	@Implementation
	protected static void kdHandlePageStarted(int nativeHandle) {
		Engine.record("kdHandlePageStarted", nativeHandle);
	}

	@Implementation
	protected static void kdHandleReceivedError(int nativeHandle) {
		Engine.record("kdHandleReceivedError", nativeHandle);
	}

	@Implementation
	protected static boolean kdHandleUrlLoad(int nativeHandle, String url) {
		Engine.record("kdHandleUrlLoad", nativeHandle, url);
		return false;
	}
}
