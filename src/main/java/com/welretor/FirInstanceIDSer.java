/*
 * Hands back FirebaseInstanceId's current token, which can be null until Firebase has issued one.
 */
package com.welretor;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Gives this install's push registration token.
 */
public class FirInstanceIDSer {

	public static String getRegistrationId(Context context) {
		return FirebaseInstanceId.getInstance().getToken();
	}
}
