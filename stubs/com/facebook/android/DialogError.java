package com.facebook.android;

/**
 * Stand-in for the Facebook SDK's dialog error; the code and URL are not read here.
 */
public class DialogError extends Throwable {
	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
	}
}
