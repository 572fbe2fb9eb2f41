/*
 * Lists what a store implementation needs from its host: a way to report a finished purchase with
 * an ah result, the activity, an alert dialog for a message, the config and a progress dialog.
 */
package com.g5e;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.json.JSONObject;

public interface StoreHost {
	public boolean endPurchase(String id, ah result);

	public Activity getActivity();

	public AlertDialog getAlertDialog(String message);

	public JSONObject getConfig();

	public ProgressDialog getProgressDialog();
}
