package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push service's manager, which is not rebuilt here. No push server can be
 * reached, so registration answers as the service does then: an intent to the activity that
 * carries REGISTER_ERROR_EVENT.
 */
public class d {
	final String appId;

	public d(Context context, String appId, String senderId) {
		this.appId = appId;
	}

	public void a(Context context) {
		Intent intent = new Intent(context, context.getClass());

		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("REGISTER_ERROR_EVENT", "push server " + appId + " unreachable");
		context.startActivity(intent);
	}
}
