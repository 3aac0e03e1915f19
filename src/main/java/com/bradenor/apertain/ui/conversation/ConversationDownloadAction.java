package com.bradenor.apertain.ui.conversation;

import android.app.Activity;

/**
 * Starts conversation downloads and continues them page by page through the callback.
 */
public class ConversationDownloadAction implements DwnldConvCallback
{

    private String TAG = "ConversationDownload";

    public void downloadUnavailableConversation(Activity activity,int typeID, long lastupdated, int limit) {

        DownloadConversationAsync downloadConvAsync = new DownloadConversationAsync(activity,typeID, lastupdated, limit,this);
        downloadConvAsync.execute(new Void[]{});
    }

    @Override
    public void getNextOffsetToDownloadConversation(Activity activity, int conversationType, long offset, int limit) {
        // A non-positive type ends the chain. Any other type fetches the next page from offset.
        if(conversationType > 0)
            downloadUnavailableConversation(activity,conversationType, offset, limit);
    }
}
