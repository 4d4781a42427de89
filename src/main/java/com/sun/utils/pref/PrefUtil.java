/*
 * Typed getters and setters over one lazily created PrefHelper, each tied to a fixed string key,
 * so callers read and write settings without handling key names. When a key is unset, getters
 * return a default: an empty string for text, 0 for the must-update and status values, 1 for the
 * emulator rate, and the caller's own argument for the version.
 */
package com.sun.utils.pref;

import android.content.Context;

public class PrefUtil {
	static final String KEY_VERSION = "key_version_app";
	/**
	 * The stored key text differs from the constant's name, and getLinkUpdate and setLinkUpdate
	 * read and write under that text.
	 */
	static final String KEY_LINK_UPDATE = "key_fb_ads_id";
	static final String KEY_MUST_UPDATE = "key_must_update";
	static final String KEY_GAMEID = "keygameid";
	
	static final String KEY_LINK = "KEY_LINK";

	static final String KEY_Device_mem = "mem_device_4_reg";
	static final String KEY_Status_wdid = "Status_write_did";
	static final String KEY_DeviceId = "deviceId_4_reg";
	static final String KEY_Rate_emu = "rate_c_emu";
	static final String PACKAGE_NAME = "packagename";
	
	private static PrefUtil instance;
	private PrefHelper preference;

	private PrefUtil(Context context) {
		preference = PrefHelper.getInstance(context);
	}

	public static PrefUtil getInstance(Context context) {
		// Only the first call builds the instance, so only the first Context reaches PrefHelper;
		// later contexts are ignored.
		if (instance == null) {
			instance = new PrefUtil(context);
		}
		return instance;
	}

	public void clear() {
		preference.clear();
	}

	public String getpkg() {
		return preference.getString(PACKAGE_NAME, "");
	}

	public void setpkg(String value) {
		preference.putString(PACKAGE_NAME, value);
	}

	public void setGameId(String value) {
		preference.putString(KEY_GAMEID, value);
	}
	
	public String getGameId() {
		return preference.getString(KEY_GAMEID, "");
	}
	

	public void setMustUpdate(int value) {
		preference.putInt(KEY_MUST_UPDATE, value);
	}
	
	public int getMustUpdate() {
		return preference.getInt(KEY_MUST_UPDATE, 0);
	}

	/**
	 * The argument is the fallback until setVersion stores a value, e.g. getVersion("1.0") yields
	 * "1.0" on a fresh install.
	 */
	public String getVersion(String version) {
		return preference.getString(KEY_VERSION, version);
	}

	public void setVersion(String value) {
		preference.putString(KEY_VERSION, value);
	}

	public String getLinkUpdate() {
		return preference.getString(KEY_LINK_UPDATE, "");
	}

	public void setLinkUpdate(String value) {
		preference.putString(KEY_LINK_UPDATE, value);
	}

	public void setLink(String value) {
		preference.putString(KEY_LINK, value);
	}

	public String getLink() {
		return preference.getString(KEY_LINK, "");
	}

	public String getDeviceMem() {
		return preference.getString(KEY_Device_mem, "");
	}

	public void setDeviceMem(String value) {
		preference.putString(KEY_Device_mem, value);
	}

	public String getdeviceId() {
		return preference.getString(KEY_DeviceId, "");
	}

	public void setdeviceId(String value) {
		preference.putString(KEY_DeviceId, value);
	}

	
	/**
	 * Defaults to 1, unlike the other int getters here, which default to 0.
	 */
	public int getRate4Emu() {
		return preference.getInt(KEY_Rate_emu, 1);
	}
	public void setRate4Emu(int value) {
		preference.putInt(KEY_Rate_emu, value);
	}

	public int getStatusWritedid() {
		return preference.getInt(KEY_Status_wdid, 0);
	}

	public void setStatusWritedid(int status) {
		preference.putInt(KEY_Status_wdid, status);
	}
}
