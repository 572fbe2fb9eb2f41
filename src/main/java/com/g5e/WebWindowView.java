package com.g5e;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

/**
 * The web window's view. Scripts run (runScript and the bridge need them) and pages may open
 * windows, which reach the chrome client's onCreateWindow.
 */
class WebWindowView extends WebView {
	protected boolean m_ScrollingEnabled = true;

	WebWindowView(Context context) {
		super(context);

		getSettings().setJavaScriptEnabled(true);
		getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		getSettings().setSupportMultipleWindows(true);
		// frameChanged reads these params before the first frame is set.
		setLayoutParams(new AbsoluteLayout.LayoutParams(0, 0, 0, 0));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A move that is eaten here never scrolls the page.
		if (!m_ScrollingEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE)
			return true;

		return super.onTouchEvent(event);
	}
}
