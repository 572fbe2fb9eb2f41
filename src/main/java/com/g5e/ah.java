package com.g5e;

/**
 * A purchase's result. Native code receives the ordinal, so the order must not change.
 */
public enum ah {
	SUCCEEDED, FAILED
}
