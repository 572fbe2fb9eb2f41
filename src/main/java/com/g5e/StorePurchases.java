/*
 * Lists store operations: starting a purchase or an unlock, restoring purchases, and teardown.
 */
package com.g5e;

public interface StorePurchases {
	public void beginPurchase(String id);

	public boolean beginUnlockPurchase(String url, boolean animated);

	public void destroy();

	public void restorePurchases();
}
