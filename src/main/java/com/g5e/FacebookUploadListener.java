/*
 * Reports the end of a Facebook upload request to native code through kdFacebookEndUpload, using
 * the facebook object's handle. A completed request sends status 2. A Facebook error, a missing
 * file, an I/O failure and a malformed URL each send status 1, so native code cannot tell these
 * failures apart.
 */
package com.g5e;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookUploadListener implements AsyncFacebookRunner.RequestListener {
	final KDNativeFacebook facebook;

	FacebookUploadListener(KDNativeFacebook facebook) {
		this.facebook = facebook;
	}

	@Override
	public void onComplete(String response, Object state) {
		// The response text and the state object are dropped, and only the status code reaches
		// native code.
		KDNativeFacebook.kdFacebookEndUpload(facebook.m_NativeHandle, 2);
	}

	@Override
	public void onFacebookError(FacebookError error, Object state) {
		KDNativeFacebook.kdFacebookEndUpload(facebook.m_NativeHandle, 1);
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException error, Object state) {
		KDNativeFacebook.kdFacebookEndUpload(facebook.m_NativeHandle, 1);
	}

	@Override
	public void onIOException(IOException error, Object state) {
		KDNativeFacebook.kdFacebookEndUpload(facebook.m_NativeHandle, 1);
	}

	@Override
	public void onMalformedURLException(MalformedURLException error, Object state) {
		KDNativeFacebook.kdFacebookEndUpload(facebook.m_NativeHandle, 1);
	}
}
