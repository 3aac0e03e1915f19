package com.bradenor.games.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Debug;
import android.util.Log;

import com.bradenor.games.common.activity.JKLAbstractActivity;

import java.io.File;
import java.io.IOException;

/**
 * Handles uncaught exceptions for one activity. It logs the error, dumps the heap on
 * OutOfMemoryError in debug builds, and asks the activity to finish.
 */
public class ExceptionHandlerForErrorReporting implements Thread.UncaughtExceptionHandler {


	private static final String TAG = "ExceptionHandlerForErrorReporting";
	private Activity activity 				= null;
	


	/**
	 * Constructor for ExceptionHandler which initializes all necessary and required fields
	 * 
	 * @param activity
	 */
	public ExceptionHandlerForErrorReporting(Activity activity) {

		this.activity 						= activity;
	}

	/**
	 * Handling Uncaught Exception: logs it, dumps the heap on OutOfMemoryError in debug builds
	 * and finishes the activity
	 * 
	 * @param thread The Thread in which the exception occured
	 * @param ex The throwable which caused the exception 
	 * 
	 */
	@SuppressLint("SdCardPath") @Override
	public void uncaughtException(Thread thread, Throwable ex) {

		Log.e(TAG,"Some Uncaught Exception :: "+ex.getMessage(), ex);
		
		// Comparing classes with equals matches OutOfMemoryError itself only, not its subclasses.
		if(AndroidUtil.isDebug() && ex.getClass().equals(OutOfMemoryError.class)) {
			
			try {
				Log.d(TAG,"Writing hprof File");
				 
				// The File object creates no directories, so the hprofdumps folder must already
				// exist for the dump to be written.
				File file = new File("/data/data/com.bradenor.games.vocabul.jumble/hprofdumps/", "dump.hprof");

				file.setWritable(true);
				
				Debug.dumpHprofData(file.getAbsolutePath());
				
				Log.d(TAG,"Writing done in hprof File");
			} catch (IOException e) {
				Log.e(TAG,"IOException while Writing :: "+e.getMessage(), e);
			}
			
		}

		// Finishing is requested only for JKLAbstractActivity. Other activities are just logged.
		if(activity != null)  {

			if(activity instanceof JKLAbstractActivity) {
				((JKLAbstractActivity)activity).callFinish();

				Log.d(TAG,"I was called over heree for Calling Finish in UI thread FROM ExceptionCaughtHandler DONE");
			} else {

				Log.d(TAG,"I was called over heree for Calling Finish in UI thread FROM ExceptionCaughtHandler NOT CALLED not an instance of JKLABSTRACTACTIVITY");
			}
		}

		ThreadGroup threadGroup = thread.getThreadGroup();

		try {
			threadGroup.destroy();
		} catch (IllegalThreadStateException e) {
			Log.d(TAG,"Thread group still has live threads :: "+e.getMessage());
		}


	}


}
