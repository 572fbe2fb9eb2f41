package com.facebook.android;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's session, a sign-in service that is not rebuilt here. Nobody is
 * signed in: a dialog ends in onCancel and a request in onFacebookError. Only a test's own call
 * to setAccessToken signs it in, and then both complete.
 */
public class Facebook {
	private String m_AccessToken;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);

		void onError(DialogError error);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void setAccessToken(String accessToken) {
		m_AccessToken = accessToken;
	}

	public boolean isSessionValid() {
		return m_AccessToken != null;
	}

	/**
	 * Shows the dialog for the action.
	 */
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if (isSessionValid())
			listener.onComplete(parameters);
		else
			listener.onCancel();
	}
}
