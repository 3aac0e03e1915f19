/*
 * Sends ratings stored offline to the server and marks them uploaded once the server answers with
 * success. uploadOfflineRateData reads the pending ratings from ApertainDB as JSON,
 * Blowfish-encrypts them, adds the app and device IDs and hands the parameters to a
 * JSONAsyncFetcher. The UploaderHandler then calls back uploaderResponse, which reads the
 * fetcher's response. uploaderResponse therefore depends on uploadOfflineRateData having created
 * jsonFetcher.
 */
package com.bradenor.apertain.util;

import android.content.Context;
import android.util.Log;

import com.bradenor.apertain.analytics.UploaderCallback;
import com.bradenor.apertain.analytics.UploaderHandler;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.json.JSONAsyncFetcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineRatingUploader implements UploaderCallback {
	private Context 		context = null;
	private JSONAsyncFetcher jsonFetcher = null;
	private JSONObject 		jsonObject = null;
	/**
	 * Key string passed to BlowfishEncryption.encrypt; the receiving side must decrypt with the
	 * same string.
	 */
	private static final String secretKeyForEncrypt = "ENCRYPTION_KEY_PLACEHOLDER";
	private String          appUniqueID = "";
	private String          deviceUniqueID = "";
	private static final String TAG = "OfflineRatingUploader";

	public OfflineRatingUploader(Context context) {
		super();
		this.context = context;
	}
	
	public void uploadOfflineRateData() {		
		// Returns before touching the database when offline, so nothing is read or marked.
		if (ApertainUtil.isOnline(context) == false ){
			return;
		}
		
		ApertainDB dbtable = new ApertainDB(context);
		
		jsonObject = dbtable.getOfflineRatingDataToBeUploaded();
		
		String jsonObjectString = jsonObject.toString();

		try {
			BlowfishEncryption blowfishEncryption = new BlowfishEncryption();
			// encrypt returns null on any failure, and that null goes into the parameter map as
			// is.
			String encryptedData = blowfishEncryption.encrypt(jsonObjectString, secretKeyForEncrypt);

			appUniqueID = dbtable.getValueFromDB("appUniqueID");
			deviceUniqueID = dbtable.getValueFromDB("deviceUniqueID");
			dbtable.close();
			Map<String, String> urlParameters = new HashMap<String, String>();
			urlParameters.put("requestURL",ApertainUtil.SESSION_UPLOAD_URL);
			urlParameters.put("appUniqueID", appUniqueID);
			urlParameters.put("deviceUniqueID", deviceUniqueID);
			urlParameters.put("offlineRatingData", encryptedData);
		
			UploaderHandler uploaderHandler = new UploaderHandler(this);
			// Created once and reused by later calls on the same instance.
			if (jsonFetcher == null) {
				jsonFetcher = new JSONAsyncFetcher(uploaderHandler);
			}
			jsonFetcher.execute(urlParameters);
		} catch (Exception exception){
			Log.e(TAG,"Exception while uploading offline rating data : "+exception.getMessage(),exception);
		}
	}

	@Override
	public void uploaderResponse() {
		// A null response leaves the ratings pending for a later attempt.
		JSONObject response = jsonFetcher.getResponse();
		
		if( response == null ) {
			return;
		}

		try {
			int errorCode = response.getInt("errorCode");
			// getString throws if errorMessage is missing, which skips the update below even when
			// errorCode is 0.
			String errorMessage = response.getString ("errorMessage");

			// Only errorCode 0 marks the ratings as uploaded; any other code leaves them pending.
			if(errorCode == 0) {
				ApertainDB dbtable = new ApertainDB(context);
				dbtable.updateOfflineRatingUploadedStatus();
				dbtable.close();
			} 

		} catch (JSONException jsonException ) {
			Log.e(TAG,"Exception while parsing JSON Object of offline rating uploaderResponse:: "+jsonException.getMessage(),jsonException);
		}
		
	}

}
