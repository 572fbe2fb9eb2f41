package com.a.a;

/**
 * Stand-in for the Facebook SDK's dialog error.
 */
public class e extends Throwable {
	public e(String message) {
		super(message);
	}
}
