package com.g5e;

/**
 * A game view that can tell whether it has something to show yet.
 */
interface ShowableView {
	public boolean isReadyToShow();
}
