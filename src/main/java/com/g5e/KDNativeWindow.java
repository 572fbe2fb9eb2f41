/*
 * A SurfaceView hosts native rendering inside an activity and forwards surface, key, character,
 * touch and focus events to native code, keyed by m_NativeHandle. realize makes the view the
 * activity's content and returns the current surface. surfaceCreated and surfaceDestroyed pass
 * that surface, or null, to native code. surfaceChanged records the surface size, which onMeasure
 * uses to scale the view while keeping its aspect ratio, and which processTouchEvent uses to map
 * touches into surface pixels. The soft keyboard is shown and hidden through the input method
 * manager, and its reported state is kept in m_IsKeyboardShown.
 */
package com.g5e;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class KDNativeWindow extends SurfaceView implements SurfaceHolder.Callback, ShowableView {
	/**
	 * Set to true by onFocusChanged for certain board names, and nothing in this class sets it
	 * back to false.
	 */
	protected boolean m_DoHTCKeyboardWorkaround;
	protected boolean m_IsKeyboardShown;
	protected boolean m_IsRealized;
	/**
	 * Passed to every native call, and destroy sets it to 0.
	 */
	protected int m_NativeHandle;
	/**
	 * Surface height from surfaceChanged. While it is 0, onMeasure and processTouchEvent skip
	 * scaling.
	 */
	protected int m_NativeHeight;
	/**
	 * Surface width from surfaceChanged. While it is 0, onMeasure and processTouchEvent skip
	 * scaling.
	 */
	protected int m_NativeWidth;
	protected ResultReceiver m_KeyboardResultReceiver;
	protected Surface m_Surface;

	private KDNativeWindow(Context context) {
		super(context);

		setFocusableInTouchMode(true);
		// Takes the input method's answer to show and hide requests. The keyboard counts as shown
		// only for RESULT_SHOWN or RESULT_UNCHANGED_SHOWN, so any hide result clears the flag.
		m_KeyboardResultReceiver = new ResultReceiver(new Handler()) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				m_IsKeyboardShown = resultCode == InputMethodManager.RESULT_SHOWN
						|| resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN;
			}
		};

		SurfaceHolder holder = getHolder();

		holder.addCallback(this);
		// Uses RGBX_8888 from Honeycomb on and RGB_565 on older releases.
		holder.setFormat(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? PixelFormat.RGBX_8888 : PixelFormat.RGB_565);
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}

	public KDNativeWindow(Context context, int nativeHandle) {
		this(context);

		m_NativeHandle = nativeHandle;
	}

	static native int kdGetSwapCountNative(int nativeHandle);

	static native boolean kdHandleCharEventNative(int nativeHandle, int character);

	static native void kdHandleCloseNative(int nativeHandle);

	static native void kdHandleFocusChangeNative(int nativeHandle, boolean hasFocus);

	static native boolean kdHandleKeyEventNative(int nativeHandle, int action, int keyCode);

	static native boolean kdHandlePointerEventNative(int nativeHandle, int pointerId, int action, float x, float y);

	static native void kdHandleSurfaceReadyNative(int nativeHandle, Surface surface);

	public static boolean processKeyDown(int keyCode, KeyEvent event, int nativeHandle) {
		// Sends the raw key event to native code first and returns only that result. After that it
		// sends a character: '\n' for Enter, '\b' for Delete, and otherwise the key's Unicode
		// character, where 0 means there is none and nothing is sent.
		boolean result = kdHandleKeyEventNative(nativeHandle, event.getAction(), event.getKeyCode());

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_ENTER:
			kdHandleCharEventNative(nativeHandle, '\n');

			break;
		case KeyEvent.KEYCODE_DEL:
			kdHandleCharEventNative(nativeHandle, '\b');

			break;
		default:
			int character = event.getUnicodeChar();

			if (character != 0)
				kdHandleCharEventNative(nativeHandle, character);

			break;
		}

		return result;
	}

	public static boolean processTouchEvent(MotionEvent event, int nativeHandle, KDNativeWindow window) {
		// Pointer down and up actions carry the pointer's index in their high bits. For example,
		// ACTION_POINTER_DOWN for index 1 is 0x0105, which masks and shifts to 1, so only pointer
		// 1 is sent. A plain ACTION_MOVE sends every pointer.
		int pointerIndexStart = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int pointerIndexStop = pointerIndexStart + 1;

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			pointerIndexStart = 0;
			pointerIndexStop = event.getPointerCount();
		}

		for (int index = pointerIndexStart; index < pointerIndexStop; ++index) {
			float x = event.getX(index);
			float y = event.getY(index);

			// Scales view pixels to surface pixels once surfaceChanged has given a size. For
			// example, a surface 640 wide in a view 1280 wide turns x=640 into 320.
			if (window != null && window.m_NativeWidth > 0 && window.m_NativeHeight > 0) {
				x *= (float) window.m_NativeWidth / window.getWidth();
				y *= (float) window.m_NativeHeight / window.getHeight();
			}

			// The full action value, index bits included, goes to native code. The first pointer
			// that native code rejects makes the whole event unhandled.
			if (!kdHandlePointerEventNative(nativeHandle, event.getPointerId(index), event.getAction(), x, y))
				return false;
		}

		return true;
	}

	public void destroy() {
		// Clears the activity's content only if realize set it, and ignores any error from
		// setContentView(null). Zeroing the handle afterwards means later native calls carry 0.
		if (m_IsRealized) {
			Activity activity = (Activity) getContext();

			try {
				activity.setContentView(null);
			} catch (Throwable e) {
			}

			m_IsRealized = false;
		}

		m_NativeHandle = 0;
	}

	public boolean isKeyboardShown() {
		return m_IsKeyboardShown;
	}

	@Override
	public boolean isReadyToShow() {
		// The view is ready only when a surface exists and native code reports a non-zero swap
		// count.
		return m_Surface != null && kdGetSwapCountNative(m_NativeHandle) != 0;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Marks Done as the editor action and asks for no full-screen extract editor.
		outAttrs.actionId = EditorInfo.IME_ACTION_DONE;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;

		return new WindowInputConnection(this, this, false);
	}

	public void onDestroy() {
		kdHandleCloseNative(m_NativeHandle);
	}

	public void onFocusChanged(boolean hasWindowFocus) {
		// Because && binds tighter than ||, 'supersonic' matches on every release, while
		// 'shooteru' matches only before GINGERBREAD_MR1.
		if (hasWindowFocus) {
			// Some HTC boards need special soft keyboard handling.
			if (Build.BOARD.equals("mecha") || Build.BOARD.equals("marvel") || Build.BOARD.equals("marvelc"))
				m_DoHTCKeyboardWorkaround = true;
			else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1 && Build.BOARD.equals("shooteru") || Build.BOARD.equals("supersonic"))
				m_DoHTCKeyboardWorkaround = true;
			else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1 && Build.BOARD.equals("inc"))
				m_DoHTCKeyboardWorkaround = true;
		}

		kdHandleFocusChangeNative(m_NativeHandle, hasWindowFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return processKeyDown(keyCode, event, m_NativeHandle);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		// Only KEYCODE_UNKNOWN events carry a character string, and each character is sent on its
		// own. The method returns false in every case.
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
			String string = event.getCharacters();
			int length = string.length();

			for (int index = 0; index < length; ++index)
				kdHandleCharEventNative(m_NativeHandle, string.charAt(index));
		}

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key release sends only the key event, with no character event.
		return kdHandleKeyEventNative(m_NativeHandle, event.getAction(), event.getKeyCode());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize falls back to the surface size when the spec leaves the size free. The
		// view is then fitted by the smaller axis ratio. For example, a surface of 800x480 in an
		// area of 1280x800 gives ratios 1.6 and 1.667, so the scale is 1.6 and the result is
		// 1280x768. A scale of 1.05 becomes 1.
		int width = getDefaultSize(m_NativeWidth, widthMeasureSpec);
		int height = getDefaultSize(m_NativeHeight, heightMeasureSpec);

		if (m_NativeWidth > 0 && m_NativeHeight > 0) {
			float scale = Math.min((float) width / m_NativeWidth, (float) height / m_NativeHeight);

			// Slight upscaling is skipped so the surface keeps its native size.
			if (scale > 1 && scale < 1.1)
				scale = 1;

			width = (int) (m_NativeWidth * scale);
			height = (int) (m_NativeHeight * scale);
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return processTouchEvent(event, m_NativeHandle, this);
	}

	public Surface realize() {
		// Only the first call sets the content view, centered with wrap_content so that onMeasure
		// decides the size. The returned surface stays null until surfaceCreated has run.
		if (!m_IsRealized) {
			Activity activity = (Activity) getContext();

			activity.setContentView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			requestFocus();

			m_IsRealized = true;
		}

		return m_Surface;
	}

	public boolean setSize(int width, int height) {
		// Returns true when the surface already has this size. Otherwise it requests a fixed
		// buffer size and returns false, and the new size reaches m_NativeWidth and m_NativeHeight
		// through surfaceChanged.
		if (width == m_NativeWidth && height == m_NativeHeight)

			return true;
			
		else {
			getHolder().setFixedSize(width, height);

			return false;
		}
	}

	public void showKeyboard(boolean show) {
		// The receiver updates m_IsKeyboardShown only when the input method answers, so
		// isKeyboardShown may lag behind this call.
		InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		if (show)
			manager.showSoftInput(this, 0, m_KeyboardResultReceiver);
		else
			manager.hideSoftInputFromWindow(getWindowToken(), 0, m_KeyboardResultReceiver);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Stores the new size and requests layout so that onMeasure rescales the view.
		m_NativeWidth = width;
		m_NativeHeight = height;

		requestLayout();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Keeps the surface for realize and isReadyToShow, then hands it to native code.
		m_Surface = holder.getSurface();

		kdHandleSurfaceReadyNative(m_NativeHandle, m_Surface);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clears the surface first so isReadyToShow turns false, then tells native code with null.
		m_Surface = null;

		kdHandleSurfaceReadyNative(m_NativeHandle, m_Surface);
	}
}
