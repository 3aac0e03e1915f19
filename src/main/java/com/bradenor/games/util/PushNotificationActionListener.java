/*
 * Supplies the intents that open the app when a push message or the daily push is acted on. Every
 * intent built here targets SplashActivity.
 */
package com.bradenor.games.util;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.bradenor.apertain.fcm.ApertainPushActionListener;
import com.bradenor.games.common.activity.SplashActivity;

import java.util.Map;

public class PushNotificationActionListener implements ApertainPushActionListener {

	private PushNotificationActionListener context = null;
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Intent getPushActionIntent(RemoteMessage message, Context context) {
	    
		Map<String, String> data 			= message.getData();
		
		String type							= data.get("apt_push_type");
		
		Intent act;

		// All three branches build the same intent, so the apt_push_type value does not change
		// which activity starts.
		if(type == null) {
			
	        // Start your main activity
		    act = new Intent(context, SplashActivity.class);   
			
		} else if(type.equals("conversation_response")) {
			
	        // Start your main activity
		    act = new Intent(context, SplashActivity.class);   

		    
		} else {
			
			act = new Intent(context, SplashActivity.class);
		}

		
		// Every data entry is copied as a string extra, so the started activity receives the whole
		// push payload, apt_push_type included.
		for(String key : data.keySet()) {
			act.putExtra(key, data.get(key));
		
		}
		
		return act;
		
	}

	/**
	 * Returns a plain intent with no extras.
	 */
	@Override
	public Intent getDailyPushActionIntent(Context context) {
	
		this.context = this;	
		
        // Start your main activity
	    return new Intent(context, SplashActivity.class);
	}

	
}
