package com.a.a;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's session, a sign-in service that is not rebuilt here. Nobody is
 * signed in: a dialog ends in onCancel and a request in onFacebookError. Only a test's own call
 * to setAccessToken signs it in, and then both complete.
 */
public class b {
	private String m_AccessToken;

	public void setAccessToken(String accessToken) {
		m_AccessToken = accessToken;
	}

	/**
	 * Shows the dialog for the action.
	 */
	public void a(Context context, String action, Bundle parameters, h listener) {
		if (m_AccessToken == null)
			listener.onCancel();
		else
			listener.onComplete(parameters);
	}

	/**
	 * Sends a request to the graph path.
	 */
	public void a(String graphPath, Bundle parameters, String httpMethod, d listener, Object state) {
		if (m_AccessToken == null)
			listener.onFacebookError(new l(httpMethod + " " + graphPath + ": not signed in"), state);
		else
			listener.onComplete("{}", state);
	}
}
