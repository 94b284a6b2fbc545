package org.dranevik.mixingstation.android.lib;

import android.os.Build;

/**
 * SDK level and device checks
 */
public final class AndroidPlatform {
	public static final boolean isBelowJellyBean = (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN);
	public static final boolean isBelowLollipop = (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
	public static final boolean isOreoOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);

	public static boolean isAmazonKindle() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
