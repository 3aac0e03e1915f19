/*
 * Counts down the Facebook share timer held in FreeStuff. Each pass stores the value returned by
 * doFbShareSleep and posts showShareButtonTimerCount through the handler, stopping when the status
 * is zero or below or when stopTimerThreadFbShare is set.
 */
package com.bradenor.games.common.activity;

import android.os.Handler;

class FbShareTimerTask implements Runnable {
	final FreeStuff freeStuff;
	final Handler handler;
	final String text;
	
	FbShareTimerTask(FreeStuff freeStuff, Handler handler, String text) {
		this.freeStuff = freeStuff;
		this.handler = handler;
		this.text = text;
	}
     
	public void run() {
		while (freeStuff.fbShareTimerStatus > 0 && !freeStuff.stopTimerThreadFbShare) {

			freeStuff.fbShareTimerStatus = freeStuff.doFbShareSleep();
			
			handler.post(new Runnable() {
				public void run() {
					freeStuff.showShareButtonTimerCount(text);
				}
			});
		}
	}
}
