/*
 * Checks that each Facebook outcome reaches the recorded native calls with handle 9. The
 * signed-out and signed-in tests call once without a token and once after setAccessToken, so each
 * expected list holds one result per call in that order. Listener callbacks are also driven
 * directly to show every failure path reports 1.
 */
package com.g5e;

import static org.junit.Assert.assertEquals;

import com.facebook.android.DialogError;
import com.facebook.android.FacebookError;

import engine.Engine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	private KDNativeFacebook m_Facebook;

	@Before
	public void setUp() {
		// Engine.reset runs after the activity launch so calls made while launching do not appear
		// in Engine.calls.
		m_Facebook = new KDNativeFacebook(LaunchTest.launch(null).get(), 9);
		Engine.reset();
	}

	@Test
	public void dialogIsCancelledUnlessSignedIn() {
		m_Facebook.dialog("feed");
		m_Facebook.m_Facebook.setAccessToken("token");
		m_Facebook.dialog("feed");

		assertEquals(Arrays.asList("kdFacebookEndDialog(9, 1)", "kdFacebookEndDialog(9, 2)"), Engine.calls);
	}

	@Test
	public void uploadFailsUnlessSignedIn() {
		m_Facebook.uploadPhoto(new byte[] { 1 }, "score");
		m_Facebook.m_Facebook.setAccessToken("token");
		m_Facebook.uploadPhoto(new byte[] { 1 }, "score");

		assertEquals(Arrays.asList("kdFacebookEndUpload(9, 1)", "kdFacebookEndUpload(9, 2)"), Engine.calls);
	}

	@Test
	public void everyFailureKindEndsInOne() {
		FacebookUploadListener upload = new FacebookUploadListener(m_Facebook);
		FacebookDialogListener dialog = new FacebookDialogListener(m_Facebook);

		upload.onFileNotFoundException(new FileNotFoundException(), null);
		upload.onIOException(new IOException(), null);
		upload.onMalformedURLException(new MalformedURLException(), null);
		// Each callback gets a throwaway error and a null state; only the reported result is
		// checked.
		dialog.onError(new DialogError("failed", -1, "http://x/"));
		dialog.onFacebookError(new FacebookError("failed"));

		assertEquals(Arrays.asList("kdFacebookEndUpload(9, 1)", "kdFacebookEndUpload(9, 1)", "kdFacebookEndUpload(9, 1)",
				"kdFacebookEndDialog(9, 1)", "kdFacebookEndDialog(9, 1)"), Engine.calls);
	}
}
