/*
 * Launches the activity under Robolectric and checks the game window, audio device and push
 * handling. The two Application subclasses only change getPackageName, and the tests show push
 * working under those two names and not under the default one. The static launch and gameWindow
 * helpers are shared with the other test classes.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import engine.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's start: run this class to launch it and see what the engine stand-in receives.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	public static class PushApplication extends Application {
		@Override
		public String getPackageName() {
			return "com.g5e.righteouskill";
		}
	}

	public static class FullPushApplication extends Application {
		@Override
		public String getPackageName() {
			return "com.g5e.righteouskill.full";
		}
	}

	@Before
	public void setUp() {
		Engine.reset();
	}

	static ActivityController<MainActivity> launch(Intent intent) {
		// setup takes the activity through create, start, resume and visible, so its views are
		// laid out before a test reads them.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static KDNativeWindow gameWindow(MainActivity activity) {
		// Assumes the content's first child is the game window; any other view there fails the
		// cast.
		return (KDNativeWindow) activity.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
	}

	private static boolean running(Object audioDevice) {
		// m_Running is private, so it is read through reflection and unboxed.
		return (Boolean) ReflectionHelpers.getField(audioDevice, "m_Running");
	}

	@Test
	public void launchShowsTheGameWindowAndRunsAudioUntilDestroy() {
		ActivityController<MainActivity> controller = launch(null);
		MainActivity activity = controller.get();
		KDNativeWindow window = gameWindow(activity);
		View content = activity.findViewById(android.R.id.content);

		assertTrue(window.getWidth() > 0);
		assertEquals(content.getWidth(), window.getWidth());
		assertEquals(content.getHeight(), window.getHeight());
		Object audioDevice = ReflectionHelpers.getField(activity, "audioDevice");
		assertTrue(running(audioDevice));

		// The handle is read before the activity is destroyed so the expected close call uses the
		// live value.
		int handle = window.m_NativeHandle;
		controller.destroy();

		assertFalse(running(audioDevice));
		assertTrue(Engine.calls.contains("kdHandleCloseNative(" + handle + ")"));
	}

	@Test
	@Config(application = PushApplication.class)
	public void pushRegistersAndShowsEachIntentsToast() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		// The push extra makes the launch show the message toast and also start a registration
		// activity.
		ActivityController<MainActivity> controller = launch(intent.putExtra("PUSH_RECEIVE_EVENT", "hello"));

		assertEquals("push message is hello", ShadowToast.getTextOfLatestToast());

		// Feeding the started registration intent back as a new intent yields the register-error
		// toast, since that intent carries REGISTER_ERROR_EVENT as the next test checks.
		controller.newIntent(shadowOf(controller.get()).getNextStartedActivity());
		assertEquals("register error", ShadowToast.getTextOfLatestToast());

		// A REGISTER_EVENT intent is expected to show a third toast with the text given.
		controller.newIntent(new Intent().putExtra("REGISTER_EVENT", "token"));
		assertEquals("Twingo", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(application = FullPushApplication.class)
	public void pushRegistersUnderTheFullPackageName() {
		Intent registration = shadowOf(launch(null).get()).getNextStartedActivity();

		assertTrue(registration.hasExtra("REGISTER_ERROR_EVENT"));
	}

	@Test
	public void noPushUnderAnyOtherPackageName() {
		// The default package name is com.g5e, neither push name, so push extras and registration
		// intents start nothing and show no toast.
		assertEquals("com.g5e", RuntimeEnvironment.getApplication().getPackageName());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		ActivityController<MainActivity> controller = launch(intent.putExtra("PUSH_RECEIVE_EVENT", "hello"));

		controller.newIntent(new Intent().putExtra("REGISTER_EVENT", "token"));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
