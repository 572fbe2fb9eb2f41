package com.a.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in for the Facebook SDK's request listener.
 */
public interface d {
	void onComplete(String response, Object state);

	void onFacebookError(l error, Object state);

	void onFileNotFoundException(FileNotFoundException error, Object state);

	void onIOException(IOException error, Object state);

	void onMalformedURLException(MalformedURLException error, Object state);
}
