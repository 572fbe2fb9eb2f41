package com.g5e;

/**
 * A game view that can tell whether it has something to show yet.
 */
interface f {
	public boolean isReadyToShow();
}
