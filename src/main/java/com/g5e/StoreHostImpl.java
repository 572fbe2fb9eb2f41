/*
 * Implements the store host by delegating to a KDNativeStore. Purchase results go to native code
 * with the store's handle, and the activity, config and progress dialog come straight from the
 * store's fields.
 */
package com.g5e;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import org.json.JSONObject;

class StoreHostImpl implements StoreHost {
	final KDNativeStore store;

	StoreHostImpl(KDNativeStore store) {
		this.store = store;
	}

	@Override
	public boolean endPurchase(String id, ah result) {
		// The result reaches native code as its enum ordinal, so reordering ah's constants changes
		// the numbers native code sees.
		return KDNativeStore.kdStoreEndPurchase(store.m_NativeHandle, id, result.ordinal());
	}

	@Override
	public Activity getActivity() {
		return store.m_Activity;
	}

	@Override
	public AlertDialog getAlertDialog(String message) {
		AlertDialog dialog = new AlertDialog.Builder(store.m_Activity).create();

		dialog.setMessage(message);
		// The OK listener does nothing, so pressing the button only closes the dialog.
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		return dialog;
	}

	@Override
	public JSONObject getConfig() {
		return store.m_Config;
	}

	@Override
	public ProgressDialog getProgressDialog() {
		return store.m_ProgressDialog;
	}
}
