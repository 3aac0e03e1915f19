/*
 * Sends one conversation message to the server on a background thread and, when the server accepts
 * it, records the returned ids locally. doInBackground copies the fields of the ConversationInfo,
 * builds a JSON body, encrypts it with Blowfish and posts it with device and app identifiers read
 * from ApertainDB. A reply with errorCode 0 leads to updating the local database and copying the
 * server ids into the ConversationInfo. When mediaChecksumStatus is also 0, it stores media rows
 * and uploads the file named by its checksum. onPostExecute then reports a failure or a finished
 * upload with a Toast. Group, conversation and ticket ids live in static fields, so the static
 * getters return whatever any instance wrote last.
 */
package com.bradenor.apertain.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.BlowfishEncryption;
import com.bradenor.apertain.util.json.JSONUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The String parameters given to execute are not read; all input comes from the constructor
 * arguments.
 */
public class SendConversationAsync extends AsyncTask<String, Void, Void>{
	private static final String TAG = "SendConversationAsync";
	/**
	 * Shared by every instance: doInBackground overwrites these from the ConversationInfo and
	 * again from the server reply.
	 */
	private static int convGroupId;
	private static int conversationId;
	private static long ticketId;
	/**
	 * Stays -1 when no reply arrives or it cannot be read; only a server errorCode of 0 lets
	 * doInBackground pass the early return and suppresses the failure Toast.
	 */
	int errorCode = -1;
	String errorMessage = "";
	private ConversationInfo conversationInfo = null;
	private boolean isNewTicket = false;
	private Context context = null;
	/**
	 * Sent unchanged as the aptRequestStatus form field of the conversation post.
	 */
	private int aptRequestStatus = ApertainUtil.APT_REQUEST_STATUS;
	private String secretKeyForEncrypt = "YOUR_ENCRYPTION_KEY";
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	String spareText = "";
	long spareTime = 0;
	/**
	 * Filled from mediaChecksumStatus in an accepted reply; only the value 0 starts the media
	 * branch, and the -1 default never does.
	 */
	private int mediaCheckSum = -1;

	/**
	 * Supplied by the media constructor, but the media branch replaces it with the checksum-named
	 * file under apertain_images/sent before uploading.
	 */
	File mediaFile = null;
	String imageFileExtension = "";
	private String selectedImagePath = "";
	private String currentUserName = "";
	private Activity activity = null;
	boolean attachMediaFile = false;
	String imageFileCheckSum = "";	
	long imageFileSize = 0;
	int appId = 0;
	int appEntryId = 0;
	String spareLabel = "";
	int userId = 0;
	int conversationType = 0;
	boolean mediaUploaded = false;
	String serverFilePath = "";
	private CustomConversationAdapter customConversationAdapter = null;
	private ListView conversationsListView = null;
	/**
	 * Used for plain messages: isNewTicket decides generateTicketStatus, and the media fields keep
	 * their empty or zero defaults.
	 */
	public SendConversationAsync(Context context, ConversationInfo conversationInfo, boolean isNewTicket) {
		this.context = context;
		this.conversationInfo = conversationInfo;
		this.isNewTicket = isNewTicket;	
	}
	/**
	 * Static, so callers get the value from the latest doInBackground of any instance, or 0 before
	 * any run.
	 */
	public static int getConvGroupId() {
		return convGroupId;
	}

	public static int getConversationId() {
		return conversationId;
	}

	public static long getTicketId() {
		return ticketId;
	}
	@Override
	protected Void doInBackground(String... params) {
		long conversationSentTime = 0;
		int senderType = 0;
		String conversationMessage = "";
		int accessType = 0;
		int conversationStatus = 0;
		String createdTime = "";
		String senderName = "Anonymous";
		int mediaTicketStatus = -1;
		
		Log.d(TAG, "Entered into Send Conversation Async");
		
		// Get the Conversation value from the conversation Info object
		try {
						
			// Each assignment to a static field here is visible through the static getters before
			// the server has replied.
			convGroupId = conversationInfo.getConvGroupId();

			conversationId = conversationInfo.getConversationID();

			conversationMessage = conversationInfo.getConversationMessage();
			
			ticketId = conversationInfo.getAppTicketId();
			
			senderName = conversationInfo.getSenderName();
			conversationType = conversationInfo.getConversationType();
			senderType = conversationInfo.getSenderType();
			accessType = conversationInfo.getAccessType();
			conversationStatus = conversationInfo.getConversationStatus();
			createdTime = conversationInfo.getCreatedTime();
			mediaTicketStatus = conversationInfo.getMediaTicketStatus();
			userId =conversationInfo.getUserID();
			
			
			Log.d(TAG, " attachMediaFileCheckValue "+attachMediaFile);
			Log.d(TAG, " imageFileExtentionValue "+imageFileExtension);
			Log.d(TAG, " imageFileExtentionValue "+imageFileCheckSum);
			Log.d(TAG, " imageFileSizeToUpload "+imageFileSize);
			Log.d(TAG, " conversation  group in follow up"+convGroupId);

		} catch (Exception e) {
			// If a getter throws, the values not yet read keep the defaults declared above
			// (senderName stays "Anonymous") and the message is still posted.
			Log.e(TAG, "Exception while getting values from object :: " + e.getMessage(), e);
		}
		
			// Creating JSON object to store the object properties as key-value pair
			JSONObject addConversationJsonObject = new JSONObject();
			try {
				// The sent time is the device clock in milliseconds when the body is built,
				// separate from the conversation's createdTime.
				conversationSentTime = System.currentTimeMillis();
				// Add all the conversation details to form as a Json Object
				addConversationJsonObject.put("conversationGroupID", convGroupId);
				addConversationJsonObject.put("ticketID", ticketId);
				addConversationJsonObject.put("conversationID", conversationId);
				addConversationJsonObject.put("conversationMessage", conversationMessage);
				addConversationJsonObject.put("senderName", senderName);
				addConversationJsonObject.put("conversationType", conversationType);
				addConversationJsonObject.put("senderType", senderType);
				addConversationJsonObject.put("accessType", accessType);
				addConversationJsonObject.put("conversationSentTime", conversationSentTime);
				addConversationJsonObject.put("conversationStatus", conversationStatus);
				addConversationJsonObject.put("conversationCreatedTime", createdTime);
				addConversationJsonObject.put("mediaTicketStatus", mediaTicketStatus);

			} catch (Exception e) {
				Log.e(TAG, "Exception while Creating JSON Object :: " + e.getMessage(), e);
			}
			
			// Make the generateTicket value as "0" for follow up messages else "1" for first message
			int generateTicketStatus = (isNewTicket) ? 1 : 0;
			
			// The database is opened only long enough to read the two identifiers and is closed
			// before the network call.
			ApertainDB db = new ApertainDB(context);
			
			// Get the values from the Database
			String appUniqueID = db.getValueFromDB("appUniqueID");
			String deviceUniqueIdID = db.getValueFromDB("deviceUniqueID");
			db.close();
			int appVersionCode = ApertainUtil.GetAppVersionCode(context);

			// Read from a static field on ApertainFactory at the moment of sending.
			String userAppSignature = ApertainFactory.userAppSignature;
			
			// Get the String version of JSON Object
			String userAddConversationInAJson = addConversationJsonObject.toString();
			
			// Encrypt the user Application related informations to send to server 
			BlowfishEncryption encryption = new BlowfishEncryption();

			// Only the conversation JSON is encrypted; the identifiers, version code, signature
			// and status flags below go as plain form fields beside it.
			String encryptedString = encryption.encrypt(userAddConversationInAJson, secretKeyForEncrypt);

			// Post this data to WebService to get the JSONObject
			String url = ApertainUtil.ADD_CONVERSION_URL;

			Map<String, String> postValues = new HashMap<String, String>();
			// Adding all values to Params.
			postValues.put("appUniqueID", appUniqueID);
			postValues.put("deviceUniqueID", deviceUniqueIdID);
			postValues.put("appVersionCode", Integer.toString(appVersionCode));
			postValues.put("addConversationData", encryptedString);
			postValues.put("generateTicketStatus", Integer.toString(generateTicketStatus));
			postValues.put("userAppSignature", userAppSignature);
			postValues.put("aptRequestStatus", Integer.toString(aptRequestStatus));
			
			JSONObject jsonObject = null;
			// Post the conversation and get the server response
			try {
				// A thrown exception leaves jsonObject null, which skips the response handling and
				// keeps errorCode at -1.
				jsonObject = JSONUtil.getJSONFromURL(url, postValues);
			} catch (Exception e) {
				Log.e(TAG, "Exception while Sending Conversation Message :: " + e.getMessage(), e);
			}
			if (jsonObject != null) {
				// Read the server response
				try {
					// errorCode is stored before the other keys are read. If a later getInt
					// throws, errorCode can already be 0, and the method continues with whatever
					// ids were assigned before the exception.
					errorCode = jsonObject.getInt("errorCode");
					Log.d(TAG, "EWRROR CODE 5465" + errorCode);

					errorMessage = jsonObject.getString("errorMessage");
					
					if (errorCode == 0) {
						// Get conversation group id, conversation id and ticket id from the response
						convGroupId = jsonObject.getInt("conversationGroupID");
						conversationId = jsonObject.getInt("conversationID");
						ticketId = jsonObject.getLong("ticketID");						
						mediaCheckSum = jsonObject.getInt("mediaChecksumStatus");
						
						appId = jsonObject.getInt("appID");
						appEntryId = jsonObject.getInt("appEntryID");
						
						Log.d(TAG, "Conversation Type :: " + conversationType);
						Log.d(TAG, "The ticket ID received from json :: "	+ ticketId);
						Log.d(TAG, "The CON ID received from json :: "+ convGroupId);
						
						// Perform all database updation operations here
						long created_time_Long=0;
						// createdTime is a string; "1500" parses to 1500, while an empty or
						// non-numeric value falls back to 0 for the read-info update.
						try{
							created_time_Long=Long.parseLong(createdTime);
						}
						catch(Exception e){
							Log.e(TAG, "Exception while converting string of created time to Long");
							created_time_Long=0;
						}
						
						ApertainDB ticketDb = new ApertainDB(context);
						
						ticketDb.updateConversationDetails(ticketId,conversationId,createdTime,convGroupId);
						
						ticketDb.updateTicketConversationReadInfo(convGroupId, appId, appEntryId, ticketId, 
								0, conversationId, created_time_Long, 0L, 2,
								0, 0L);
						ticketDb.insertMediaPathInfo(imageFileCheckSum, serverFilePath, imageFileSize);
						ticketDb.close();
						
						Log.d(TAG, "The ticket ID received AFTER json :: "	+ ticketId);
						Log.d(TAG, "The CON ID received AFTERT json :: "+ convGroupId);
						
					}
				} catch (JSONException e) {
					Log.e(TAG, "Exception while getting errorCode from jsonObject :: " + e.getMessage(), e);
				}
			}
			
				
			// On any failure the ConversationInfo keeps its original ids, no media work runs, and
			// onPostExecute shows the error.
			if (errorCode != 0) {
				return null;
			}
			// Writes the server-assigned ids into the same ConversationInfo object the caller
			// passed to the constructor.
			conversationInfo.setConvGroupId(convGroupId);
			conversationInfo.setAppTicketId(ticketId);
			
			conversationInfo.setAppId(appId);
			conversationInfo.setAppEntryId(appEntryId);			
			conversationInfo.setConversationID(conversationId);
			conversationInfo.setImageFileCheckSum(imageFileCheckSum);
			
			// The content type is built from the extension, so "png" gives "image/png".
			String imageFileExtnTemp = "image/"+ imageFileExtension;
			conversationInfo.setMediaContentType(imageFileExtnTemp);			
			conversationInfo.setClickEnabled(true);
			conversationInfo.setSenderType(1);
				
			// The media branch runs only when the server reports a media checksum status of 0 in
			// an accepted reply.
			if(mediaCheckSum == 0){
				Log.d(TAG,"ENTERED INTO THE MEDIACHECKSUm");
				Log.d(TAG,"file value"+mediaFile);
				
				// Prepare the media details and the local file for the upload
				try{
					Log.d(TAG, " attachMediaFileCheckValue "+attachMediaFile);
					Log.d(TAG, " imageFileExtentionValue "+imageFileExtension);
					Log.d(TAG, " imageFileExtentionValue "+imageFileCheckSum);
					Log.d(TAG, " imageFileSizeToUpload "+imageFileSize);
					
					String mediaTypeExtensionTemp = imageFileExtension;
					
					conversationInfo.setMediaTypeExtension(mediaTypeExtensionTemp);
					
					conversationInfo.setImageFileCheckSum(imageFileCheckSum);
					
					conversationInfo.setMediaSize(imageFileSize);
						
					conversationInfo.setClickEnabled(true);
					conversationInfo.setSenderType(1);
					
					// Setting the media ticket status to 1 here makes the getMediaTicketStatus
					// check further down add the media keys.
					conversationInfo.setMediaTicketStatus(1);
					// Set the conversation content type for the image file uploading
					conversationInfo.setConversationContentType(0);
					conversationInfo.setMediaTicketStatus(1);
					
					Log.d(TAG, " conversation  group in follow up"+convGroupId);
						
					// The local file sits on external storage as
					// apertain_images/sent/<checksum>.jpg, so the checksum serves as the file
					// name.
					final String externalStoragePath =  Environment.getExternalStorageDirectory().toString();
					Log.d(TAG, " ticket id in follow up"+ticketId);
					
					// ImagePreviewActivity keeps the photo as a JPEG copy, whatever it was picked as.
					mediaFile = new File(externalStoragePath+"/apertain_images/sent/"+imageFileCheckSum+".jpg");
					
					// This local path is what insertMediaPathInfo records below, paired with the
					// checksum and size.
					serverFilePath = mediaFile.toString();

					Log.d(TAG, "selected file to send server path "+mediaFile.toString());

				}catch(Exception e){
					// If this block throws before mediaFile is reassigned, the upload uses the
					// File given to the constructor, or null with the plain-message constructor.
					Log.e(TAG, "Exception while getting values from object :: " + e.getMessage(), e);
				}
				
				// Creating JSON object to store the object properties as key-value pair
				JSONObject uploadMediaConversationJSONObject  = new JSONObject();
				try {
					// Add all the conversation details to form as a Json Object
					uploadMediaConversationJSONObject.put("conversationGroupID", convGroupId);
					Log.d(TAG, "CONVERSATION GROUOP ID :"+convGroupId);
					uploadMediaConversationJSONObject.put("appID", appId);
					uploadMediaConversationJSONObject.put("userID", userId);
					uploadMediaConversationJSONObject.put("ticketID", ticketId);
					
					Log.d(TAG, "LOCLATICKET GROUOP ID:"+ticketId);
					uploadMediaConversationJSONObject.put("conversationID", conversationId);
					uploadMediaConversationJSONObject.put("appEntryID", appEntryId);		
										
					Log.d(TAG, "conversation Type while send conversationInfo "+conversationType);
					
					String imageFileCheckSumValue = "";
					long mediaSize =0;					
					String mediaTypeExtensionTemp = "";
					
					conversationInfo.getLocalFileName();	
					
					
					if(conversationInfo.getMediaTicketStatus() == 1){		
						
						imageFileCheckSumValue = conversationInfo.getImageFileCheckSum();
						mediaSize = conversationInfo.getMediaSize();
						mediaTypeExtensionTemp = conversationInfo.getMediaTypeExtension();
						conversationInfo.getConversationImage();
						uploadMediaConversationJSONObject.put("mediaTypeExtension", mediaTypeExtensionTemp);
						uploadMediaConversationJSONObject.put("mediaFileHash", imageFileCheckSumValue);
						uploadMediaConversationJSONObject.put("mediaFileSize ", mediaSize);
						uploadMediaConversationJSONObject.put("mediaTicketStaus ", 1);						
						uploadMediaConversationJSONObject.put("conversationType ", 0);
						
						Log.d(TAG, " checkesum value from  conversation Info "+conversationInfo.getImageFileCheckSum());
						Log.d(TAG, " size value from  conversation Info "+conversationInfo.getMediaSize());
						Log.d(TAG, " mediasize value from  conversation Info "+conversationInfo.getMediaTypeExtension());
						
						
					}
					
					// Store the conversation and media details in the local database
					Log.d(TAG, " imagefile to insert into database"+imageFileCheckSum);					
					
					// The conversation row, the media info row keyed by checksum and the path row
					// are inserted through one connection, which is closed afterwards.
					ApertainDB conversationDb = new ApertainDB(context);

					// Add the conversationId and GroupId to the Conversation Table 
					conversationDb.insertConversationDetails(convGroupId, ticketId,
							conversationId, conversationType, 0, senderType,
							conversationMessage, senderName,
							0L, conversationStatus,
							0L, 1);
					// insert into conversation media info Table
					
					conversationDb.insertConversationMediaInfo(convGroupId, ticketId, conversationId,
							0, "",
							0L, 0,
							"",
							0L, 1, 0,
							imageFileCheckSum);
					
					conversationDb.insertMediaPathInfo(imageFileCheckSum, serverFilePath, imageFileSize);
					
					conversationDb.close();
					
					Log.e(TAG, "Conversation Type :: " + conversationType);
					
				} catch (Exception e) {
					// An exception here skips the remaining inserts, but the upload below is still
					// attempted.
					Log.e(TAG, "Exception while Creating JSON Object :: " + e.getMessage(), e);
				}
							
				String uploadUrl = ApertainUtil.UPLOAD_MEDIA_CONVERSATION_URL;
				HashMap<String, String> postValue = new HashMap<String, String>();
				try {
					Log.d(TAG, " file to upload in the server"+mediaFile);
					// The upload receives the file and the ConversationInfo itself; postValue is
					// passed empty.
					JSONObject uploadReply = JSONUtil.getJSONForChatConversationURL(context, uploadUrl, postValue, mediaFile,conversationInfo);				
					Log.d(TAG, "CONVERSATION_GROUP_ID "+ convGroupId);
					// Counts as uploaded only when a reply arrives and its errorCode is 0; a reply
					// without errorCode reads as -1 and does not count.
					mediaUploaded = uploadReply != null && uploadReply.optInt("errorCode", -1) == 0;
					} catch (Exception e) {
					Log.e(TAG, "Exception while Sending Conversation Message :: " + e.getMessage(), e);
				}
			}
			return null;
		}
	
	/**
	 * Used when a media file is attached; isNewTicket is not set here, so it stays false and the
	 * post sends generateTicketStatus 0.
	 */
	public SendConversationAsync(Context context, ConversationInfo conversationInfo2, File mediaFile,
			boolean attachMediaFile, String imageFileExtension,String imageFileCheckSum,long imageFileSize) {
		this.mediaFile = mediaFile;
		this.context = context;
		this.attachMediaFile = attachMediaFile;
		this.imageFileExtension = imageFileExtension;
		this.imageFileCheckSum = imageFileCheckSum;
		this.imageFileSize = imageFileSize;
		this.conversationInfo = conversationInfo2;
	}
	/**
	 * Runs on the UI thread after doInBackground. A nonzero errorCode returns before the upload,
	 * so mediaUploaded stays false and at most one Toast appears.
	 */
	@Override
	protected void onPostExecute(Void result) {		
		if (errorCode != 0) {
			// The server's message is preferred; the fixed text covers an empty message and the
			// case where no reply was parsed.
			Toast.makeText(context, errorMessage.isEmpty() ? "Message could not be sent" : errorMessage, Toast.LENGTH_SHORT).show();
		}
		if(mediaUploaded){
			Toast.makeText(context, "File Uploaded successfully", Toast.LENGTH_SHORT).show();
			
		}
		
		Log.d(TAG, "Control comes here postExecute");
	}
}
