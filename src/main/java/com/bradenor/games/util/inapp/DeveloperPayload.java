/*
 * Builds the developer payload for a purchase: the upgrade flow joins a random UUID, the primary
 * mail ID and the payload, and any other flow joins the installation's unique ID and the payload.
 */
package com.bradenor.games.util.inapp;

import android.content.Context;

import com.bradenor.games.common.activity.Installation;
import com.bradenor.games.util.AndroidUtil;

import java.util.UUID;

public class DeveloperPayload {

	public static String generateDevloperPayload(Context context,String payload, String flow) {

		String uniqueId = null;
		String emailId = AndroidUtil.getPrimaryMailID(context);
		// The match ignores case, so "upgrade" also takes this branch; flow must not be null,
		// since the call is made on it.
		if(flow.equalsIgnoreCase("UPGRADE")) {
			uniqueId = UUID.randomUUID().toString() + emailId + payload;
		}
		else {
			uniqueId = Installation.uniqueId(context) + payload;
		}
		return uniqueId;
		
	}

}
