package com.g5e;

import android.app.Activity;
import android.os.Bundle;

/**
 * The engine's Facebook access. Each result reaches native code through the listener handed to
 * the SDK.
 */
public class KDNativeFacebook {
	protected int m_NativeHandle;
	protected Activity m_Activity;
	protected com.a.a.b m_Facebook = new com.a.a.b();

	public KDNativeFacebook(Activity activity, int nativeHandle) {
		m_Activity = activity;
		m_NativeHandle = nativeHandle;
	}

	static native void kdFacebookEndDialog(int nativeHandle, int result);

	static native void kdFacebookEndUpload(int nativeHandle, int result);

	public void dialog(String action) {
		m_Facebook.a(m_Activity, action, new Bundle(), new FacebookDialogListener(this));
	}

	public void uploadPhoto(byte[] photo, String caption) {
		Bundle parameters = new Bundle();

		parameters.putByteArray("picture", photo);
		parameters.putString("caption", caption);
		m_Facebook.a("me/photos", parameters, "POST", new FacebookUploadListener(this), null);
	}
}
