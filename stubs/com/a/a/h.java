package com.a.a;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's dialog listener.
 */
public interface h {
	void onCancel();

	void onComplete(Bundle values);

	void onError(e error);

	void onFacebookError(l error);
}
