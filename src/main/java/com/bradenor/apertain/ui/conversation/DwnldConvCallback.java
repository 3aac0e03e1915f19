/*
 * Callback through which a finished download reports its next page offset.
 */
package com.bradenor.apertain.ui.conversation;

import android.app.Activity;

public interface DwnldConvCallback {
	/**
	 * Receives the activity, the next offset and the task's original ticket and group IDs.
	 */
	public void getNextOffsetToDownloadConversation(Activity activity,int offset,long ticketId,int conversationGroupID);
}
