/*
 * Reads the pending session summaries from the local database, encrypts them and posts them in the
 * background, then marks the sessions the server accepted as uploaded. uploadSessionData reads the
 * summary JSON and the stored app and device IDs, encrypts the JSON with BlowfishEncryption, and
 * hands a parameter map to a JSONAsyncFetcher. The fetcher is given an UploaderHandler that holds
 * this object, and the handler calls uploaderResponse when it gets a message whose what is 0. The
 * fetcher is kept in a field so that uploaderResponse can read its reply, so uploadSessionData
 * must run before any response is handled.
 */
package com.bradenor.apertain.analytics;

import android.content.Context;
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
 * This class uses to upload Session information of different apps to the apertain Server.
 * This uploader runs in background thread and uploads only when the user have internet connection.
 * This uploader will take session information from the sessions table and will upload the 
 *  information to the apertain servers. After successfully uploading the information
 *  it will be updated in the sessions table in device database.
 */
public class SessionUploader implements UploaderCallback
{
	private static final String TAG = "SessionUploader" ;
	
	/**
	 * Key passed to BlowfishEncryption.encrypt for every session payload this class sends.
	 */
	private static final String secretKeyForEncrypt = "ENCRYPTION_KEY_PLACEHOLDER" ;
	
	private Context context = null ;
	
	private String appUniqueID = "" ;
	private String deviceUniqueID = "" ;
	
	/**
	 * Summary from the latest upload attempt; its int field "sessionCount" decides whether
	 * anything is sent.
	 */
	private JSONObject jsonObject = null ;
		
	/**
	 * Created on the first upload that gets past the checks and kept, so uploaderResponse reads
	 * the reply from this same instance.
	 */
	private JSONAsyncFetcher jsonFetcher = null ;
	
	public SessionUploader ( Context con )
	{
		context = con ;
	}
	
	public void uploadSessionData () 
	{
		// When offline the method returns before opening the database, so nothing is read or sent.
		if ( ApertainUtil.isOnline ( context ) == false )
			return ;
		
		ApertainDB apertainDB = null ;
		// Stays 0 when the summary is null or has no int "sessionCount". In that case the
		// exception is logged and the check at 172 closes the database and returns. Example:
		// {"sessionCount":3,...} gives 3 and the upload goes ahead.
		int sessionCount = 0 ;
		apertainDB = new ApertainDB ( context ) ;
		jsonObject = apertainDB.getSessionSummaryToBeUploaded();
		if ( ApertainUtil.isDebug() )
			Log.d ( TAG , "JSON Object::" + jsonObject ) ;
		try
		{
			if ( jsonObject != null )
			{
				sessionCount = jsonObject.getInt ( "sessionCount" ) ;
				if ( ApertainUtil.isDebug() )
					Log.d ( TAG , "No of session to upload :: " + sessionCount ) ;
			}
		}
		catch ( Exception excep )
		{
			Log.e( TAG , "Exception while gettting number of session :: " + excep.getMessage() , excep ) ;
		}
		
		
		if ( sessionCount == 0 )
		{
			apertainDB.close() ;
			return ;
		}
				
		// Both IDs are read before close() because they come from the same database handle as the
		// summary.
		appUniqueID = apertainDB.getValueFromDB ( "appUniqueID" ) ;
		deviceUniqueID = apertainDB.getValueFromDB ( "deviceUniqueID" ) ;
		
		apertainDB.close() ;
		
		// The whole summary object, sessionCount included, is serialized and encrypted as one
		// string.
		String jsonStr = jsonObject.toString() ;
		
		if ( ApertainUtil.isDebug() )
		{
			Log.d ( TAG , "App Unique ID :: " + appUniqueID ) ;
			Log.d ( TAG , "Device Unique ID :: " + deviceUniqueID ) ;
			Log.d ( TAG , "JSON Object generated :: " + jsonStr ) ;
			Log.d ( TAG , "Starting to encrypt Data before try" ) ;
		}		
		
		try
		{
			BlowfishEncryption uploaderEncrypt = null ;
			uploaderEncrypt = new BlowfishEncryption() ;
			if ( ApertainUtil.isDebug() )
				Log.d ( TAG , "Starting to encrypt Data" ) ;
			
			String encryptStr = uploaderEncrypt.encrypt ( jsonStr , secretKeyForEncrypt ) ;
			if ( ApertainUtil.isDebug() )
				Log.d ( TAG , "Encrypted Data ::" + encryptStr ) ;
			
			Map<String,String> paramMap = new HashMap<String,String>() ;
			// The endpoint travels in the same map as the three request fields under the key
			// "requestURL".
			paramMap.put ( "requestURL" , ApertainUtil.SESSION_UPLOAD_URL ) ;
			paramMap.put ( "appUniqueID" , appUniqueID ) ;
			paramMap.put ( "deviceUniqueID" , deviceUniqueID ) ;
			paramMap.put ( "sessionData" , encryptStr ) ;
			
			if ( ApertainUtil.isDebug() )
			{
				Log.d ( TAG , "Request url :: " + ApertainUtil.SESSION_UPLOAD_URL + "  App unique :: " + appUniqueID + " Device unique Id :: " + deviceUniqueID ) ;
				Log.d ( TAG , "Session Data ::)" + encryptStr ) ;
			}
			
			// The handler keeps this uploader as its callback, so the reply comes back to
			// uploaderResponse.
			UploaderHandler uploadHandler = new UploaderHandler ( this ) ;
			
			// Only the first call creates a fetcher; later calls run execute on the same instance.
			if ( jsonFetcher == null )
				jsonFetcher = new JSONAsyncFetcher ( uploadHandler ) ;
			
			jsonFetcher.execute ( paramMap ) ;
			
		}
		catch ( Exception exception )
		{
			Log.e( TAG , "Exception while uploading session data :: " + exception.getMessage() , exception ) ;
		}

		return ;
	}

	@Override
	public void uploaderResponse() 
	{
		// A null reply ends handling here and leaves every session row unchanged.
		JSONObject responseObject = jsonFetcher.getResponse() ;
		if ( ApertainUtil.isDebug() )
			Log.d ( TAG , "Response of the JSON Object ::" + responseObject) ;
		
		if ( responseObject == null )
			return ;
		
		try
		{
			// Both "errorCode" and "errorMessage" must be present. If either is missing, a
			// JSONException is thrown and logged, and no session is marked.
			int errorCode = responseObject.getInt ( "errorCode" ) ;
			String errMessage = responseObject.getString ( "errorMessage" ) ;
			if ( ApertainUtil.isDebug() )
			{
				Log.d ( TAG , "The Error Code from JSON Object :: " + errorCode ) ;
				Log.d ( TAG , "The Error Message from JSON Object :: " + errMessage ) ;
			}
			
			// Only errorCode 0 marks sessions. Any other code leaves them pending, so the next
			// uploadSessionData call sends them again.
			if ( errorCode == 0 )
			{
				ApertainDB appertainDB = new ApertainDB ( context ) ;
				try
				{
				// A single timestamp is taken for all sessions confirmed in this reply.
				long uploadTime = ApertainUtil.getCurrentTimeMillis() ;
				JSONArray sessionIDsArr = responseObject.getJSONArray ( "updatedSessionIDs" ) ;
				String sessionID = "" ;
				if ( sessionIDsArr != null )
				{
					if ( ApertainUtil.isDebug() )
					{
						Log.d ( TAG, "JSON Object received :: " + responseObject );
						Log.e ( TAG , "Session Objects Length :: " + sessionIDsArr.length() );
						Log.e ( TAG , "Session Objects :: " + sessionIDsArr.toString() );
					}
					
					// Each ID the server listed gets status 1 and uploadTime. Example: ["s1","s2"]
					// updates two rows.
					for ( int i = 0 ; i < sessionIDsArr.length() ; i++ )
					{
						sessionID = sessionIDsArr.getString(i) ;
						appertainDB.updateSessionUploadedStatus ( sessionID , 1 , uploadTime );
					}
				}
				}
				finally
				{
					// The finally block closes the database even when reading an ID from the array
					// throws.
					appertainDB.close();
				}
			}	
		}
		catch ( JSONException exception )
		{
			Log.e ( TAG , "Exception while parsing JSON Object :: " + exception.getMessage() , exception ) ;
		}
	}
}
