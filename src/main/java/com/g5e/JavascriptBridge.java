/*
 * Called from page JavaScript. It stores a script result in the window's shared slot and wakes any
 * thread waiting on that slot.
 */
package com.g5e;

import android.webkit.JavascriptInterface;

class JavascriptBridge {
	final WebWindowSetup setup;

	JavascriptBridge(WebWindowSetup setup) {
		this.setup = setup;
	}

	@JavascriptInterface
	public void onScriptResult(String result) {
		synchronized (setup.window.m_ScriptResult) {
			setup.window.m_ScriptResult[0] = result;
			setup.window.m_ScriptResult.notifyAll();
		}
	}
}
