/*
 * A lazily created singleton over one SharedPreferences file. Typed getters return the given
 * default when a key is absent. The put methods and clear write through apply, so they return
 * before the data reaches disk.
 */
package com.sun.utils.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's values in its SharedPreferences, so they persist between launches.
 */
public class PrefHelper {

	private static PrefHelper instance;
	private SharedPreferences preferences;

	private PrefHelper(Context context) {
		// The package name is the file name, so every instance reads the same file. The
		// application context is kept instead of the caller's context.
		preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static PrefHelper getInstance(Context context) {
		// The context passed on the first call decides the instance; contexts passed later are
		// ignored.
		if (instance == null) {
			instance = new PrefHelper(context);
		}
		return instance;
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		// apply returns at once, but a get that follows in this process already sees the new
		// value.
		preferences.edit().putInt(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public void clear() {
		// Removes every key in the file, not only those written through this class.
		preferences.edit().clear().apply();
	}
}
