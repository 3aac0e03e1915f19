/*
 * Counts down the Twitter share timer held in FreeStuff. Each pass stores the value returned by
 * doTwitterShareSleep and posts showShareButtonTimerCount to the handler, so the text is updated
 * on the handler's thread. The loop ends when the status is zero or below or when
 * stopTimerThreadTwitterShare is set.
 */
package com.bradenor.games.common.activity;

import android.os.Handler;

class TwitterShareTimerTask implements Runnable {
	final FreeStuff freeStuff;
	final Handler handler;
	final String text;
	
	TwitterShareTimerTask(FreeStuff freeStuff, Handler handler, String text) {
		this.freeStuff = freeStuff;
		this.handler = handler;
		this.text = text;
	}
     
	public void run() {
		while (freeStuff.twitterShareTimerStatus > 0 && !freeStuff.stopTimerThreadTwitterShare) {

			freeStuff.twitterShareTimerStatus = freeStuff.doTwitterShareSleep();
			
			handler.post(new Runnable() {
				public void run() {
					freeStuff.showShareButtonTimerCount(text);
				}
			});
			
		}
	}
}
