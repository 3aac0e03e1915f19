package com.bradenor.apertain.ui.messages;

import android.content.Context;
import android.util.Log;

import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.db.FeedbackInfo;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.BlowfishEncryption;
import com.bradenor.apertain.util.json.JSONAsyncFetcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApertainMessageUtil implements FeedbackFetchCallback{

	/**
	 * Tag for this class.
	 */
    private static final String TAG = "ApertainMessageUtil";
    
    /**
     * Static variable for specifying what request the user has submitted.
     */
    public static final int FBACK_RESPONSE_FETCH = 1;
    public static final int FBACK_SEND = 2;
    public static final int LIST_ALL_FBACKS = 3;
    
    /**
     * This object can be used to fetch a json response from server.
     */
    private JSONAsyncFetcher jsonFetcher = null;   
    
    /**
     * Indicates whether we are fetching a feedback response or not.
     */
    private boolean processingAsyncRequest = false;
    
    /**
     * Last request type we have submitted.
     */
    private int requestType = -1;
      
    /**
     * Fetched feedback information.
     */
    private FeedbackInfo fetchedFeedbackInfo = null;
        
    /**
     * This object will be called by the app update utility object after 
     * fetching the feedback object from server to update the UI.
     */
    private FeedbackUIUpdater feedbackUIUpdater = null;
    
    /**
     * Whether this utility object is a dummy object to detect if latest
     * feedback is viewed or a regular request to fetch a feedback response.
     */
    private boolean lastOne = false;
    
    /**
     * Interface variable to update the state of feedback after it gets uploaded.
     */
    private FeedbackUploaderInterface feedbackUploaderInterface = null;

    /**
     * This is secret key which shall be used to encrypt/decrypt feedback data 
     * before sending to server/receiving from server.
     */
    private String secretKeyForEncrypt = "YOUR_SECRET_KEY";
    
    /**
     * Values of various variables that shall be sent to server.
     */
    private String deviceUniqueID = "";
    private String appSignature = "";
    private String feedbackData = "";
    private Context context = null;
    
    /**
     * Below two parameters will be used for pagination
     */
    private int offset = 0;
    private int limit = 0;
    
    /**
     * This flag denotes that the first request to server succeeded or not
     */
    private boolean firstRequestFinished = false;
    
    /**
     * Constructor for this class.
     * @param fetchedFeedbackInfo 
     */
    public ApertainMessageUtil(FeedbackInfo fetchedFeedbackInfo){
    	this.fetchedFeedbackInfo = fetchedFeedbackInfo;
    }
    
    public ApertainMessageUtil(Context context, 
    								String deviceUniqueID,
    								String appSignature,
    								String feedbackData,
    								int offset,
    								int limit,
    								boolean firstRequestFinished){
    	this.deviceUniqueID = deviceUniqueID;
    	this.appSignature = appSignature;
    	this.feedbackData = feedbackData;
    	this.context = context;
    	this.offset = offset;
    	this.limit = limit;
    	this.firstRequestFinished = firstRequestFinished;
    }
    
    /**
     * This method will provide the feedback data as a JSON Object : String
     * @return
     */
    private String getFeedbackData(){
    	String feedbackIDStr = "" + fetchedFeedbackInfo.getFeedbackID(); 
    	String userName = fetchedFeedbackInfo.getUserName();
    	String userMail = fetchedFeedbackInfo.getMailID();
    	String appVersion = fetchedFeedbackInfo.getVersionCode();
    	String feedback = fetchedFeedbackInfo.getFeedbackMessage();
    	JSONObject jsonData = new JSONObject();
    	try{
    		jsonData.put("userName", userName);
    		jsonData.put("userEMail", userMail);
    		jsonData.put("versionCode", appVersion);
    		jsonData.put("feedbackID", feedbackIDStr);
    		jsonData.put("feedback", feedback);
    		jsonData.put("feedbackPostedTime", fetchedFeedbackInfo.getFeedbackPostedTime());
    		jsonData.put("deviceID", fetchedFeedbackInfo.getDeviceID());
    		jsonData.put("packageName", fetchedFeedbackInfo.getPackageName());
    		jsonData.put("userAppSignature", ApertainFactory.getAppSignature());
    	}catch (Exception ex) {
    		Log.e(TAG, "Exception while adding json parameters :: " + ex.getMessage(), ex);
		}
    	return jsonData.toString();
    }
    
    /**
     * Method to be called after after getting feedback response.
     */
    private void processFeedbackResponse(){
    	// Get the json object from the server.
    	JSONObject jsonObject = jsonFetcher.getResponse();    	
    	try{
	    	if (jsonObject == null){
	    		feedbackUIUpdater.setUILoading(!lastOne);
	    		return;	    		
	    	}
	    	int errorCode = jsonObject.getInt("errorCode");
	    	if (errorCode == 0){
		    	int feedbackID = jsonObject.getInt("feedbackID");
		    	String responseData = jsonObject.getString("responseData");	    	
		    	
		    	// Decrypt the response data.
		    	BlowfishEncryption blowFishEncryption = new BlowfishEncryption();
		    	String decryptedResponse = blowFishEncryption.decrypt(responseData, secretKeyForEncrypt);
		    	JSONObject jsonResponse = new JSONObject(decryptedResponse);
		    	
		    	// Get the response data.
		    	String viewedStatusStr = jsonResponse.getString("feedbackViewedStatus");
		    	int feedbackViewedStatus = 0;
		    	if (viewedStatusStr != null && viewedStatusStr.length() > 0){
		    		try{
		    			feedbackViewedStatus = Integer.parseInt(viewedStatusStr);
		    		}catch (Exception e) {
					}		    		
		    	}
		    	String viewedTimeStr = jsonResponse.getString("feedbackViewedTime");
		    	long feedbackViewedTime = 0;
		    	if (viewedTimeStr != null && viewedTimeStr.length() > 0){
		    		try{
		    			feedbackViewedTime = Long.parseLong(viewedTimeStr);
		    		}catch (Exception e) {
					}		    		
		    	}		    	
		    	String response = jsonResponse.getString("response");
		    	String responseUpdatedTimeStr = jsonResponse.getString("responseUpdatedTime");
		    	long responseUpdatedTimeInMillis = 0;
		    	if (responseUpdatedTimeStr != null && responseUpdatedTimeStr.length() > 0){
		    		try{
		    			responseUpdatedTimeInMillis = Long.parseLong(responseUpdatedTimeStr);
		    		}catch (Exception e) {
					}		    		
		    	}			    	
		    	String responseAuthor = jsonResponse.getString("responseAuthor");
		    	
		    	// Update UI with the response.
		    	feedbackUIUpdater.updateFeedbackResponseUI(feedbackViewedStatus,
		    												feedbackViewedTime,
		    												response,
		    												feedbackID,
		    												responseUpdatedTimeInMillis,
		    												responseAuthor,
		    												lastOne);
	    	}else {
	    		feedbackUIUpdater.setUILoading(!lastOne);
	    	}	    	
    	}catch (Exception e) {
			Log.e(TAG, "Exception while processing JSON Object :: " + e.getMessage(), e);
		}
    	feedbackUIUpdater.setUILoading(!lastOne);
    	processingAsyncRequest = false;
    }
    
    /**
     * Method that will parse feedback sent response from server.
     */
    private void processFeedbackSent(){
    	// Get the json object from the server.
    	JSONObject jsonObject = jsonFetcher.getResponse();    	
    	if (jsonObject == null){
    		return;
    	}
    	try{
			int errorCode = jsonObject.getInt("errorCode");
			if (errorCode == 0){
				int feedbackID = jsonObject.getInt("feedbackID");
				
				// Update feedback uploaded time and status.
				feedbackUploaderInterface.updateFeedbackUploadedStatus(feedbackID);
			}
    	}catch (Exception e) {
			Log.e(TAG, "Exception while processing JSON Object :: " + e.getMessage(), e);
		}
    	processingAsyncRequest = false;
    }
    
    /**
     * Method to add an object which shall be used to update the state of a feedback
     * after it gets uploaded.
     * @param uploaderInterface
     */
    public void addFeedbackUploaderCallback(FeedbackUploaderInterface uploaderInterface){
    	feedbackUploaderInterface = uploaderInterface;
    }
    /**
     * Method to add an object which shall be used to update the UI after fetching a
     * feedback response.
     * @param feedbackUIUpdater
     */
    public void addResponseFetchedCallback(FeedbackUIUpdater feedbackUIUpdater){
    	this.feedbackUIUpdater = feedbackUIUpdater;
    }
    
    
    /**
     * Method to cleanup the resources used by this utility object before closing the Apertain Utility object.
     */
    public void destroy(){
    	int count = 0;
    	while (processingAsyncRequest == true){
    		++count;
    		try{
    			Thread.sleep(10);
    		}catch (Exception e) {
			}
    		if (count > 100){
    			// Enough time has elapsed.
    			if (jsonFetcher != null){
    				jsonFetcher.cancel(true);
    			}
    			break;
    		}
    	}
    	fetchedFeedbackInfo = null;
    	feedbackUIUpdater = null;
    }
    
    /**
     * Method to ask the feedback response from server
     */
    public void getFeedbackResponse(String deviceUniqueID,
    								String appSignature){
    	// Set the request type.
    	requestType = FBACK_RESPONSE_FETCH;
    	String feedbackIDStr = "";
    	String feedbackData = "";
    	if (fetchedFeedbackInfo != null){
    		// Set the feedback ID String.
    		feedbackIDStr = "" + fetchedFeedbackInfo.getFeedbackID();    		
	    	// Get the post data.    	
	    	feedbackData = getFeedbackData();
	    	// Encrypt the feedback Data.
	    	BlowfishEncryption blowFishEncryption = new BlowfishEncryption();
	    	String encryptedStr = blowFishEncryption.encrypt(feedbackData, secretKeyForEncrypt);    
    	
	    	// Create the required Request URL.
	    	String requestURL = ApertainUtil.READ_RESPONSE_URL;	    
	    	// Create the map for containing values that needs to be sent to server.
	    	Map<String, String> dataToSend = new HashMap<String, String>();
	    	dataToSend.put("requestURL", requestURL);    	
	    	dataToSend.put("deviceUniqueID", deviceUniqueID);
	    	dataToSend.put("appUniqueID", appSignature);
	    	dataToSend.put("feedbackData", encryptedStr);
	    	dataToSend.put("feedbackID", feedbackIDStr);
	    	
	    	// Create the handler object
	    	FeedbackFetchHandler feedbackFetchHandler = new FeedbackFetchHandler(this);
	    	
	    	if (jsonFetcher == null){
	    		jsonFetcher = new JSONAsyncFetcher(feedbackFetchHandler);
	    	}
	    				
			// Indicate that feedback is being fetched.
			processingAsyncRequest = true;
			// Submit the request to the server.
			jsonFetcher.execute(dataToSend);
    	}
    }    
    
    /**
     * Method to parse the list of feedbacks received from the server and store it in the database.
     */
    public void getListOfFeedbacks(){
    	// Get the json object from the server.
    	JSONObject jsonObject = jsonFetcher.getResponse();    	
    	if (jsonObject == null){
    		return;
    	}
    	try{
			int errorCode = jsonObject.getInt("errorCode");			
			if (errorCode == 0){
				String response = jsonObject.getString("responseData");			
				// Decrypt the response data.
				BlowfishEncryption blowFishEncryption = new BlowfishEncryption();
				String decryptedData = blowFishEncryption.decrypt(response, secretKeyForEncrypt);
				JSONObject jsonDataObject = new JSONObject(decryptedData);
				// Get back response array
				try{
					JSONArray jsonArray = jsonDataObject.getJSONArray("listFeedback");
					ApertainDB apertainDB = new ApertainDB(context);
					apertainDB.insertFeedback(jsonArray, firstRequestFinished);
					apertainDB.close();
				}catch (JSONException jsonException) {
					Log.e(TAG, "Exception while getting list of feedback values from JSON Object :: " + jsonException.getMessage(), jsonException);
				}
			}
		}catch (Exception e) {
			Log.e(TAG, "Exception while processing json object to list all feedbacks " + e.getMessage(), e);
		}
    }
    
    /**
     * Method to send a request to server to get the list of all feedbacks
     */
    public void listFeedbacks(){
    	// Set the request type.
    	requestType = LIST_ALL_FBACKS;  
    	// Create the required Request URL.
    	String requestURL = ApertainUtil.LIST_ALL_FEEDBACK_URL;	    
    	// Create the map for containing values that needs to be sent to server.
    	Map<String, String> dataToSend = new HashMap<String, String>();
    	dataToSend.put("requestURL", requestURL);  
    	dataToSend.put("feedbackData", feedbackData);

    	// Create the handler object
    	FeedbackFetchHandler feedbackFetchHandler = new FeedbackFetchHandler(this);

    	if (jsonFetcher == null){
    		jsonFetcher = new JSONAsyncFetcher(feedbackFetchHandler);
    	}

		// Indicate that feedback is being fetched.
		processingAsyncRequest = true;
		// Submit the request to the server.
		jsonFetcher.execute(dataToSend);
    }
    
    /**
     * Method to be called after a valid JSON object is available.
     */
    @Override
    public void processResponse(){

        // Process based on request type.
        switch (requestType) {
        case FBACK_RESPONSE_FETCH:
	        // Process the feedback response JSON.
	        processFeedbackResponse();
        	break;
        case FBACK_SEND:
        	// Process feedback sent JSON.
        	processFeedbackSent();
        	break;
        case LIST_ALL_FBACKS:
        	// Process list all feedbacks JSON.
        	getListOfFeedbacks();
        default:
        	break;
        }        
        processingAsyncRequest = false;
    }

    /**
     * Method to specify whether we are fetching the feedback response for the last feedback
     * object after an application update or the response that is shown by user choice.
     * @param isLast
     */
    public void setLastOne(boolean isLast){
    	lastOne = isLast;
    }
    
    /**
     * Method for sending the feedback to server.
     */
    public void uploadFeedbackToServer(String deviceUniqueID, String appUniqueID){
    	// Set the request type.
    	requestType = FBACK_SEND;
        // Get the post data.   
    	String feedbackData = "";
    	if (fetchedFeedbackInfo != null){
	    	feedbackData = getFeedbackData();    	
	    	// Encrypt the feedback Data.
	    	BlowfishEncryption blowFishEncryption = new BlowfishEncryption();
	    	String encryptedStr = blowFishEncryption.encrypt(feedbackData, secretKeyForEncrypt);
	    	int feedbackID = fetchedFeedbackInfo.getFeedbackID();
	    	
	    	// Create the required Request URL.
	    	String requestURL = ApertainUtil.ADD_FEEDBACK_URL;	    
	    	// Create the map for containing values that needs to be sent to server.
	    	Map<String, String> dataToSend = new HashMap<String, String>();
	    	dataToSend.put("requestURL", requestURL);    	
	    	dataToSend.put("deviceUniqueID", deviceUniqueID);
	    	dataToSend.put("appUniqueID", appUniqueID);
	    	dataToSend.put("feedbackID", "" + feedbackID);
	    	dataToSend.put("feedbackData", encryptedStr);
	    	
	    	// Create the handler object
	    	FeedbackFetchHandler feedbackFetchHandler = new FeedbackFetchHandler(this);
	    	
	    	if (jsonFetcher == null){
	    		jsonFetcher = new JSONAsyncFetcher(feedbackFetchHandler);
	    	}
	    				
			// Indicate that feedback is being fetched.
			processingAsyncRequest = true;
			// Submit the request to the server.
			jsonFetcher.execute(dataToSend);
    	}
    }
}
