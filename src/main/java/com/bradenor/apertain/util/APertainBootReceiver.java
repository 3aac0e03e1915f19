package com.bradenor.apertain.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradenor.apertain.service.UploadService;

import java.util.Calendar;

public class APertainBootReceiver  extends BroadcastReceiver {
	
    private static final String TAG = "APertainBootReceiver";
    private AlarmManager alarmManager = null;
    private PendingIntent pendingIntent = null;
    private String actionReceived = "";

	@Override
	public void onReceive(Context context, Intent intent) {
	    
	    actionReceived = intent.getAction();
	    ApertainUtil.isDebug();
	    if(actionReceived.equals(Intent.ACTION_BOOT_COMPLETED)) {
		    ApertainUtil.isDebug();

			Intent intentUploadService = new Intent(context,UploadService.class);
			context.startService(intentUploadService);
		    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		    pendingIntent = PendingIntent.getService(context, 0, intentUploadService, 0);

		    Calendar calendarObject = Calendar.getInstance();
		    calendarObject.setTimeInMillis(System.currentTimeMillis());

		    alarmManager.setInexactRepeating(AlarmManager.RTC,
		            calendarObject.getTimeInMillis(),
		            AlarmManager.INTERVAL_DAY,
		            pendingIntent);
		}
	}

}
