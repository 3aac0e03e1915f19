/*
 * Callback that UploadReportHandler calls, passing the request type it was built with.
 */
package com.bradenor.apertain.fcm;

public interface UploadReportCallback
{
	public void processUploadReportResponse(int requestType); 
}
