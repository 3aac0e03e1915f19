package com.bradenor.apertain.ui.messages;

/**
 * A feedback chat screen that can load more of its messages (used by MessageOnScrollListener and
 * DiscussArrayAdapter).
 */
public interface FetchUIProcessor {

	public boolean isUILoading();

	public void setUILoading(boolean uiLoading);

	public void refreshResponses();

	public void refreshPreviousFeedbacks();

	public void uploadFeedbacksIfAny();
}
