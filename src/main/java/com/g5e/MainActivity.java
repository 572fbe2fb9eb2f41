/*
 * Acts as the app's activity. It loads the fmodex native library before the parent onCreate runs,
 * enables push handling only for two package names, and creates an FMODAudioDevice that is
 * released in onDestroy. When push is enabled, the launching intent and every later intent are
 * checked for push extras, and each match is shown as a long toast.
 */
package com.g5e;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import org.fmod.FMODAudioDevice;

public class MainActivity extends s
{
	public static String packageName;
	public static boolean pushEnabled;
	private FMODAudioDevice audioDevice;

	private void handleIntent(Intent intent)
	{
		// Checks the extras in order, so only the first matching one is shown. An intent with none
		// of these keys shows nothing.
		if(intent != null)
		{
			if(intent.hasExtra("PUSH_RECEIVE_EVENT"))
			{
				showToast("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
			}
			else if(intent.hasExtra("REGISTER_EVENT"))
			{
				showToast("Twingo");
			}
			else if(intent.hasExtra("UNREGISTER_EVENT"))
			{
				showToast("unregister");
			}
			else if(intent.hasExtra("REGISTER_ERROR_EVENT"))
			{
				showToast("register error");
			}
			else if(intent.hasExtra("UNREGISTER_ERROR_EVENT"))
			{	
				showToast("unregister error");
			}
		}
	}
	
	private void showToast(String message)
	{
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		System.loadLibrary("fmodex");
		
		super.onCreate(savedInstanceState);
		
		// pushEnabled is static, so it is reset on every create before the package check.
		pushEnabled = false;
		packageName = getApplicationContext().getPackageName();
		
		if(packageName.equals("com.g5e.righteouskill") ||
		   packageName.equals("com.g5e.righteouskill.full"))
		{
			pushEnabled = true;
		}
		
		if(pushEnabled)
		{
			com.arellomobile.android.push.d pushManager = new com.arellomobile.android.push.d(this, "YOUR_PUSH_APP_ID", "YOUR_PUSH_SENDER_ID");
			pushManager.a(this);
			
			handleIntent(getIntent());			
		}
		
		audioDevice = new FMODAudioDevice();
		audioDevice.a();
	}
	
	@Override
	protected void onDestroy() {
		
		audioDevice.b();
		audioDevice = null;
		
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		if(pushEnabled)
		{
			handleIntent(intent);
		}
	}
}
