/*
 * Wraps android.util.Log so that messages are written only when AndroidUtil.isDebug() returns
 * true. Each method forwards its arguments unchanged to the Log method of the same name and
 * returns that method's result. When debugging is off nothing is written and -1 is returned.
 */
package com.bradenor.games.util;

import android.util.Log;

public class JKLLog {

	public static int d(String tag, String msg) {

		if(AndroidUtil.isDebug()) {
			return Log.d(tag, msg);
		}
		// -1 marks a suppressed message; every method below uses the same value.
		return -1;
	}
	
	
	public static int e(String tag, String msg) {

		if(AndroidUtil.isDebug()) {
			return Log.e(tag, msg);
		}
		return -1;
	}
	
	
	public static int i(String tag, String msg) {

		if(AndroidUtil.isDebug()) {
			return Log.i(tag, msg);
		}
		return -1;
	}
	
	
	public static int v(String tag, String msg) {

		if(AndroidUtil.isDebug()) {
			return Log.v(tag, msg);
		}
		return -1;
	}
	
	public static int w(String tag, String msg) {

		if(AndroidUtil.isDebug()) {
			return Log.w(tag, msg);
		}
		return -1;
	}
	
	
	public static int wtf(String tag, String msg) {

		if(AndroidUtil.isDebug()) {
			return Log.wtf(tag, msg);
		}
		return -1;
	}
	
	
	public static int d(String tag, String msg, Throwable tr) {

		if(AndroidUtil.isDebug()) {
			return Log.d(tag, msg, tr);
		}
		return -1;
	}
	
	
	public static int e(String tag, String msg, Throwable tr) {

		if(AndroidUtil.isDebug()) {
			return Log.e(tag, msg, tr);
		}
		return -1;
	}
	
	
	public static int i(String tag, String msg, Throwable tr) {

		if(AndroidUtil.isDebug()) {
			return Log.i(tag, msg, tr);
		}
		return -1;
	}
	
	
	public static int v(String tag, String msg, Throwable tr) {

		if(AndroidUtil.isDebug()) {
			return Log.v(tag, msg, tr);
		}
		return -1;
	}
	
	/**
	 * Takes no message text, matching the two-argument Log.w that logs only the throwable.
	 */
	public static int w(String tag, Throwable tr) {

		if(AndroidUtil.isDebug()) {
			return Log.w(tag, tr);
		}
		return -1;
	}
	
	
	public static int wtf(String tag, String msg, Throwable tr) {

		if(AndroidUtil.isDebug()) {
			return Log.wtf(tag, msg, tr);
		}
		return -1;
	}
	
	
	public static int w(String tag, String msg, Throwable tr) {

		if(AndroidUtil.isDebug()) {
			return Log.w(tag, msg, tr);
		}
		return -1;
		
	}
}
