package com.bradenor.apertain.analytics;

/**
 * Callback for the UploaderHandler and SessionUploader
 */
public interface UploaderCallback 
{
	/**
	 * Called by UploaderHandler when a message with what == 0 arrives.
	 */
	public void uploaderResponse () ;
}
