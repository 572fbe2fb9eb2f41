package com.g5e;

import android.util.Base64;

class bs {
	static String a(byte[] input, int flags) {
		return Base64.encodeToString(input, flags);
	}
}
