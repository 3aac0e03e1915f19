/*
 * Handler that forwards a message whose what is 0 to its UploadReportCallback with the request
 * type fixed at construction, and ignores every other message.
 */
package com.bradenor.apertain.fcm;

import android.os.Handler;
import android.os.Message;

public class UploadReportHandler extends Handler {
	private UploadReportCallback callback = null;
	private int requestType = -1;
	
	public UploadReportHandler(UploadReportCallback callback, int requestType)
	{
		this.callback = callback;
		this.requestType = requestType;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what == 0){
			callback.processUploadReportResponse(this.requestType);
	    }
	}

}
