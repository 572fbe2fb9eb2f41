/*
 * Records each native Facebook end call in Engine.calls.
 */
package engine;

import com.g5e.KDNativeFacebook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The engine stand-in's side of Facebook.
 */
@Implements(KDNativeFacebook.class)
public class ShadowKDNativeFacebook {
	@Implementation
	protected static void kdFacebookEndDialog(int nativeHandle, int result) {
		Engine.record("kdFacebookEndDialog", nativeHandle, result);
	}

	@Implementation
	protected static void kdFacebookEndUpload(int nativeHandle, int result) {
		Engine.record("kdFacebookEndUpload", nativeHandle, result);
	}
}
