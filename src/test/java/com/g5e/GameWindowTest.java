/*
 * Drives a launched game window with fake surfaces, motion events, keys and input-method results,
 * and checks the native calls recorded in Engine.calls against the window's handle. setUp reads
 * the handle before resetting the record, so launch-time calls never appear in the expected lists.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import engine.Engine;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameWindowTest {
	private ActivityController<MainActivity> m_Controller;
	private KDNativeWindow m_Window;
	private int m_Handle;

	@Before
	public void setUp() {
		m_Controller = LaunchTest.launch(null);
		m_Window = LaunchTest.gameWindow(m_Controller.get());
		m_Handle = m_Window.m_NativeHandle;
		Engine.reset();
	}

	/** A holder whose surface is the given one, as Android hands it to the callbacks. */
	private static SurfaceHolder holder(final Surface surface) {
		// Only getSurface answers; every other method returns null, which is enough for the
		// callbacks exercised here.
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getSurface") ? surface : null;
					}
				});
	}

	/** An event whose pointer i has id i and position (xy[2i], xy[2i+1]). */
	private static MotionEvent event(int action, float... xy) {
		// An odd-length xy drops the last value since count rounds down; (10, 20, 30, 40) gives
		// two pointers at (10, 20) and (30, 40).
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];

		for (int index = 0; index < count; ++index) {
			properties[index] = new MotionEvent.PointerProperties();
			properties[index].id = index;
			coords[index] = new MotionEvent.PointerCoords();
			coords[index].x = xy[2 * index];
			coords[index].y = xy[2 * index + 1];
		}

		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private void sendKeyDown(int keyCode) {
		m_Window.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void surfaceAndSizeReachTheEngine() {
		assertFalse(m_Window.isReadyToShow());

		// Each callback the window registered on the shadow's fake holder is told the surface
		// exists, as on a real creation.
		for (SurfaceHolder.Callback callback : shadowOf(m_Window).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(holder(new Surface(new SurfaceTexture(0))));
		assertTrue(Engine.calls.contains("kdHandleSurfaceReadyNative(" + m_Handle + ", surface)"));
		assertTrue(m_Window.isReadyToShow());

		// setSize is expected to return false until surfaceChanged has reported the same 800 by
		// 480 size, and true afterwards; destroying the surface then reports a null surface to the
		// engine.
		assertFalse(m_Window.setSize(800, 480));
		m_Window.surfaceChanged(null, 0, 800, 480);
		assertTrue(m_Window.setSize(800, 480));

		m_Window.surfaceDestroyed(holder(null));
		assertTrue(Engine.calls.contains("kdHandleSurfaceReadyNative(" + m_Handle + ", null)"));

		m_Window.destroy();
		assertEquals(0, m_Window.m_NativeHandle);
		assertNull(m_Window.getParent());
	}

	@Test
	public void measureFitsTheBufferAndSkipsSlightUpscaling() {
		// With an 800 by 480 buffer, a 1280 by 720 slot fits at full height: 720 * 800 / 480 =
		// 1200 wide, within 1280.
		m_Window.surfaceChanged(null, 0, 800, 480);

		m_Window.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		assertEquals(1200, m_Window.getMeasuredWidth());
		assertEquals(720, m_Window.getMeasuredHeight());

		// An 840 by 500 slot would scale the buffer by only about 1.04 (500 / 480), and the window
		// is expected to stay at the buffer's own 800 by 480.
		m_Window.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		assertEquals(800, m_Window.getMeasuredWidth());
		assertEquals(480, m_Window.getMeasuredHeight());
	}

	@Test
	public void touchSendsPointersByTheIndexRules() {
		// Down sends pointer 0 with action 0; pointer-down at index 1 sends only pointer 1 with
		// the raw action 5 | 1 << 8 = 261; a move sends every pointer with action 2.
		m_Window.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 20));
		m_Window.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 20, 30, 40));
		m_Window.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 11, 21, 31, 41));

		assertEquals(Arrays.asList("kdHandlePointerEventNative(" + m_Handle + ", 0, 0, 10.0, 20.0)",
				"kdHandlePointerEventNative(" + m_Handle + ", 1, 261, 30.0, 40.0)",
				"kdHandlePointerEventNative(" + m_Handle + ", 0, 2, 11.0, 21.0)",
				"kdHandlePointerEventNative(" + m_Handle + ", 1, 2, 31.0, 41.0)"), Engine.calls);
	}

	@Test
	public void touchIsScaledToTheBufferAndStopsAtARejectedPointer() {
		m_Window.surfaceChanged(null, 0, 800, 480);
		// With the engine answering false, the first pointer's rejection stops the loop, so
		// pointer 1 is never sent and onTouchEvent returns false.
		Engine.answer = false;

		assertFalse(m_Window.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 200, 300, 400)));
		// Coordinates are scaled from view size to buffer size, so x becomes 100 * 800 / width.
		assertEquals(Arrays.asList("kdHandlePointerEventNative(" + m_Handle + ", 0, 2, " + 100 * (800f / m_Window.getWidth())
				+ ", " + 200 * (480f / m_Window.getHeight()) + ")"), Engine.calls);
	}

	@Test
	public void keysReachTheEngineWithTheirChars() {
		// Enter, delete and A each give a key event with 0 plus a char (10, 8, 97), shift gives no
		// char, the key-up of A passes 1, and onKeyMultiple sends only the chars of hi (104, 105).
		sendKeyDown(KeyEvent.KEYCODE_ENTER);
		sendKeyDown(KeyEvent.KEYCODE_DEL);
		sendKeyDown(KeyEvent.KEYCODE_A);
		sendKeyDown(KeyEvent.KEYCODE_SHIFT_LEFT);
		m_Window.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		m_Window.onKeyMultiple(KeyEvent.KEYCODE_UNKNOWN, 0, new KeyEvent(0, "hi", 0, 0));

		String h = m_Handle + ", ";
		assertEquals(Arrays.asList("kdHandleKeyEventNative(" + h + "0, 66)", "kdHandleCharEventNative(" + h + "10)",
				"kdHandleKeyEventNative(" + h + "0, 67)", "kdHandleCharEventNative(" + h + "8)",
				"kdHandleKeyEventNative(" + h + "0, 29)", "kdHandleCharEventNative(" + h + "97)",
				"kdHandleKeyEventNative(" + h + "0, 59)", "kdHandleKeyEventNative(" + h + "1, 29)",
				"kdHandleCharEventNative(" + h + "104)", "kdHandleCharEventNative(" + h + "105)"), Engine.calls);
	}

	@Test
	public void softKeyboardShowsHidesAndCommitsText() {
		InputMethodManager manager = (InputMethodManager) m_Window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		m_Window.showKeyboard(true);
		assertTrue(shadowOf(manager).isSoftInputVisible());
		// The main looper is idled after each send so any posted handling of the result runs
		// before isKeyboardShown is read.
		m_Window.m_KeyboardResultReceiver.send(InputMethodManager.RESULT_SHOWN, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(m_Window.isKeyboardShown());

		m_Window.showKeyboard(false);
		assertFalse(shadowOf(manager).isSoftInputVisible());
		m_Window.m_KeyboardResultReceiver.send(InputMethodManager.RESULT_HIDDEN, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(m_Window.isKeyboardShown());

		// The connection sends each committed char as a char event: o is 111 and k is 107.
		m_Window.onCreateInputConnection(new EditorInfo()).commitText("ok", 1);
		assertEquals(Arrays.asList("kdHandleCharEventNative(" + m_Handle + ", 111)",
				"kdHandleCharEventNative(" + m_Handle + ", 107)"), Engine.calls);
	}

	@Test
	public void windowFocusChangesReachTheEngine() {
		// Losing window focus through the activity controller reaches the engine as a focus-change
		// call with false.
		m_Controller.windowFocusChanged(false);

		assertEquals(Arrays.asList("kdHandleFocusChangeNative(" + m_Handle + ", false)"), Engine.calls);
	}
}
