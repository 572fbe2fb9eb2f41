/*
 * Records each native window call; event handlers return Engine.answer, and swap counts come from
 * Engine.swapCounts.
 */
package engine;

import android.view.Surface;

import com.g5e.KDNativeWindow;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The engine stand-in's side of the game window.
 */
@Implements(KDNativeWindow.class)
public class ShadowKDNativeWindow extends ShadowSurfaceView {
	@Implementation
	protected static int kdGetSwapCountNative(int nativeHandle) {
		Engine.record("kdGetSwapCountNative", nativeHandle);
		// Gives 0 for a handle never given a non-null surface.
		return Engine.swapCount(nativeHandle);
	}

	@Implementation
	protected static boolean kdHandleCharEventNative(int nativeHandle, int character) {
		Engine.record("kdHandleCharEventNative", nativeHandle, character);
		return Engine.answer;
	}

	@Implementation
	protected static void kdHandleCloseNative(int nativeHandle) {
		Engine.record("kdHandleCloseNative", nativeHandle);
	}

	@Implementation
	protected static void kdHandleFocusChangeNative(int nativeHandle, boolean hasFocus) {
		Engine.record("kdHandleFocusChangeNative", nativeHandle, hasFocus);
	}

	@Implementation
	protected static boolean kdHandleKeyEventNative(int nativeHandle, int action, int keyCode) {
		Engine.record("kdHandleKeyEventNative", nativeHandle, action, keyCode);
		return Engine.answer;
	}

	@Implementation
	protected static boolean kdHandlePointerEventNative(int nativeHandle, int pointerId, int action, float x, float y) {
		Engine.record("kdHandlePointerEventNative", nativeHandle, pointerId, action, x, y);
		return Engine.answer;
	}

	@Implementation
	protected static void kdHandleSurfaceReadyNative(int nativeHandle, Surface surface) {
		Engine.record("kdHandleSurfaceReadyNative", nativeHandle, surface == null ? null : "surface");

		// One frame is drawn on each surface.
		if (surface != null)
			Engine.swapCounts.put(nativeHandle, Engine.swapCount(nativeHandle) + 1);
	}
}
