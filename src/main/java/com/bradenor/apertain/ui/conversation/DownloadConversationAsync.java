/*
 * Downloads one page of conversation messages for a ticket on a background thread, stores them in
 * the local database, and then reports the next page offset. doInBackground reads the stored
 * ticket info from ApertainDB and posts device identifiers and paging values as form data. It
 * decrypts the returned list with BlowfishEncryption and writes each message, its read info and
 * any media record. For media entries it first opens a connection to a built media URL to read the
 * Content-Length. onPostExecute passes nextOffset to the DwnldConvCallback on the UI thread, so
 * the caller can request the next page.
 */
package com.bradenor.apertain.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.BlowfishEncryption;
import com.bradenor.apertain.util.json.JSONUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadConversationAsync extends AsyncTask<Void, Void, Void>{
	private static final String TAG = "DownloadConvAsync";
	/**
	 * errorCode and errorMessage keep the server's reply; nextOffset stays 0 unless a successfully
	 * decrypted response supplies it.
	 */
	private int errorCode = 0, offset = 0, nextOffset = 0, conversationGroupID=-1;
	private String errorMessage = "";
	private Context context = null;
	private long ticketID = -1;
	private DwnldConvCallback convCallback = null;
	private Activity activity = null;
	/**
	 * Page size, sent as the "limit" form field.
	 */
	private int limit = 10;
	/**
	 * Key passed to decrypt the conversation list; listOfConversation keeps the encrypted string
	 * as received.
	 */
	private String secretKeyForEncrypt = "YOUR_SECRET_KEY", listOfConversation = "";

	/**
	 * context is the activity itself, so database and util calls depend on it; the same activity
	 * is handed back to the callback in onPostExecute.
	 */
	public DownloadConversationAsync(Activity activity,int offset,long ticketID,int conversationGroupID,DwnldConvCallback cb){
		this.activity = activity;
		this.context = activity;
		this.offset = offset;
		this.ticketID = ticketID;
		this.conversationGroupID=conversationGroupID;
		this.convCallback = cb;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String appUniqueID = ApertainUtil.getAppUniqueID(this.context);
		String userAppSignature = ApertainUtil.getUserAppSignature(this.context);
		String deviceUniqueID = ApertainUtil.getDeviceUniqueIDFromDeviceInfo(this.context);
		try {
			ApertainDB db = new ApertainDB(this.context);
			Log.d(TAG,"ConversationGROUPID_BEFORE"+conversationGroupID);
			// The stored info supplies updatedTime for the request and the upload status values
			// reused for media rows below.
			ConversationInfo convInfo =db.getDeviceAppTicketConvInfo(ticketID,conversationGroupID);
			Log.d(TAG,"ConversationGROUPID_AFTER"+conversationGroupID);
			db.close();
			long updatedTime = convInfo.getUpdatedTime();

			String uri = ApertainUtil.LIST_CONVERSATION_URL;
			Map<String,String> formData = new HashMap<String, String>();
			formData.put("appUniqueID", appUniqueID);
			formData.put("userAppSignature", userAppSignature);
			formData.put("deviceUniqueID", deviceUniqueID);
			formData.put("limit", Integer.toString(limit));
			formData.put("offset", Integer.toString(offset));
			formData.put("latestUpdatedTime",Long.toString(updatedTime));
			formData.put("ticketID",Long.toString(ticketID));
			formData.put("conversationGroupID",Integer.toString(conversationGroupID));
			JSONObject json = JSONUtil.getJSONFromURL(uri, formData);
			// A null response skips all processing, so the callback still receives nextOffset 0.
			if(json != null){
				this.errorCode = json.getInt("errorCode");
				this.errorMessage = json.getString("errorMessage");
				Log.d(TAG, "ERRORCODE"+this.errorCode);
				// Only errorCode 0 is processed; any other code is only logged and kept in the
				// fields.
				if(errorCode == 0){
					BlowfishEncryption bfs = new BlowfishEncryption();
					listOfConversation = json.getString("listConversationResponseData");
					Log.d(TAG,"LIST OF CONVERSATIONS ATADGD"+listOfConversation);
					// The decrypted text must be a JSON object with nextOffset and
					// listOfConversations, otherwise the outer catch logs the error and nothing is
					// stored.
					String decryptedConvList = bfs.decrypt(listOfConversation, secretKeyForEncrypt);
					JSONObject supportDataObj = new JSONObject(decryptedConvList);
					nextOffset = supportDataObj.getInt("nextOffset");
					JSONArray convArray = supportDataObj.getJSONArray("listOfConversations");
					Log.d(TAG,"JSON ARRAY"+convArray);
					if(convArray != null){
						long contentLength = 0;
						for(int i = 0; i < convArray.length(); i++){
							// The per-item try means a JSONException in one entry is logged and
							// the loop moves on, keeping rows already inserted.
							try {
								JSONObject conJSONObj = convArray.getJSONObject(i);
								// These locals shadow the fields of the same names, so the
								// callback still gets the constructor's ticketID and
								// conversationGroupID.
								int conversationGroupID = conJSONObj.getInt("conversationGroupID");
								long ticketID = conJSONObj.getLong("ticketID");
								int conversationID = conJSONObj.getInt("conversationID");
								int senderType = conJSONObj.getInt("senderType");
								// receiverType is the opposite side: senderType 0 gives 1, any
								// other value gives 0.
								int receiverType = (senderType == 0) ? 1 : 0;
								String message = conJSONObj.getString("conversationMessage");
								String senderName = conJSONObj.getString("senderName");
								int convStatus = conJSONObj.getInt("conversationStatus");
								// One local timestamp is shared by this item's conversation,
								// read-info and media rows.
								long insertedTime = System.currentTimeMillis();
								long creationUTCTime = conJSONObj.getLong("conversationCreatedTime");
								int mediaTicketStatus = conJSONObj.getInt("mediaTicketStatus");

								long sentUTCTime = conJSONObj.getLong("conversationSentTime");
								long receivedUTCTime = conJSONObj.getLong("conversationReadTime");
								int status = conJSONObj.getInt("conversationReadStatus");
								int readerStatus = conJSONObj.getInt("conversationReaderStatus");
								int appID = conJSONObj.getInt("appID");
								int appEntryID = conJSONObj.getInt("appEntryID");
								int ticketStatus = conJSONObj.getInt("ticketStatus");
								int conversationType=conJSONObj.getInt("conversationType");

								// A fresh database handle is opened for each item and closed after
								// its two inserts.
								ApertainDB convDB = new ApertainDB(this.context);
								convDB.insertConversationDetails(conversationGroupID, ticketID, conversationID,
										conversationType,receiverType,
										senderType, message, senderName,creationUTCTime, 
										convStatus, insertedTime, mediaTicketStatus);
								int mediaUploadByStatus=0,uploadStatus=0;
								String mediaFileName="";
								convDB.insertConversationReadInfo(conversationGroupID, appID, appEntryID, ticketID,
										ticketStatus, conversationID, sentUTCTime, receivedUTCTime, 
										status, readerStatus, insertedTime);
								convDB.close();	

								Log.d(TAG,"CHECK MEDIA TICKET STATUS"+mediaTicketStatus);
								// Only mediaTicketStatus 1 reads media fields; the JSON mediaUrl
								// is replaced by one built from hash, size and type, e.g. hash
								// abc, size 2048, type 3 gives
								// "?checkSum=abc&fileContentLength=2048&fileType=3".
								if(mediaTicketStatus == 1){
									Log.d(TAG,"ENTERED IN TO");
									int mediaTypeID = conJSONObj.getInt("mediaTypeID");
									String mediaUrl = conJSONObj.getString("mediaUrl");
									String mediaFileHash = conJSONObj.getString("mediaFileHash");
									int mediaFileSize = conJSONObj.getInt("mediaFileSize");
									mediaUploadByStatus = convInfo.getMediaUploadByStatus();
									uploadStatus = convInfo.getUploadStatus();
									mediaFileName = mediaFileHash;
									String checkSum = "checkSum="+mediaFileHash+"&";
									String fileContentLength = "fileContentLength="+mediaFileSize+"&";
									String fileType = "fileType="+mediaTypeID;

									Log.d(TAG,"MEDIAUPLOADBYSTATUS"+mediaUploadByStatus);
									Log.d(TAG,"UPLOADBYSTATUS"+uploadStatus);
									Log.d(TAG,"MEDIAFILE"+mediaFileName);
									Log.d(TAG," concatenated url string  to check"+mediaUrl);
									mediaUrl=ApertainUtil.VIEW_CONVERSATION_MEDIA_URL+"?"+checkSum+fileContentLength+fileType;
									// The thumbnail URL is only logged, never stored.
									String thumnailUrl=ApertainUtil.VIEW_CONVERSATION_MEDIA_URL+"?"+checkSum+fileContentLength+fileType+"&thumb=1";
									Log.d(TAG," thumnailUrl for images "+thumnailUrl);
									
									Log.d(TAG," concatenated url string "+mediaUrl);

									if(mediaUrl != null && mediaUrl.length() > 0){
										HttpURLConnection con = null; 
										try {
											con = (HttpURLConnection)new URL(mediaUrl).openConnection();
											// Redirects are not followed, so the length comes from
											// the first response's header.
											con.setInstanceFollowRedirects(false);
										} catch (MalformedURLException mue) {
											Log.e(TAG, "Malformed url exception :: " + mue.getMessage(), mue);
										} catch (IOException ie) {
											Log.e(TAG, "IO Exception :: " + ie.getMessage(), ie);
										}
										// contentLength restarts at 0 for each media item and
										// stays 0 when the header is missing or not a number.
										contentLength = 0;
										try{
											String contentLengthStr = con.getHeaderField("Content-Length");
											if(contentLengthStr.length() > 0){
												contentLength = Long.parseLong(contentLengthStr);
											}
										}catch(Exception pe){
											Log.e(TAG, "Exception while parsing long to string : " + pe.getMessage(), pe);
										}finally{
											// Disconnecting in finally releases the connection
											// whether or not parsing succeeded.
											if(con != null){
												con.disconnect();
											}
										}
										int mediaTypeInt = conJSONObj.getInt("mediaType");
										String mediaTypeExtension = conJSONObj.getString("mediaTypeExtension");
										ApertainDB mediaDB = new ApertainDB(this.context);
										// The media row stores the built URL, the measured length
										// and the file hash as its file name.
										mediaDB.insertConversationMediaInfo(conversationGroupID, ticketID, conversationID, mediaTypeID, 
												mediaUrl, insertedTime, mediaTypeInt, 
												mediaTypeExtension, contentLength, mediaUploadByStatus, uploadStatus, mediaFileName);
									
										mediaDB.close();
									}
								} 
							} catch (JSONException je) {
								Log.e(TAG, "Exception while Getting Json Object from Json Array");
							} 
						}
					}
				}
			}
		} catch (Exception e) {
			// Any other exception stops the remaining items, but rows already written stay in the
			// database.
			Log.e(TAG, "Exception while downloading conversations : " + e.getMessage(), e);
		}
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after doInBackground; on failure the callback receives nextOffset
		// 0.
		if(this.activity != null){
			this.convCallback.getNextOffsetToDownloadConversation(this.activity, this.nextOffset, this.ticketID, this.conversationGroupID);
			Log.d(TAG, "Activity is not null after Downloading conversation for ticket Id : " + this.ticketID);
		}
	}
}
