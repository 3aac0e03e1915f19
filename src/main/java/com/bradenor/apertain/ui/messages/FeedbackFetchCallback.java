/*
 * FeedbackFetchHandler calls this when it receives a message whose what is 0.
 */
package com.bradenor.apertain.ui.messages;

public interface FeedbackFetchCallback {
	public void processResponse();
}
