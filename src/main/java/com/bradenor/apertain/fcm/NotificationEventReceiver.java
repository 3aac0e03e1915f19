package com.bradenor.apertain.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.bradenor.apertain.util.APertainBootReceiver;

import java.util.Calendar;

/**
 * Triggered by a daily alarm to start the notification service that communicates with the server.
 */
public class NotificationEventReceiver extends WakefulBroadcastReceiver {

	//The app's AlarmManager, which provides access to the system alarm services.  
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;
	private static long TIME_INTERVALS = 300000;//5 Minutes
	private final String TAG = "";
	private String actionReceived = "";
	
	public void cancelAlarm(Context context) {
		// On a fresh instance, rebuild the same PendingIntent that setAlarm uses so the alarm is
		// cancelled.
		if (alarmManager == null) {
			alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			alarmIntent = PendingIntent.getBroadcast(context, 0,
					new Intent(context, NotificationEventReceiver.class), 0);
		}
		alarmManager.cancel(alarmIntent);

		// Disable APertainBootReceiver so that it doesn't automatically restart the 
		// alarm when the device is rebooted.
		ComponentName receiver = new ComponentName(context, APertainBootReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The daily tick sends the push reports not yet uploaded, one uploader per report, since
		// an uploader's fetcher runs once.
		new CustomerOnboardReportUploader(context).customerReportData();
		new CustomerOnboardReportUploader(context).uploadNewPushReport();
		new CustomerOnboardReportUploader(context).uploadWelcomeMessageReport();

		// startWakefulService holds a wake lock until the service calls completeWakefulIntent.
		Intent service = new Intent(context, NotificationIntentService.class);

		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context, service);
	}

	/**
	 * Sets a repeating alarm that runs once a day at the given hour and minute. When the
	 * alarm fires, the app broadcasts an Intent to this WakefulBroadcastReceiver.
	 */
	public void setAlarm(Context context, int hourOfDay, int minuteOfDay) {
		Log.d(TAG, "setAlarm Function called in Event Receiver");
		alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, NotificationEventReceiver.class);
		// Request code 0 with the same intent gives an equal PendingIntent, so a later setAlarm
		// replaces the earlier alarm instead of adding one.
		alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		// Set the alarm's trigger time to the given hour and minute.
		Calendar calendar = Calendar.getInstance();
		// Seconds and milliseconds keep their current values. If this time has already passed
		// today, the first alarm fires at once.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minuteOfDay);

		// RTC_WAKEUP wakes the device at wall-clock time, and INTERVAL_DAY repeats the alarm every
		// 24 hours.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, 
				alarmIntent);
		
		// Enable APertainBootReceiver to automatically restart the alarm when the
		// device is rebooted.
		ComponentName receiver = new ComponentName(context, APertainBootReceiver.class);
		PackageManager pm = context.getPackageManager();

		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}
}
