/*
 * Compares the string Build.VERSION.SDK with "3".
 */
package com.obdavan.jiuboo.a35f4a8d465e6e1edc05f3d8ab658c551.ext;

import android.os.Build;

public class DeviceInfo {

	/**
	 * True only on Android 1.5 (SDK level 3).
	 */
	public static boolean isOneFiveVersion() {
		return "3".equals(Build.VERSION.SDK);
	}
}
