/*
 * Sends device and application registration requests to the server and reports each outcome to a
 * RegistrationContextCallback. Callers store identifiers with setDeviceInformation or
 * setAppInformation, then call registerDevice or registerApplication. Each builds a parameter map
 * holding the URL and fields, and starts a JSONAsyncFetcher paired with a RegistrationHandler
 * tagged with the request type. When that handler receives a message whose what is 0, it calls
 * processResponse, which reads the fetcher's JSON and turns errorCode into a status. Each register
 * call replaces the single jsonFetcher field, so processResponse reads whichever fetcher was
 * started last.
 */
package com.bradenor.apertain.device;

import android.os.AsyncTask;
import android.util.Log;

import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.json.JSONAsyncFetcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceAppRegistration implements RegistrationCallback{	

	
	private final static String TAG = "DeviceAppRegistration";
	
	/**
	 * Request-type tags given to RegistrationHandler and matched in processResponse;
	 * LIST_ALL_FEEDBACKS has no branch there, so such a reply only clears the in-flight flag.
	 */
	public final static int REGISTER_DEVICE = 1;
	public final static int  REGISTER_APPLICATION = 2;
	public final static int  LIST_ALL_FEEDBACKS = 3;
	
	/**
	 * True from just before a fetcher starts until processResponse finishes; destroy polls it.
	 */
	private boolean 		processingAsyncRequest = false;
	private JSONAsyncFetcher jsonFetcher = null;
	private String			deviceUniqueID = "";
	private String			deviceData = "";
	private String			appUniqueID = "";
	private String			appSignature = "";
	private String			appData = "";
	
	private RegistrationContextCallback	contextCallback	= null;

	
	public DeviceAppRegistration(RegistrationContextCallback argCallback) {
		contextCallback = argCallback;
	}
	

	/**
	 * Polls the in-flight flag every 10 ms; once waitCount passes 100, after about a second, it
	 * cancels the fetcher with interruption and stops waiting, then drops the callback.
	 */
	public void destroy(){
		int waitCount = 0;
		while(this.processingAsyncRequest){
			waitCount ++;
        	try{Thread.sleep(10);}catch(Exception ex){
        		Log.e(TAG, "Exception at thread sleep :: " + ex.getMessage(), ex);
        	}
        	if(waitCount > 100){
        		if(this.jsonFetcher != null)
        			jsonFetcher.cancel(true);
        		break;
        	}
        }
		contextCallback = null;
	}

	/**
	 * For device replies both errorCode and totalConversationCount must be readable ints; if
	 * getInt throws, the catch logs, no status is reported, and the flag is still cleared at the
	 * end.
	 */
	@Override
	public void processResponse(int argWhat) {
		// A null response clears processingAsyncRequest and returns without reporting.
		JSONObject	jsonObject	= jsonFetcher.getResponse();
		if(jsonObject == null){
			this.processingAsyncRequest = false;
			return;
		}
		try{
			if(argWhat == REGISTER_DEVICE){
				int errorCode = jsonObject.getInt("errorCode");
				Log.d(TAG, "The Error Code from the json object processed for DeviceRegistration :: " + errorCode);
				
				jsonObject.getInt("totalConversationCount");
				
				// errorCode 0 maps to status 1; any other code, for example 3, maps to 0.
				if(errorCode == 0)
					contextCallback.updateDeviceRegistered(this.deviceUniqueID, 1);
				else
					contextCallback.updateDeviceRegistered(this.deviceUniqueID, 0);
			}else if(argWhat == REGISTER_APPLICATION){
				int errorCode = jsonObject.getInt("errorCode");
				if(errorCode == 0)
					contextCallback.updateAppRegistered(1);
				else
					contextCallback.updateAppRegistered(0);
			}
		}catch(Exception ex){
			Log.e(TAG, "Exception while processing JSON Object :: " + ex.getMessage(), ex);
		}
		
		this.processingAsyncRequest = false;
	}
	
	public void registerApplication(){
		Map<String,String> params = new HashMap<String, String>();
        params.put("requestURL", ApertainUtil.REGISTER_APP_URL);
        params.put("appUniqueID", this.appUniqueID);
        params.put("appData", this.appData);
        
        // The handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, and processResponse later runs on that thread.
        RegistrationHandler handler = new RegistrationHandler(this, REGISTER_APPLICATION);
        
        // A new fetcher is built for each call with that call's handler and request type.
        jsonFetcher = new JSONAsyncFetcher(handler);
        
        // Set before execute so destroy counts the request as pending from its start.
        this.processingAsyncRequest = true;
        jsonFetcher.execute(params);
	}
	
	public void registerDevice(){
		Map<String,String> params = new HashMap<String, String>();
        params.put("requestURL", ApertainUtil.REGISTER_DEVICE_URL);
       
        params.put("deviceUniqueID", this.deviceUniqueID);
        
        params.put("deviceData", this.deviceData);
        
        RegistrationHandler handler = new RegistrationHandler(this, REGISTER_DEVICE);
        
        jsonFetcher = new JSONAsyncFetcher(handler);
        
        this.processingAsyncRequest = true;
        
        Log.d(TAG, "The JSON Async Fetcher Execute Called :: " + handler);
        
        jsonFetcher.execute(params);
        
        Log.d(TAG, "The JSON Async Fetcher Waiting For Response :: " + handler);
	}
	
	public void setAppInformation(String argAppUniqueID, String argAppSignature, String argAppData){
		this.appUniqueID	= argAppUniqueID;
		this.appSignature	= argAppSignature;
		this.appData		= argAppData;
	}

	public void setDeviceInformation(String argDeviceUniqueID, String argDeviceData){
		this.deviceUniqueID	= argDeviceUniqueID;
		this.deviceData		= argDeviceData;
	}
	
}
