package com.g5e;

import android.os.Bundle;

/**
 * Native code receives 2 when the dialog completes, and 1 on cancel or any error.
 */
class FacebookDialogListener implements com.a.a.h {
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
		KDNativeFacebook.kdFacebookEndDialog(facebook.m_NativeHandle, 2);
	}

	@Override
	public void onError(com.a.a.e error) {
		KDNativeFacebook.kdFacebookEndDialog(facebook.m_NativeHandle, 1);
	}

	@Override
	public void onFacebookError(com.a.a.l error) {
		KDNativeFacebook.kdFacebookEndDialog(facebook.m_NativeHandle, 1);
	}
}
