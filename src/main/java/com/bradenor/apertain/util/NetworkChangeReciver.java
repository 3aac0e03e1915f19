/*
 * Handles connectivity the same way as NetworkChangeReceiver, but without the library
 * initialisation and onboarding steps. It counts mobile-data broadcasts and uploads pending
 * feedback at most once per 24 hours while on Wi-Fi or mobile data. In that window it fetches the
 * app configuration on Wi-Fi or once the counter reaches 499. Its only constructor takes a
 * Context, so it is registered in code rather than created by the system from a manifest entry.
 */
package com.bradenor.apertain.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.apertain.ui.messages.FeedbackUploader;
import com.bradenor.apertain.util.json.GetAppConfiguration;

public class NetworkChangeReciver extends BroadcastReceiver {
	String 						logTag = "NetworkChangeReceiver";
    private AlarmManager 		alarmManager = null;
    private PendingIntent 		pendingIntent = null;
    /**
     * Stored by the constructor; onReceive uses the Context passed to it instead.
     */
    private Context 			context = null;

    public NetworkChangeReciver(Context context) {
        this.context = context;
    }
	 
    @Override
    public void onReceive(Context context, Intent intent) {
    	String status = NetworkUtil.getConnectivityStatusString(context);
    	Log.d(logTag, "Network change Receiver called");
    	ApertainUtil.isDebug();
		
	    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor editor = preferences.edit();
		
	    int mobileDataEnabled = preferences.getInt("MobileDataEnabledCount", 1);
	    if (status.equalsIgnoreCase(ApertainUtil.MOBILE_DATA_ENABLED)){
	    	mobileDataEnabled++;
	    	editor.putInt("MobileDataEnabledCount", mobileDataEnabled);
	    	editor.commit();
		}
	        
	    // The stored count wraps to 0, while the local value of 500 still satisfies the >= 499
	    // check below.
	    if (mobileDataEnabled >= 500){
	    	editor.putInt("MobileDataEnabledCount", 0);
			editor.commit();
	    }

		long currentTimeMillis = System.currentTimeMillis();
		long lastFeedbackUploadTime = preferences.getLong(ApertainUtil.LAST_FEEDBACK_POSTED_TIME, 0);
		long nextApertainAPICallbackTime =  lastFeedbackUploadTime + 86400000L;
		// Opens once more than 86400000 ms (24 hours) have passed since the saved upload time, and
		// at once when no time was saved.
		if(currentTimeMillis > nextApertainAPICallbackTime){
		  if ( status.equalsIgnoreCase(ApertainUtil.WIFI_ENABLED) || status.equalsIgnoreCase(ApertainUtil.MOBILE_DATA_ENABLED) ) {
			FeedbackUploader uploader = new FeedbackUploader(context);
		    uploader.uploadFeedsbacksIfAny();
		    
		    editor.putLong(ApertainUtil.LAST_FEEDBACK_POSTED_TIME, currentTimeMillis);
		    editor.commit();
		  }
		  if (status.equalsIgnoreCase(ApertainUtil.WIFI_ENABLED) || mobileDataEnabled >= 499 ){
			//app configuration details should be got from the server.
	        new GetAppConfiguration(context);
		  }
		}
	}
}
