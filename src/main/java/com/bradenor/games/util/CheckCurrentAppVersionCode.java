/*
 * Checks a remote config service for a newer app version code and, when one exists, posts a
 * notification that opens the app's store page, at most once every several days. The constructor
 * posts a Runnable to a Handler, which after 10 seconds starts RunAsyncTask. Its background method
 * waits 10 more seconds, fetches JSON and compares the JSON's versionCode with the installed code.
 * When the remote code is higher and the last notified time from DatabaseHandler is more than 5
 * whole days old, it records both codes, logs an analytics event and calls sendUpdateNotification.
 */
package com.bradenor.games.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.bradenor.games.util.json.JSONUtil;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCurrentAppVersionCode {

	private static final String TAG = "CheckAppVersionCode";
	private Context context = null;
	/**
	 * Hard-coded package name that keys the notification time in the database and forms the store
	 * URLs; the config request sends AndroidUtil.PACKAGE_NAME instead.
	 */
	private String appPackageName = "com.bradenor.games.vocabul.jumble";
	
	/**
	 * Returns at once. The no-argument Handler binds to the calling thread's Looper, so
	 * construction must happen on a thread that has one, and the delayed Runnable later runs on
	 * that same thread.
	 */
	public CheckCurrentAppVersionCode(Context context) {

		Log.d(TAG,"Inside CheckCurrentAppVersionCode");
		
		this.context = context;

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG,"Calling AsyncTask");	
				// execute is called on the Handler's thread, and the network work then moves off
				// that thread into doInBackground.
				new RunAsyncTask().execute();

			}
		}, 10*1000);
	}

	/**
	 * Runs the whole check in the background with no parameters and no result; it reads context
	 * and appPackageName from the enclosing instance.
	 */
	class RunAsyncTask extends AsyncTask<String, Void, Void> {

		protected void onResult(String result) {

		}

		@Override
		protected Void doInBackground(String... arg0)
		{

			String dateInString = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss").format(new Date());
			Log.d(TAG,"I am running task to check latest app version code :: "+dateInString);

			try {
				// Adds a second 10-second pause, so the request goes out about 20 seconds after
				// construction; an interruption is only printed and the request still follows.
				Thread.sleep(10*1000); //waiting 10 seconds
			} catch (Exception e) {
				e.printStackTrace();
			}

			Map<String, String> map = new HashMap<String, String>();
			map.put("packageName", AndroidUtil.PACKAGE_NAME);

			// Uses the config.server system property as the base address when it is set, otherwise
			// the built-in default; the path is appended in both cases.
			String AppConfigURL = System.getProperty("config.server", "http://api.games.example") + "/api/getConfig.do";

			Log.d(TAG, "The AppConfigURL is :: "+AppConfigURL);
			// The map carries the request parameters, here only the package name.
			JSONObject resp = JSONUtil.getJSONFromURL(AppConfigURL	, map);

			Log.d(TAG, "The AppConfigURL is successfully fetched :: "+resp);

			String latestVersionCode	= "";

			// Any failure is caught by one of the two handlers and leaves latestVersionCode empty,
			// including a JSONException for a missing key or a NullPointerException if resp is
			// null.
			try {
				latestVersionCode = resp.getString("versionCode");

				Log.d(TAG, "The Latest Version Code is :: "+latestVersionCode);

			}  catch(JSONException e) {

				Log.e(TAG, "Exception while fetching version code from JSONObject - Latest Version Checking", e);
			} catch(Exception e) {
				Log.e(TAG, "Exception while fetching version code from JSONObject - Latest Version Checking", e);
			}

			// Stays 0 for an empty, blank or unparsable value, and 0 fails the comparison below
			// whenever the installed code is 0 or more.
			int latestVersionCodeInt = 0;
			if(!latestVersionCode.trim().equalsIgnoreCase("")) {
				// The value must be a plain decimal integer, because parseInt accepts nothing
				// else. Any other value is logged and left as 0.
				try {
					latestVersionCodeInt = Integer.parseInt(latestVersionCode);
				} catch(NumberFormatException e) {
					Log.e(TAG, "Version code is not a valid integer - Latest Version Checking", e);
				}
			}

			int appCurrentVersionCode = AndroidUtil.getVersion(context);

			Log.d(TAG, "Latest Version Code :: "+latestVersionCodeInt+" :: Current Version Code :: "+appCurrentVersionCode);

			// Example: a remote code of 42 against an installed 40 passes; equal codes do not.
			if(latestVersionCodeInt > appCurrentVersionCode) {


				Log.d(TAG, "Latest Version Available");
				//Check if Last Notified Time to verify whether notification has happened before or not

				
				long currentTimeInMilliSeconds = System.currentTimeMillis();
				
				DatabaseHandler db = new DatabaseHandler(context);
				

				long lastNotifiedTimeInMilliSeconds						= db.getLastNotifiedTime(appPackageName);
				
				Log.d(TAG, "Last Notified Time :: "+lastNotifiedTimeInMilliSeconds);
				
				long timeDifference = currentTimeInMilliSeconds - lastNotifiedTimeInMilliSeconds;
				
				Log.d(TAG, "Time Difference in MilliSeconds :: "+timeDifference);
				
				// Integer division drops partial days, so 5 days and 23 hours gives 5, which fails
				// the check below; at least 6 whole days (518,400,000 ms) must have passed.
				int timeDifferenceInDays = (int)(timeDifference / 86400000); //86400000 is number of milliseconds in one day
				
				Log.d(TAG, "Time Difference in days :: "+timeDifferenceInDays);
				
				if(timeDifferenceInDays > 5) //Here 5 days are threshold and notification will be reminded after 5 days if not handled by user
				{
					Log.d(TAG, "Call Show Notification Function");

					// Stores the installed and latest codes under the package name before the
					// notification is shown; the event label below carries the installed code.
					db.updateAppVersionCodeDetails(appPackageName,appCurrentVersionCode,latestVersionCodeInt);

					AndroidUtil.trackEvent("Update Notification","Update available for Version "+appCurrentVersionCode,"");

					sendUpdateNotification();
				}

			}

			return null;
		}

		
		/**
		 * Shows a notification that opens the app's store page for updating
		 */
		private void sendUpdateNotification()
		{
			long timeNow = Calendar.getInstance().getTimeInMillis();
			Log.d(TAG, "Time Now in MilliSeconds :: "+timeNow);
			
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			
			boolean isGooglePlayStorePackageInstalled = false;
			
			// Play services reporting SUCCESS counts as one sign that the store is present;
			// AndroidUtil's package check is the other.
			if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
				isGooglePlayStorePackageInstalled = true;
			}
			
			Log.d(TAG,"Is Google Play Store Package Installed :: "+AndroidUtil.isGooglePlayStorePackageInstalled(context));
			
			Intent intent = null;
			
			if(!AndroidUtil.isGooglePlayStorePackageInstalled(context) && !isGooglePlayStorePackageInstalled) {

				intent = new Intent(Intent.ACTION_VIEW, Uri .parse( "http://play.google.com/store/apps/details?id="+appPackageName));

			} else
			{
				intent = new Intent(Intent.ACTION_VIEW, Uri .parse( "market://details?id="+appPackageName));
			}

			// Request code 0 with no flags, so a later call with an equal intent gets back the
			// existing PendingIntent.
			PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, 0);

			// Points at the raw notification_sound resource inside this app's own package.
			String soundURI = "android.resource://" + context.getPackageName() + "/" + R.raw.notification_sound;

			Uri uriSound = Uri.parse(soundURI); 
			
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(getNotificationIcon(builder));
			builder.setContentTitle("Vocabul Jumble (Word Jumble) Update Available");
			builder.setContentText("A new version on Vocabul Jumble is available. Tap to install the latest version");
			builder.setSound(uriSound);
			
			// The notification is dismissed when tapped.
			builder.setAutoCancel(true);
			builder.setContentIntent(pIntent);

			// The fixed ID 2 makes a repeat notification replace the earlier one instead of
			// stacking.
			notificationManager.notify(2,builder.build());
		}
		
		/**
		 * From Lollipop on, uses the separate icon and also sets the accent color on the builder
		 * it is given; older versions get the standard icon.
		 */
		private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
	        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
	        if (useWhiteIcon) {
	        	
	        	notificationBuilder.setColor(0xFF008000); 
	        	return R.drawable.voc_icon_lollipop_above;
	        }
	        return R.drawable.voc_icon;
	    }

	}
}
