/*
 * Android Handler that forwards messages with what equal to 0 to a VerifyReceiptCallback, on the
 * thread of the handler's looper.
 */
package com.bradenor.games.purchase.amazon;

import android.os.Handler;
import android.os.Message;

public class VerifyReceiptHandler extends Handler {

	private VerifyReceiptCallback callback = null;
	
	public VerifyReceiptHandler(VerifyReceiptCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		// Messages with any other what code are ignored.
		if(msg.what == 0)
		{
			callback.verifyReceiptResponse();
		}
	}
}
