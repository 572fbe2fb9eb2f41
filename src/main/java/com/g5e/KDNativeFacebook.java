/*
 * Wraps one Facebook session for a native caller identified by m_NativeHandle. dialog opens an SDK
 * dialog on the activity with empty parameters. uploadPhoto posts the photo bytes and caption to
 * the Graph path me/photos through the async runner, which shares m_Facebook and so its access
 * token. Each call passes a listener holding this object, and the tests show results ending in
 * kdFacebookEndDialog or kdFacebookEndUpload.
 */
package com.g5e;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

/**
 * The engine's Facebook access. Each result reaches native code through the listener handed to
 * the SDK.
 */
public class KDNativeFacebook {
	protected int m_NativeHandle;
	protected Activity m_Activity;
	protected Facebook m_Facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	protected AsyncFacebookRunner m_FacebookRunner = new AsyncFacebookRunner(m_Facebook);

	public KDNativeFacebook(Activity activity, int nativeHandle) {
		m_Activity = activity;
		m_NativeHandle = nativeHandle;
	}

	static native void kdFacebookEndDialog(int nativeHandle, int result);

	static native void kdFacebookEndUpload(int nativeHandle, int result);

	public void dialog(String action) {
		m_Facebook.dialog(m_Activity, action, new Bundle(), new FacebookDialogListener(this));
	}

	public void uploadPhoto(byte[] photo, String caption) {
		Bundle parameters = new Bundle();

		parameters.putByteArray("picture", photo);
		parameters.putString("caption", caption);
		// The trailing null is the request's state object.
		m_FacebookRunner.request("me/photos", parameters, "POST", new FacebookUploadListener(this), null);
	}
}
