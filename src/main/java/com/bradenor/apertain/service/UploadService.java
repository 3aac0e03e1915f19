package com.bradenor.apertain.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bradenor.apertain.analytics.SessionUploader;
import com.bradenor.apertain.leaderboard.LeaderboardUploader;
import com.bradenor.apertain.util.OfflineRatingUploader;

/**
 * Started by the SDK at init, at boot and by its daily alarm: runs the uploads nothing else starts
 * (sessions, offline ratings, high scores). Each uploader returns at once when offline.
 */
public class UploadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new SessionUploader(this).uploadSessionData();
		new OfflineRatingUploader(this).uploadOfflineRateData();
		new LeaderboardUploader(this).uploadHighScoresIfAny();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
