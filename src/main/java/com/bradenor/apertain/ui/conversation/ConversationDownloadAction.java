/*
 * Downloads conversation data one offset at a time and serves as the callback for
 * DownloadConversationAsync, whose next-offset method starts another download while the given
 * offset is positive.
 */
package com.bradenor.apertain.ui.conversation;

import android.app.Activity;

public class ConversationDownloadAction implements DwnldConvCallback
{

    private String TAG = "ConversationDownload";

    public void downloadUnavailableConversation(Activity activity,int offset, long ticketId, int conversationGroupID) {

        // Passes this object as the callback so the next offset is handled by
        // getNextOffsetToDownloadConversation.
        DownloadConversationAsync downloadConvAsync = new DownloadConversationAsync(activity,offset, ticketId, conversationGroupID,this);
        downloadConvAsync.execute(new Void[]{});
    }

    @Override
    public void getNextOffsetToDownloadConversation(Activity activity, int offset, long ticketId, int conversationGroupID) {
        // A non-positive offset ends the chain; any other offset fetches that page.
        if(offset > 0)
            downloadUnavailableConversation(activity,offset, ticketId, conversationGroupID);
    }
}
