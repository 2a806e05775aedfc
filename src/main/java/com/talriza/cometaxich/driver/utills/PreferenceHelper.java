/*
 * Reads and writes the app's private preference file under public key constants, which the test
 * also uses directly. Getters give an empty string, not null, when nothing is stored.
 */
package com.talriza.cometaxich.driver.utills;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The driver's session, stored at login, and this device's push token.
 */
public class PreferenceHelper
{
	public static final String PREF_NAME = "driver_prefs";
	public static final String SESSION_TOKEN = "session_token";
	public static final String USER_ID = "user_id";
	public static final String DEVICE_TOKEN = "device_token";
	private SharedPreferences preferences;

	public PreferenceHelper(Context context)
	{
		preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public String getSessionToken ()
	{
		return preferences.getString(SESSION_TOKEN, "");
	}

	public String getUserId ()
	{
		return preferences.getString(USER_ID, "");
	}

	public void putDeviceToken (String deviceToken)
	{
		// apply updates the in-memory value at once and writes to disk in the background.
		preferences.edit().putString(DEVICE_TOKEN, deviceToken).apply();
	}
}
