/*
 * Stores a one-line device id in a hidden file at the external storage root and reads it back. It
 * also answers two yes/no questions about the device from Build fields and the filesystem. The
 * write and read methods share only the file path from deviceIdFile. The emulator and root checks
 * keep no state and can be called in any order.
 */
package com.sun.utils;

import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Keeps the device id in a file in external storage, where it outlives the app's own data, and
 * tells emulators and rooted devices apart.
 */
public class DeviUtil {

	private static final String DEVICE_ID_FILE = ".device_id";

	private static File deviceIdFile() {
		// The path is resolved again on every call rather than cached.
		return new File(Environment.getExternalStorageDirectory(), DEVICE_ID_FILE);
	}

	/**
	 * Writes the id in place of any kept one; every caller passes true for replace.
	 */
	public static void writeDeviceId(String deviceId, boolean replace) throws IOException {
		// FileWriter opens the file without append, so earlier content is overwritten. An
		// IOException from opening or writing reaches the caller.
		FileWriter writer = new FileWriter(deviceIdFile());
		try {
			writer.write(deviceId);
		} finally {
			// close runs even when write throws, so the file handle is released.
			writer.close();
		}
	}

	/**
	 * Returns the kept id, or "" when there is none.
	 */
	public static String getDeviceId() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(deviceIdFile()));
			try {
				// Only the first line is read and trimmed, so a trailing newline or spaces in the
				// file never become part of the id.
				String line = reader.readLine();
				return line == null ? "" : line.trim();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// A missing file or a read error gives the same empty result as an empty file, so
			// callers cannot tell these cases apart.
			return "";
		}
	}

	public static boolean checkEmuDevice() {
		// True as soon as any single marker matches. For example, a FINGERPRINT beginning with
		// generic is enough on its own.
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.HARDWARE.equals("goldfish")
				|| Build.HARDWARE.equals("ranchu")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT)
				|| "sdk".equals(Build.PRODUCT);
	}

	public static boolean isDeviceRooted() {
		String tags = Build.TAGS;
		// Build.TAGS can be null, hence the null check before contains.
		if (tags != null && tags.contains("test-keys")) {
			return true;
		}
		// Only existence is tested; none of these files is run or read.
		String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su",
				"/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"};
		for (String path : paths) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}
}
