/*
 * Static helpers for connectivity checks, short toasts and one app-wide progress dialog. The
 * dialog sits in a static field, so at most one is tracked: showing a new one first dismisses the
 * old, and removing when none is showing does nothing.
 */
package com.talriza.cometaxich.driver.utills;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class AndyUtils
{
	private static ProgressDialog progressDialog;

	public static boolean isNetworkAvailable (Context context)
	{
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, so the result is false.
		return info != null && info.isConnected();
	}

	public static void showToast (String message, Context context)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showCustomProgressDialog (Context context, String title,
			String message, boolean cancelable)
	{
		removeCustomProgressDialog();
		progressDialog = ProgressDialog.show(context, title, message, true, cancelable);
	}

	public static void removeCustomProgressDialog ()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
