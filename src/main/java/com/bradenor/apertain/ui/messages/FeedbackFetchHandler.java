/*
 * Passes messages posted to this Handler on to its callback, calling processResponse only for what
 * 0 and ignoring all other messages.
 */
package com.bradenor.apertain.ui.messages;

import android.os.Handler;
import android.os.Message;

public class FeedbackFetchHandler extends Handler {
	
	private FeedbackFetchCallback callback = null;
	
	public FeedbackFetchHandler(FeedbackFetchCallback cb) {
		super();
		callback = cb;
		}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 0 ) {
			callback.processResponse();
			}
		}

	}
