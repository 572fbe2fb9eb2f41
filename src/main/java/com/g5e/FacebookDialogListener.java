/*
 * Reports the end of a Facebook dialog to native code through kdFacebookEndDialog, using the
 * facebook object's handle. Completion sends status 2, while cancel, a dialog error and a Facebook
 * error all send status 1.
 */
package com.g5e;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class FacebookDialogListener implements Facebook.DialogListener {
	final KDNativeFacebook facebook;

	FacebookDialogListener(KDNativeFacebook facebook) {
		this.facebook = facebook;
	}

	@Override
	public void onCancel() {
		KDNativeFacebook.kdFacebookEndDialog(facebook.m_NativeHandle, 1);
	}

	@Override
	public void onComplete(Bundle values) {
		// The values bundle is not passed on, so native code receives only the status.
		KDNativeFacebook.kdFacebookEndDialog(facebook.m_NativeHandle, 2);
	}

	@Override
	public void onError(DialogError error) {
		KDNativeFacebook.kdFacebookEndDialog(facebook.m_NativeHandle, 1);
	}

	@Override
	public void onFacebookError(FacebookError error) {
		KDNativeFacebook.kdFacebookEndDialog(facebook.m_NativeHandle, 1);
	}
}
