package com.bradenor.apertain.fcm;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Handles actions related to push.
 * To add aperTain into App, this interface needs to be implemented with the reference of this interface. 
 */
public interface ApertainPushActionListener {
	/**
	 * Returns the intent to attach to a push built from the given FCM message; the daily variant
	 * needs no message.
	 */
	Intent getPushActionIntent(RemoteMessage message , Context context);
	Intent getDailyPushActionIntent(Context context);
}
