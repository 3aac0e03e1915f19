package com.bradenor.apertain.ui.messages;

/**
 * Receives the results of feedback requests (ApertainMessageUtil, FeedbackUploader) so a screen
 * can show them.
 */
public interface FeedbackUIUpdater {

	public void setUILoading(boolean uiLoading);

	/**
	 * A response was fetched for the feedback feedbackID. isLast marks the last response of a batch.
	 */
	public void updateFeedbackResponseUI(int viewedStatus, long viewedTime, String response,
			int feedbackID, long responseUpdatedTime, String responseAuthor, boolean isLast);

	/**
	 * The feedback feedbackID reached the server at deliveredTime.
	 */
	public void updateFeedbackDeliveredUI(int feedbackID, long deliveredTime);
}
