package com.g5e;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * The game's base activity. The engine shows its KDNativeWindow as this activity's content, and
 * focus changes and destroy are passed on to the window shown.
 */
public class s extends Activity {
	static native void kdMainNative(s activity);

	/**
	 * Returns the engine window that is the content, or null when none is shown.
	 */
	private KDNativeWindow getNativeWindow() {
		ViewGroup content = findViewById(android.R.id.content);
		View view = content.getChildCount() > 0 ? content.getChildAt(0) : null;

		return view instanceof KDNativeWindow ? (KDNativeWindow) view : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		System.loadLibrary("game");
		// The engine creates its window and realizes it into this activity.
		kdMainNative(this);
	}

	@Override
	protected void onDestroy() {
		KDNativeWindow window = getNativeWindow();

		if (window != null)
			window.onDestroy();

		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		KDNativeWindow window = getNativeWindow();

		if (window != null)
			window.onFocusChanged(hasFocus);
	}
}
