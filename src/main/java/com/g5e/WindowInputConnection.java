package com.g5e;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * The game window's input connection. Committed text goes to native code one char at a time.
 */
class WindowInputConnection extends BaseInputConnection {
	final KDNativeWindow window;

	WindowInputConnection(KDNativeWindow window, View targetView, boolean fullEditor) {
		super(targetView, fullEditor);

		this.window = window;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		for (int index = 0; index < text.length(); ++index)
			KDNativeWindow.kdHandleCharEventNative(window.m_NativeHandle, text.charAt(index));

		return true;
	}
}
