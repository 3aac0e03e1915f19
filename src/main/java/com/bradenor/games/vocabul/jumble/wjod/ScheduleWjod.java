package com.bradenor.games.vocabul.jumble.wjod;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.bradenor.games.util.AndroidUtil;

import java.util.Calendar;

//You can schedule sending of notification using this class. At specified time,
// the onReceive() gets called and we send the notification of WJOD
public class ScheduleWjod extends WakefulBroadcastReceiver 
{
  /**
   * Both fields are set only by setAlarm on the same instance. A new instance calling cancelAlarm
   * has nothing to cancel through them.
   */
  private AlarmManager alarmManager;
  private PendingIntent alarmIntent;
  private static final String TAG = "ScheduleWjod";
    
  public ScheduleWjod() 
  {
  }
  
  //Cancels a pre-scheduled notification
  public void cancelAlarm(Context context) 
  {
    if (alarmManager!= null) 
    {
      alarmManager.cancel(alarmIntent);
    }
    // Disable JKLBootReceiver so that it doesn't automatically restart the
    // alarm when the device is rebooted.
    ComponentName receiver = new ComponentName(context, JKLBootReceiver.class);
    PackageManager pm = context.getPackageManager();
    pm.setComponentEnabledSetting(receiver,
      PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
      PackageManager.DONT_KILL_APP);
  }
  
  //This onReceive() gets called when time reaches a specified time. Then, we send a notification
  @Override
  public void onReceive(Context context, Intent intent) 
  {
    Log.e(TAG, "ScheduleWjod :: onReceive");
    Intent serviceIntent = new Intent(context, NotifyWjod.class);
    WakefulBroadcastReceiver.startWakefulService(context, serviceIntent);
  }
  
  //This sets a pendindIntent with alarmManger for the specificied time
  //Receives the hours:minutes in 24:00 format
  //This can be upto 23:59
  public void setAlarm(Context context, int hour, int minutes) 
  {
    // Request code 0 and flags 0 match the same PendingIntent each call, so a new repeating alarm
    // replaces the old one instead of adding a second.
    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    Intent intent = new Intent(context, ScheduleWjod.class);
    alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    String wjodStyle = sharedPref.getString("wjodStyle", AndroidUtil.LOAD_WJOD_DAILY);
    
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(System.currentTimeMillis());

    int currentDayInWeek = c.get(Calendar.DAY_OF_WEEK);
    
    // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so this is 8 - day: Wednesday (4) gives 4 days,
    // Sunday gives 7.
    int daysTaken = 7 - currentDayInWeek + 1;
    
    c = Calendar.getInstance();

    if( wjodStyle.equalsIgnoreCase( AndroidUtil.LOAD_WJOD_DAILY ) )
    {
      // Daily mode always starts tomorrow at hour:minutes, even when that time is still ahead
      // today.
      c.setTimeInMillis( c.getTimeInMillis() + ( 24 * 60 * 60 * 1000 ) );
    }
    else
    {
      c.setTimeInMillis( c.getTimeInMillis() +  daysTaken * ( 24 * 60 * 60 * 1000L ) );
    }
    // Seconds and milliseconds stay those of now.
    c.set(Calendar.HOUR_OF_DAY, hour);
    c.set(Calendar.MINUTE, minutes);

    // The repeat interval is one day, or seven days in weekly mode.
    long timeInMilliSecs = AlarmManager.INTERVAL_DAY;
    
    if( !wjodStyle.equalsIgnoreCase( AndroidUtil.LOAD_WJOD_DAILY ) )
    {
      timeInMilliSecs *= 7;
    }
    
    // setInexactRepeating(), allows system to optimize the repeated alarm along with other existing alarms
    alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), timeInMilliSecs, alarmIntent);

    ComponentName receiver = new ComponentName(context, JKLBootReceiver.class);
    PackageManager pm = context.getPackageManager();

    // Enabled only while an alarm is set, so a reboot can restore it.
    pm.setComponentEnabledSetting(receiver,
      PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
      PackageManager.DONT_KILL_APP);
  }
  
}
