/*
 * Registers the device and the host app with the server, and builds the JSON body of a feedback
 * request. registerApplication and registerDevice each check the local database first. If the item
 * is not yet registered, they encrypt the JSON built by AppInfo or DeviceInfo and start a
 * DeviceAppRegistration, which is kept in deviceProcessors until destroy. Those registrations
 * report back through updateAppRegistered and updateDeviceRegistered, which write the outcome to
 * ApertainDB. registerApplication fills the appUniqueID and appSignature fields that
 * updateAppRegistered and getFeedBackData read, so it must run before them for those values to be
 * set.
 */
package com.bradenor.apertain.device;

import android.content.Context;
import android.util.Log;

import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.BlowfishEncryption;
import com.bradenor.apertain.util.DroidDeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Class to register Device Information and App install Information with Apertain
 *  and to build the Feedback request data.
 *
 */
public class ApertainDeviceProcessor implements RegistrationContextCallback
{
	private static final String TAG = "ApertainDeviceProcessor" ;
	
	private Context context = null ;
	/**
	 * Holds the registrations started here. destroy() calls destroy on each one, then sets the
	 * list to null.
	 */
	private List<DeviceAppRegistration> deviceProcessors = null ;
		
	/**
	 * Key passed to BlowfishEncryption.encrypt for both the app and the device payloads.
	 */
	private String secretKeyForEncrypt = "ENCRYPTION_KEY_PLACEHOLDER" ;		
	
	private String deviceUniqueID = "" ;
	private String appUniqueID = "" ;
	/**
	 * Empty until registerApplication sets it, so getFeedBackData sends an empty userAppSignature
	 * if it is called first.
	 */
	private String appSignature = "" ;
	
	/**
	 * Nothing in this class changes offset or limit, so the feedback request always sends 0 for
	 * both.
	 */
	private int offset = 0 ;
	private int limit = 0 ;
			
	/**
	 * Constructor to initialize the context
	 */
	public ApertainDeviceProcessor ( Context con )
	{		
		context = con ;
		
		if ( deviceProcessors == null )
			deviceProcessors = new ArrayList<DeviceAppRegistration>() ;
		
	}
	
	/**
	 * To release the memory when this class object is not necessary
	 */
	public void destroy ()
	{
		if ( deviceProcessors != null )
		{
			for ( DeviceAppRegistration appRegistration : deviceProcessors )
			{
				appRegistration.destroy() ;
			}
			deviceProcessors.clear() ;
			deviceProcessors = null ;
		}
		return ;
	}
	
	/**
	 * Builds the request data for the FeedBack Information with the offset
	 *  and limit values.
	 * @return the request data as a JSON string
	 */
	public String getFeedBackData ()
	{
		JSONObject jsonObject = new JSONObject() ;
		
		try
		{
			// The device ID is read again from DroidDeviceUtil on each call and cached in the
			// field.
			deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(context) ;
			
			jsonObject.put("deviceUniqueID", deviceUniqueID);
			jsonObject.put("userAppSignature", appSignature);
			jsonObject.put("offset", offset);
			jsonObject.put("limit", limit);
		}
		catch ( Exception exception )
		{
			Log.e ( TAG , "Exception while creating jsonobject serialization of the feedback Info Object :: " + exception.getMessage() , exception ) ;
		}	

		// If a put fails, the exception is logged and the partly filled object is still returned
		// as a string.
		return jsonObject.toString() ;
	}
		
	/**
	 * Register App Information to Apertain Central if it is not registered yet
	 */
	public void registerApplication ()
	{
		// These locals shadow the fields. They are copied into the fields at 762, before the
		// registration check, so the callbacks see them even on the early-return path.
		String appUniqueID = "" ;	
		String appSignature = "" ;
		String appData = "" ;
		
		AppInfo appInfo = new AppInfo ( context );
		ApertainDB apertainDB = new ApertainDB ( context ) ;
		int numberOfSessions = apertainDB.getNoOfSessions() ;
		// The count sent is the stored session count plus one. Example: 4 stored sessions give
		// "5".
		appInfo.setNoOfSessions( numberOfSessions + 1 );
		appInfo.setAppSignature( ApertainFactory.userAppSignature );
		appUniqueID = appInfo.getAppUniqueID();
		appSignature = appInfo.getAppSignature() ;
		
		appData = appInfo.getData(); 
		
		this.appUniqueID = appUniqueID ;
		this.appSignature = appSignature  ;
		
		// An app that is already registered returns here without a network call. Unlike
		// registerDevice, this method does not check the connection first.
		boolean isAppRegistered = apertainDB.isAppRegistered(appInfo);
		if ( isAppRegistered )
		{
			appInfo.destroy() ;
			apertainDB.close() ;
			return ;
				
		}
		
		try
		{
			BlowfishEncryption regEncrypt = null ;			
			
			regEncrypt = new BlowfishEncryption() ;
			// Only the app JSON is encrypted. The app ID and signature are handed to the
			// registration in plain text next to it.
			String encryptStr = regEncrypt.encrypt ( appData , secretKeyForEncrypt ) ;
			
			DeviceAppRegistration appRegistration = new DeviceAppRegistration ( this ) ;
			appRegistration.setAppInformation( appUniqueID , appSignature , encryptStr );
			appRegistration.registerApplication() ;
			
			// Kept in the list so that destroy() can release it later.
			deviceProcessors.add ( appRegistration ) ;
		}
		catch ( Exception exception )
		{
			Log.e( TAG , "Exception while calling registering Device App information to Apertain :: "+ exception.getMessage() , exception ) ;
		}
		
		apertainDB.close() ;
		appInfo.destroy() ;
		
		return ;
	}
	
	/**
	 * Register Device Information to Apertain Central
	 */
	public void registerDevice ()
	{
		if ( ApertainUtil.isDebug() )
			Log.e ( TAG , "Im here to call Register Device" );
		
		// When offline, the method returns before DeviceInfo is built or the database is opened.
		if ( ApertainUtil.isOnline ( context ) == false )
			return ;
		
		DeviceInfo deviceInfo = new DeviceInfo ( context ) ;		
		String deviceID = deviceInfo.getDeviceUniqueID() ;
		String deviceData = deviceInfo.getData(); 		
		
		ApertainDB apertainDB = new ApertainDB ( context ) ;
		
		boolean isAppRegistered = apertainDB.isDeviceRegistered(deviceInfo);
		if ( isAppRegistered )
		{	
			if ( ApertainUtil.isDebug() )
				Log.d ( TAG , "Device registered :: " + apertainDB.isDeviceRegistered(deviceInfo) ) ;
			deviceInfo.destroy() ;
			apertainDB.close() ;
			return ;
		}
		
		// The device info is written to the database before any network call, and it stays there
		// even if encryption or registration throws.
		apertainDB.insertDeviceInfoKeyValuePair ( deviceInfo );
		
		try
		{
			BlowfishEncryption regEncrypt = null ;
			regEncrypt = new BlowfishEncryption() ;
			String encryptStr = regEncrypt.encrypt ( deviceData , secretKeyForEncrypt ) ;
			
			DeviceAppRegistration deviceRegistration = new DeviceAppRegistration ( this ) ;
			deviceRegistration.setDeviceInformation(deviceID , encryptStr);
			deviceRegistration.registerDevice();
			
			deviceProcessors.add ( deviceRegistration ) ;
		}
		catch ( Exception exception )
		{
			Log.e( TAG , "Exception while calling registering Device information to Apertain :: " + exception.getMessage() , exception ) ;
		}
		
		apertainDB.close() ;
		deviceInfo.destroy() ;
		
		return ;
	}
	
	/**
	 * @see com.bradenor.apertain.device.RegistrationContextCallback#updateAppRegistered(int)
	 */
	@Override
	public void updateAppRegistered ( int appRegistered )
	{
		// Reads the device ID again and also stores it under the key "deviceUniqueID", the same
		// key SessionUploader reads before uploading.
		deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(context) ;
		
		ApertainDB apertainDB = new ApertainDB ( context ) ;
		apertainDB.updateAppRegistered(deviceUniqueID, appUniqueID, appSignature, appRegistered);
		apertainDB.updateKeyValuePair("deviceUniqueID", deviceUniqueID);
		// A positive value marks the app as registered in ApertainFactory. Zero or a negative
		// value only updates the database.
		if ( appRegistered > 0 )
			ApertainFactory.setAppRegistered ( true ) ;
		apertainDB.close() ;
		return ;
	}
	
	/**
	 * @see com.bradenor.apertain.device.RegistrationContextCallback#updateDeviceRegistered(String, int)
	 */
	@Override
	public void updateDeviceRegistered ( String deviceID , int deviceRegistered )
	{
		ApertainDB apertainDB = new ApertainDB ( context ) ;
		apertainDB.updateDeviceRegistered ( deviceID , deviceRegistered );
		apertainDB.close() ;
		return ;
	}
	
}
