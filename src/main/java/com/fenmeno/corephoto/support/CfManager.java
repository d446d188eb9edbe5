/*
 * A process-wide holder that reads and writes int and boolean settings in the default
 * SharedPreferences; init must run before any other call.
 */
package com.fenmeno.corephoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in the default SharedPreferences.
 */
public class CfManager {
	private static CfManager instance;
	private SharedPreferences prefs;

	/**
	 * Returns null until init has run, so callers that touch prefs before init fail with a
	 * NullPointerException.
	 */
	public static CfManager getInstantce() {
		return instance;
	}

	public static void init(Context context) {
		instance = new CfManager();
		instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public int getPrefValue(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public boolean getPrefValue(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void setPrefValue(String key, int value) {
		// commit writes synchronously on the calling thread before returning.
		prefs.edit().putInt(key, value).commit();
	}

	public void setPrefValue(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
