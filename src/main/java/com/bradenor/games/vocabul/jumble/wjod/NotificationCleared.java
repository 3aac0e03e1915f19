/*
 * Runs when the word-of-the-day notification is dismissed. It marks the dismissal in the database
 * and reads the stored posting time and the last played id. For the daily style it may set a
 * reminder about 30 minutes later and sends analytics events. For any other style it only updates
 * the database.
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

public class NotificationCleared extends BroadcastReceiver
{
  @Override public void onReceive(Context context, Intent intent)
  {
    Log.e("WJOD", "Notification Cleared");
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    boolean isWjodEnabled = sharedPref.getBoolean("isWjodEnabled", false);
    String wjodStyle = sharedPref.getString("wjodStyle", AndroidUtil.LOAD_WJOD_DAILY);
    DatabaseHandler db = new DatabaseHandler(context);
    db.updateWjodCleared();
    // This is a stored timestamp in milliseconds, not a difference; the elapsed time is computed
    // from it below.
    long timeDiff = db.getLastPostedTime();
    int lastPlayedWjod = db.getLastPlayedWjodId();     
    db.close();
    if( wjodStyle.equalsIgnoreCase( AndroidUtil.LOAD_WJOD_DAILY ) )
    {
      ScheduleWjod schedule = new ScheduleWjod();
      // On a fresh ScheduleWjod the alarmManager field is still null, so this call only disables
      // the boot receiver; setAlarm enables it again.
      schedule.cancelAlarm(context);
      if(isWjodEnabled)
      {
        Calendar calendar = Calendar.getInstance();
        long currentTimeInMillis = calendar.getTimeInMillis();
        int hour      = calendar.get(Calendar.HOUR_OF_DAY);
        int minute    = calendar.get(Calendar.MINUTE);
        int newhour, newminute;
        // Adds 30 minutes and carries into the hour: 10:10 gives 10:40 and 10:45 gives 11:15. The
        // hour is not wrapped, so 23:40 gives 24:10, which the check below skips.
        if(minute < 30)
        {
          newhour = hour;
          newminute = minute + 30;
        }        
        else
        {
          newminute = (minute+30)%60;
          newhour   = hour+1;
        }
        Log.e("WJODCleared", "Hour :: " + newhour + " Minute :: " + newminute );
        // Any result from 22:00 on sets no alarm; 21:59 still sets one.
        if(newhour > 21)
        {
          // No reminder is scheduled after 21:00
        }
        else
        {
          schedule.setAlarm(context, newhour, newminute);
        }
        // The elapsed time is split into whole hours and minutes mod 60. A stored time 90 minutes
        // in the past gives 1 h and 30 min.
        long hoursDif = (currentTimeInMillis - timeDiff) / ( 60 * 60 * 1000 );
        long timeDiffinMinutes = (currentTimeInMillis - timeDiff) / ( 60 * 1000 ) % 60;
        AndroidUtil.trackEvent( "WJOD", "Notification Cleared", (hoursDif + " Hrs " + timeDiffinMinutes + " minutes ") );
      }
      // Sent for the daily style whether or not the feature is enabled.
      AndroidUtil.trackEvent( "WJOD", "WJOD" + lastPlayedWjod + " Notification Cleared", "" );
    }
  }
}
