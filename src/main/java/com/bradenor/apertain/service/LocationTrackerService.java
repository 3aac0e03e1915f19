package com.bradenor.apertain.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the SDK's location tracker alarm starts. It stops at once.
 */
public class LocationTrackerService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
