// Stand-in for Firebase's FirebaseInstanceId, served nowhere here: no Firebase server can be reached,
// so this install's token is made once per run.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId
{
	private static final FirebaseInstanceId instance = new FirebaseInstanceId();
	private final String token = UUID.randomUUID().toString();

	public static FirebaseInstanceId getInstance ()
	{
		return instance;
	}

	/**
	 * Never null, unlike Firebase's before a token exists.
	 */
	public String getToken ()
	{
		return token;
	}
}
