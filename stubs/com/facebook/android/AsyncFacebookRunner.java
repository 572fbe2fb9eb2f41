package com.facebook.android;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in for the Facebook SDK's request runner: a request to the graph path completes only when
 * the session is signed in, else it ends in onFacebookError.
 */
public class AsyncFacebookRunner {
	private final Facebook m_Facebook;

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException error, Object state);

		void onFileNotFoundException(FileNotFoundException error, Object state);

		void onMalformedURLException(MalformedURLException error, Object state);

		void onFacebookError(FacebookError error, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		m_Facebook = facebook;
	}

	public void request(String graphPath, Bundle parameters, String httpMethod, RequestListener listener,
			Object state) {
		if (m_Facebook.isSessionValid())
			listener.onComplete("{}", state);
		else
			listener.onFacebookError(new FacebookError(httpMethod + " " + graphPath + ": not signed in"),
					state);
	}
}
