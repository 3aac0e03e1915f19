/*
 * Forwards a received message to a RegistrationCallback with the request type fixed at
 * construction. Only messages whose what is 0 are passed on; others are dropped.
 */
package com.bradenor.apertain.device;

import android.os.Handler;
import android.os.Message;

public class RegistrationHandler extends Handler {
	
	private RegistrationCallback	callback	= null;
	private int						requestType	= -1;
	
	public RegistrationHandler(RegistrationCallback argCallback, int argRequestType) {
		callback	= argCallback;
		requestType	= argRequestType;
	}

	@Override
	public void handleMessage(Message argMessage)
	{
		int responseCode = argMessage.what;
		if(responseCode == 0)
			callback.processResponse(requestType);
	}

}
