package com.bradenor.apertain.util;

import android.content.Context;

/**
 * Device and app identities sent by the SDK's uploaders, handed on to ApertainUtil.
 */
public class DroidDeviceUtil {

	public static String getDeviceUniqueID(Context context) {
		return ApertainUtil.getDeviceUniqueIDFromDeviceInfo(context);
	}

	public static String getAppUniqueID(Context context) {
		return ApertainUtil.getAppUniqueID(context);
	}

	public static String getUserEMail(Context context) {
		return ApertainUtil.getAllAccountNames(context);
	}
}
