/*
 * Holds the native handle, the parsed JSON config and a progress dialog for the store
 * implementation, which is built as MarketPurchases with a StoreHostImpl pointing back at this
 * object. The constructor throws JSONException on a bad config before the purchases object is
 * made. Each public method delegates to m_Purchases, and results reach native code through
 * kdStoreEndPurchase with m_NativeHandle.
 */
package com.g5e;

import android.app.Activity;
import android.app.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine's store. Purchases go to the store implementation, which reports each result back
 * through StoreHostImpl.
 */
public class KDNativeStore {
	protected int m_NativeHandle;
	protected Activity m_Activity;
	protected JSONObject m_Config;
	protected ProgressDialog m_ProgressDialog;
	protected StorePurchases m_Purchases;

	public KDNativeStore(Activity activity, int nativeHandle, String config) throws JSONException {
		m_NativeHandle = nativeHandle;
		m_Activity = activity;
		m_Config = new JSONObject(config);
		m_ProgressDialog = new ProgressDialog(activity);
		m_Purchases = new MarketPurchases(new StoreHostImpl(this));
	}

	static native boolean kdStoreEndPurchase(int nativeHandle, String id, int result);

	public void beginPurchase(String id) {
		m_Purchases.beginPurchase(id);
	}

	public boolean beginUnlockPurchase(String url, boolean animated) {
		return m_Purchases.beginUnlockPurchase(url, animated);
	}

	public void destroy() {
		m_Purchases.destroy();
	}

	public void restorePurchases() {
		m_Purchases.restorePurchases();
	}
}
