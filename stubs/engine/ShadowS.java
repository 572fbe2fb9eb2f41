package engine;

import com.g5e.KDNativeWindow;
import com.g5e.s;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The engine stand-in's start: like the engine, it creates the game window and realizes it.
 */
@Implements(s.class)
public class ShadowS extends ShadowActivity {
	@Implementation
	protected static void kdMainNative(s activity) {
		Engine.record("kdMainNative", activity);
		new KDNativeWindow(activity, Engine.nextHandle++).realize();
	}
}
