package com.bradenor.apertain.analytics;

import android.os.Handler;
import android.os.Message;

/**
 * Handler to process the response after uploading the 
 *  sessions information to apertain servers.
 * The JSONFetcher calls this callback after receiving the response.
 */
public class UploaderHandler extends Handler
{
	private UploaderCallback callback = null ;
	
	/**
	 * @param newCallback the callback notified when the response arrives
	 */
	public UploaderHandler ( UploaderCallback newCallback )
	{
		// The callback must be non-null, since handleMessage calls it without a check.
		callback = newCallback ;
		return ;
	}
	
	@Override
	public void handleMessage ( Message msg )
	{
		// Only message code 0 triggers the callback; other codes are ignored.
		if ( msg.what == 0 )
		{
			callback.uploaderResponse() ;
		}
		return ;
	}

}
