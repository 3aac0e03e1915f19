package com.bradenor.apertain.util;

import android.content.Context;

/**
 * Connectivity helper for the network change receivers.
 */
public class NetworkUtil {

	public static String getConnectivityStatusString(Context context) {
		return ApertainUtil.getConnectivityStatusString(context);
	}
}
