/*
 * A lazily created singleton that holds one CallbackManager. init must run before
 * onActivityResult, which hands each activity result to that manager and returns whether the
 * manager consumed it.
 */
package com.sun.hlper.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

/**
 * Sets up the Facebook SDK and passes activity results on to its CallbackManager.
 */
public class FaceH {

	private static FaceH mInstance = null;
	private CallbackManager callbackManager;

	public static FaceH getInstance() {
		if (mInstance == null) {
			mInstance = new FaceH();
		}
		return mInstance;
	}

	public void init(Activity activity, Bundle savedInstanceState) {
		FacebookSdk.sdkInitialize(activity.getApplicationContext());
		// Created after sdkInitialize and replaced on every init call, so results always go to the
		// newest manager.
		callbackManager = CallbackManager.Factory.create();
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// Throws NullPointerException if init has not run yet, since callbackManager is still null
		// then.
		return callbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
