/*
 * Forwards a message whose what is 0 to the callback's processResponse and ignores any other
 * message.
 */
package com.bradenor.apertain.leaderboard;

import android.os.Handler;
import android.os.Message;

public class LBFetchHandler extends Handler {
	
	private LBFetchCallback callback = null;
	
	public LBFetchHandler(LBFetchCallback cb) {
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
