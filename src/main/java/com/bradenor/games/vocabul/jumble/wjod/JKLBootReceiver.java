/*
 * On device boot, re-arms the daily word alarm when the user has it enabled. It takes the last
 * played time from the database and, for non-weekly style with a recorded time, reuses that hour
 * and minute. Otherwise it uses 8:30, then passes the time to ScheduleWjod.setAlarm.
 */
package com.bradenor.games.vocabul.jumble.wjod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.Calendar;

public class JKLBootReceiver extends BroadcastReceiver {

	ScheduleWjod scheduleWjod = new ScheduleWjod();

	/**
	 * 1000 × 60 × 60 × 24 = 86,400,000 milliseconds, one day, which fits in an int.
	 */
	private static final int INTERVAL = 1000 * 60 * 60 * 24;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("BootReceiver", "Inside JKLBootReceiver");
		// The receiver acts only on the boot-completed broadcast; any other action is ignored.
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			DatabaseHandler dbHandler = new DatabaseHandler(context);
			long currentTime = dbHandler.getLastPlayedTime();
			dbHandler.close();
			int timeIntervalHour = 0;
			int timeIntervalMinute = 0;
			Calendar calendar = Calendar.getInstance();
			Log.e("BootReceiver", "Time Now :: "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE));

			// The current time is logged before this line; afterwards the calendar holds the last
			// played moment, from which the hour and minute are taken.
			calendar.setTimeInMillis(currentTime);

			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(context);
			boolean isWJODEnabled = settings.getBoolean("isWjodEnabled", false);
			String wjodStyle = settings.getString("wjodStyle",
					AndroidUtil.LOAD_WJOD_DAILY);
			// Example: last played at 19:45 with daily style gives an alarm at 19:45; a weekly
			// style or a stored time of 0 falls through to 8:30.
			if (currentTime != 0
					&& !wjodStyle.equalsIgnoreCase(AndroidUtil.LOAD_WJOD_WEEKLY)) {
				timeIntervalHour = calendar.get(Calendar.HOUR_OF_DAY);
				timeIntervalMinute = calendar.get(Calendar.MINUTE);
			} else {
				timeIntervalHour = 8; // From 8 A M
				timeIntervalMinute = 30; // and 30 mins
			}

			Log.e("BootReceiver", "Last Played Time :: " + timeIntervalHour
					+ " hrs, " + timeIntervalMinute + " minutes");
			// With the preference unset the default is false, so no alarm is set until the user
			// turns the feature on.
			if (isWJODEnabled) {
				Log.e("BootReceiver", "Alarm Scheduled");
				scheduleWjod.setAlarm(context, timeIntervalHour,
						timeIntervalMinute);
			}
		}
	}

}
