package com.a.a;

/**
 * Stand-in for the Facebook SDK's error.
 */
public class l extends RuntimeException {
	public l(String message) {
		super(message);
	}
}
