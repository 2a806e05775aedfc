package com.talriza.cometaxich.driver;

import android.util.Log;

import com.talriza.cometaxich.driver.utills.PreferenceHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * This class is used for registering with Firebase for push messages.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService
{
	/**
	 * Method is triggered for every new token.
	 */
	@Override
	public void onTokenRefresh()
	{
		String refreshedToken = FirebaseInstanceId.getInstance().getToken();
		new PreferenceHelper(getApplicationContext()).putDeviceToken(refreshedToken);
		Log.e("message is- ","device token refreshed");

	}
}
