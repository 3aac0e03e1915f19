package com.bradenor.apertain.ui.messages;

public interface FeedbackUploaderInterface {
	/**
	 * The server has accepted the feedback feedbackID.
	 */
	public void updateFeedbackUploadedStatus(int feedbackID);
}
