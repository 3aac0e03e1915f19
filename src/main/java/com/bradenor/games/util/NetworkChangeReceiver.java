/*
 * Counts mobile-data connectivity broadcasts in the default SharedPreferences and decides on each
 * broadcast whether to start a version check. A check starts at most once per 10 days, and only on
 * Wi-Fi or once the counter has reached 499; the launch time is stored after each start.
 */
package com.bradenor.games.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
	
	String logTag = "NetworkChangeReceiver";
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
	  
		String networkStatus = AndroidUtil.getConnectivityStatusString(context);
	   
		SharedPreferences prefs		= PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		
		long lastVersionCheck = 0L;
		
		// A missing entry starts at 1, so the first mobile broadcast stores 2.
		int timesMobileDataUsed	= prefs.getInt("MobileDataEnabledCount", 1); //If not present then default 1
		
		
		
		if(networkStatus.equalsIgnoreCase(AndroidUtil.MOBILE_DATA_ENABLED)) {
			
			timesMobileDataUsed = timesMobileDataUsed+1;
			
			
			editor.putInt("MobileDataEnabledCount", timesMobileDataUsed);
			editor.commit();
			
		}
		
		// At 500 the stored count resets to 0, but the local value keeps 500, so this same
		// broadcast still meets the 499 test below.
		if(timesMobileDataUsed >= 500) {
			
			editor.putInt("MobileDataEnabledCount", 0);
			editor.commit();
		}
		
		long currentTimeInMilliSeconds = System.currentTimeMillis();
			
		lastVersionCheck				= prefs.getLong("CheckLatestVersion", 0L);//if not found then default is 0
		
		
		
		// 10 days is 864,000,000 ms, which fits in an int, so the product does not overflow.
		long timeCheckLagThreshold		= 10* 24 * 3600 * 1000;
		
		// With no stored time the default 0 lets the first broadcast pass.
		if(currentTimeInMilliSeconds > lastVersionCheck + timeCheckLagThreshold) {
			
			Log.d(logTag, "Ready to call CheckCurrentAppVersionCode");
			
			if(networkStatus.equalsIgnoreCase(AndroidUtil.WIFI_ENABLED) || timesMobileDataUsed >= 499) {
				
				Log.e(logTag, "Calling CheckCurrentAppVersionCode");
				// The constructor alone schedules the delayed check; no reference is kept.
				new CheckCurrentAppVersionCode(context);

				// The time is saved only when a check was launched, so a broadcast that fails the
				// network test leaves the next one free to try.
				editor.putLong("CheckLatestVersion", currentTimeInMilliSeconds);
				editor.commit();
			} 
		}
	} 
}
