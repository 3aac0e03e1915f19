/*
 * Gathers three kinds of push report from ApertainDB, wraps each in a JSON object and
 * Blowfish-encrypts its text. It then posts that text through a JSONAsyncFetcher with the app id
 * and signature, and for new and welcome pushes also the device id. Each upload builds an
 * UploadReportHandler holding this object as callback together with a report type, and stores its
 * fetcher in jsonFetcher, which processUploadReportResponse reads when the reply arrives. On a
 * reply with errorCode 0 the matching rows in ApertainDB are marked uploaded. A reply is read from
 * the right fetcher only while its upload is the last one started on this instance.
 */
package com.bradenor.apertain.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.BlowfishEncryption;
import com.bradenor.apertain.util.json.JSONAsyncFetcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class which used for uploading pushNotification Report to server
 */

public class CustomerOnboardReportUploader implements UploadReportCallback {
	/**
	 * Sends three kinds of push report. Each upload gets its own fetcher, and
	 * processUploadReportResponse picks the branch by report type.
	 */
	private static final String TAG = "OnboardReportUploader";
	/**
	 * Report type codes: the uploads pass the same numbers to UploadReportHandler as the literals
	 * 1, 3 and 2, and processUploadReportResponse compares its argument against these.
	 */
	public static final int CUSTOMER_ONBOARD_REPORT=1;
	public static final int WELCOME_MSG_REPORT=2;
	public static final int NEW_PUSH_REPORT_RESPONSE=3;
	private Context context;
	/**
	 * Key every report body is encrypted with before it is sent.
	 */
	private static final String secretKeyForEncrypt="BLOWFISH_SECRET_KEY_PLACEHOLDER";
	/**
	 * Set true just before each request starts; processUploadReportResponse clears it once a
	 * non-null reply has been handled, even when parsing that reply fails.
	 */
	private boolean processingAsyncRequest = false;
    /**
     * The fetcher of the latest upload, made with that upload's handler.
     */
    private JSONAsyncFetcher jsonFetcher = null;
	
	/**
	 * The context is kept for the database, preference and utility calls that each upload and
	 * reply makes.
	 */
	public CustomerOnboardReportUploader(Context context) {
		this.context = context;
	}
	
	/**
	 * Uploads the pending customer onboard reports, encrypted, to the server.
	 */
	
	public void customerReportData(){
		// Identity values sent alongside the encrypted body in the request map.
		String appUniqueID = ApertainUtil.getAppUniqueID(context);
		String userAppSignature = ApertainUtil.getUserAppSignature(context);
		JSONObject customerOnboardUploadDataObject = new JSONObject();
		
		ApertainDB apertainDb = new ApertainDB(context);	
		JSONArray customerOnboardUploadDataArray = new JSONArray();
		// The rows still to be uploaded come back as a JSONArray, and the database is closed
		// before any network work starts.
		customerOnboardUploadDataArray = apertainDb.getCustomerOnboardInfoToBeUploaded();
		apertainDb.close();
		try{
			// If this put fails, the failure is only logged and the upload below still runs with
			// the object as it stands.
			customerOnboardUploadDataObject.put("customerOnboardUploadDataArray", customerOnboardUploadDataArray);
		}catch  (Exception e) {
			Log.d(TAG, " exception  while convert object into array"+e);
		}
		// For example, two rows give text of the form
		// {"customerOnboardUploadDataArray":[{...},{...}]}, which is what gets encrypted.
		String customerOnboardUploadData = customerOnboardUploadDataObject.toString();
		try{
			BlowfishEncryption encypt = new BlowfishEncryption();
			// If encryption throws, the catch below logs it, no request is sent and
			// processingAsyncRequest is left unchanged.
			String  encryptedCustomerOnboardReportData = encypt.encrypt(customerOnboardUploadData, secretKeyForEncrypt);
			Map<String, String> data = new HashMap<String, String>();
			data.put("requestURL", ApertainUtil.CUSTOMER_ONBOARD_REPORT_URL);
			data.put("appUniqueID", appUniqueID);
			data.put("userAppSignature", userAppSignature);
			data.put("customerOnboardUploadData", encryptedCustomerOnboardReportData);
			UploadReportCallback callback = this;
			// The 1 here is CUSTOMER_ONBOARD_REPORT, the type processUploadReportResponse compares
			// against for this upload's reply.
			UploadReportHandler  reportHandler  = new UploadReportHandler(callback, 1)	;
	        jsonFetcher = new JSONAsyncFetcher(reportHandler);
	        processingAsyncRequest = true;
	        jsonFetcher.execute(data);		
		}catch(Exception e){
			Log.e(TAG,"Exception while uploading onboarReport :: " + e.getMessage(), e);
		}
	}
	
	/**
	 * when response received from server this function will be called.
	 */
	@Override
	public void processUploadReportResponse(int reportType){
		// Reads the reply from the latest fetcher. A null reply returns early, leaving
		// processingAsyncRequest true.
		JSONObject jsonObject = jsonFetcher.getResponse();
		Log.d(TAG, "processUploadReportResponse function called");
		if(jsonObject == null){
			return;
		}
		// Any JSON or database exception in the branches lands in the catch at the end, which only
		// logs it; the flag is still cleared after that catch.
		try{
			// For onboarding reports, errorCode 0 marks each text id in customerOnboardTextIDList
			// as uploaded, one database call per id; an empty list marks nothing, and any other
			// errorCode leaves every row as it was.
			if(reportType == CUSTOMER_ONBOARD_REPORT){
						int errorCode = jsonObject.getInt("errorCode");
						if(errorCode == 0){
							try{
								// A reply with errorCode 0 but no errorMessage or no list throws
								// here, is caught by the inner catch, and no row is marked.
								String errorMessage = jsonObject.getString("errorMessage");
								JSONArray customerOnboardTextID = jsonObject.getJSONArray("customerOnboardTextIDList");
								if(errorCode == 0){
									ApertainDB apertainDb = new ApertainDB(context);
									if(customerOnboardTextID.length() !=0 ){
										// Example: a list [4, 9] calls
										// updateUploadStatusOfCustomerOnboardReport(4) and then
										// updateUploadStatusOfCustomerOnboardReport(9).
										for(int index = 0; index < customerOnboardTextID.length(); index++){
											apertainDb.updateUploadStatusOfCustomerOnboardReport(customerOnboardTextID.getInt(index));
										}
									}
									apertainDb.close();
								}
							}catch(JSONException j){
								Log.e(TAG,"Exception while parsing JSON Object :: " + j.getMessage(), j);
							}
						}
				}else if(reportType == WELCOME_MSG_REPORT){
					// Here errorMessage is read before errorCode is tested, so a reply missing it
					// throws to the outer catch and skips the update even when errorCode is 0.
					int errorCode = jsonObject.getInt("errorCode");
					String errorMessage = jsonObject.getString("errorMessage");
					if(errorCode == 0){
						// The server names the welcome configuration it stored, and only that one
						// is marked uploaded.
						int welcomeConfigurationId = jsonObject.getInt("welcomePushConfigurationID");
						ApertainDB apertainDb = new ApertainDB(context);
						apertainDb.updateUploadStatusOfWelcomeReport(welcomeConfigurationId);
						apertainDb.close();
					}
				}else if(reportType == NEW_PUSH_REPORT_RESPONSE){
					int errorCode = jsonObject.getInt("errorCode");
					String errorMessage = jsonObject.getString("errorMessage");
					if(errorCode == 0){
						// The reply names a single aptPushUniqueID, so one reply marks only that
						// push's report as uploaded.
						String apertainPushUniqueID = jsonObject.getString("aptPushUniqueID");
						ApertainDB apertainDb = new ApertainDB(context);
						apertainDb.updateUploadStatusOfNewPushReport(apertainPushUniqueID);
						apertainDb.close();
					}
			}
		}catch(Exception e){
			Log.e(TAG,"Exception while processing JSON Object :: " + e.getMessage(), e);
		}
		// Reached after every handled reply, successful or not, because the catch above does not
		// return.
		processingAsyncRequest = false;
	}
	
	/**
	 * Uploads the new push report by the same steps as customerReportData, but the body is a
	 * single JSONObject from newPushReportToUpload and the request also carries the device id read
	 * from ApertainDB.
	 */
	public void uploadNewPushReport(){
		String appUniqueID = ApertainUtil.getAppUniqueID(context);
		String userAppSignature = ApertainUtil.getUserAppSignature(context);	
		JSONObject newPushUploadDataToBeUploaded = new JSONObject();
		JSONObject newPushNotificationUploadDataObject = new JSONObject();
				
		ApertainDB apertainDb = new ApertainDB(context);
		// The device id and the report data are both read before the database is closed.
		String deviceUniqueID =	apertainDb.getValueFromDB("deviceUniqueID");
		newPushUploadDataToBeUploaded= apertainDb.newPushReportToUpload();
		apertainDb.close();
		try{
			newPushNotificationUploadDataObject.put("pushNotificationUploadData", newPushUploadDataToBeUploaded);
		}catch  (Exception e) {
			Log.d(TAG, " exception  while convert object into array"+e);
		}
		String customerOnboardUploadData = newPushNotificationUploadDataObject.toString();
		try{
			BlowfishEncryption encypt = new BlowfishEncryption();
			String  encryptedNewPushReportData = encypt.encrypt(customerOnboardUploadData, secretKeyForEncrypt);
			Map<String, String> data = new HashMap<String, String>();
			data.put("requestURL", ApertainUtil.NEW_PUSH_REPORT_UPLOAD_URL);
			data.put("appUniqueID", appUniqueID);
			data.put("userAppSignature", userAppSignature);
			data.put("deviceUniqueID", deviceUniqueID);
			data.put("pushNotificationUploadData", encryptedNewPushReportData);
			UploadReportCallback callback = this;
			// The 3 here is NEW_PUSH_REPORT_RESPONSE.
			UploadReportHandler  reportHandler  = new UploadReportHandler(callback, 3);
	        jsonFetcher = new JSONAsyncFetcher(reportHandler);
	        processingAsyncRequest = true;
	        jsonFetcher.execute(data);		
		}catch(Exception e){
			Log.e(TAG,"Exception while uploading newPushReport Upload :: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Uploads the welcome push report from welComeReportToUpload together with the device id,
	 * following the same encrypt, post and reply steps as the other uploads.
	 */
	public void uploadWelcomeMessageReport(){
		
		SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
		int welcomeOnboardTextId=sharedPreference.getInt("onboardTextIdInClearService", 0);
		int welcomeCustomerId = sharedPreference.getInt("customerId",0);
		long welcomePushedTime = sharedPreference.getLong("pushedMessageTimeInMiilis", 0);
		String welcomeAptppushUniqueID = sharedPreference.getString("aptUniqueIDInClear", "");
		long welcomeReactedTime = sharedPreference.getLong("reactedTime", 0);
		int welcomeReactedStatus = sharedPreference.getInt("reactedStatus", 0);
		
		String appUniqueID = ApertainUtil.getAppUniqueID(context);
		String userAppSignature = ApertainUtil.getUserAppSignature(context);
		JSONObject welcomePushUploadDataToBeUploaded = new JSONObject();
		JSONObject welcomePushUploadDataObject = new JSONObject();
		
		ApertainDB apertainDb = new ApertainDB(context);
		String deviceUniqueID =	apertainDb.getValueFromDB("deviceUniqueID");
		welcomePushUploadDataToBeUploaded = apertainDb.welComeReportToUpload();
		apertainDb.close();
		try{
			welcomePushUploadDataObject.put("welcomePushUploadData", welcomePushUploadDataToBeUploaded);
		}catch  (Exception e) {
			Log.d(TAG, " exception  while convert object into array"+e);
		}
		String customerOnboardUploadData = welcomePushUploadDataObject.toString();
		try{
			BlowfishEncryption encypt = new BlowfishEncryption();
			String  encryptedWelcomePushUploadReport = encypt.encrypt(customerOnboardUploadData, secretKeyForEncrypt);
			Map<String, String> data = new HashMap<String, String>();
			data.put("requestURL", ApertainUtil.WELCOME_PUSH_REPORT_UPLOAD_URL);
			data.put("appUniqueID", appUniqueID);
			data.put("userAppSignature", userAppSignature);
			data.put("deviceUniqueID", deviceUniqueID);
			data.put("welcomePushUploadData", encryptedWelcomePushUploadReport);
			UploadReportCallback callback = this;
			// The 2 here is WELCOME_MSG_REPORT.
			UploadReportHandler  reportHandler  = new UploadReportHandler(callback, 2);
	        jsonFetcher = new JSONAsyncFetcher(reportHandler);
	        processingAsyncRequest = true;
	        jsonFetcher.execute(data);		
		}catch(Exception e){
			Log.e(TAG,"Exception while uploading welcomePushReport Upload :: " + e.getMessage(), e);
		}
	}	
}
