/*
 * Gathers facts about the host app from the package manager, DroidDeviceUtil, ApertainFactory and
 * the default shared preferences, and serializes them as the JSON registration payload. The
 * constructor runs fetchValues and then generateAppUniqueID. getData adds the user data that
 * getUserData reads through ApertainDB, so the context must still be set. After destroy, getData
 * hands a null context to the database. All values are kept as strings, numbers included, so the
 * payload carries them as JSON strings.
 */
package com.bradenor.apertain.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.DigestUtil;
import com.bradenor.apertain.util.DroidDeviceUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * AppInfo Contains all the information about the application
 */
public class AppInfo
{
	private static final String TAG = "AppInfo" ;
	
	private String deviceUniqueID = "" ;	
	private String appName = "" ;
	private String appPackageName = "" ;
	private String appUniqueID = "" ;
	private String appInstallTime = "" ;
	private String appLatestUpdateTime = "" ;
	private String appLastSessionStartTime = "" ;
	private String appLastCrashTime = "" ;
	private String appPublisherName = "" ;
	private String appVersionCode = "" ;
	private String appVersionName = "" ;	
	private String appSize = "" ;
	private String appUserName = "" ;
	private String appNoOfSessions = "" ;
	private String appSignature = "" ;
	
	/**
	 * Library version reported in every payload under the keys apertainVersionName and
	 * apertainVersionCode.
	 */
	private String aperatinVersionName = "2.4.4" ;
	private String apertainVersionCode = "2017112101" ;
	
	/**
	 * Read from the preference keys "referrer" and "utmSource". Each stays empty when its key is
	 * absent.
	 */
	private String referrerValue = "" ;
	private String campaignValue = "" ;
	
	private Context context = null ;
	
	public AppInfo( Context con )
	{
		context = con ;
		fetchValues() ; // The unique ID is built from the package name and app name fetched here
		generateAppUniqueID() ;
	}
	
	/**
	 * Reads the package, device, user and referrer values.
	 */
	private void fetchValues ()
	{
		PackageManager packManager = null ;
		PackageInfo pkgInfo = null ;
		packManager = context.getPackageManager() ;
		try
		{
			// Flag 0 asks the package manager for no extra details beyond the basic package info.
			pkgInfo = packManager.getPackageInfo( context.getPackageName() , 0 );
		}
		catch( PackageManager.NameNotFoundException exception )
		{
			Log.e( TAG, "Exception while fetching package information :: " + exception.getMessage() , exception ) ;
		}
		
		// PackageInfo gained firstInstallTime and lastUpdateTime in API 9. Below that level, the
		// APK file's modification time is used for both the install time and the update time.
		if ( Build.VERSION.SDK_INT < 9 )
		{					
			String appFile = pkgInfo.applicationInfo.sourceDir ;
			File appFileObj = new File ( appFile ) ;
			if ( appFileObj.exists() )
			{
				// Concatenating with "" turns the millisecond value into decimal text, for example
				// 1500000000000 becomes "1500000000000".
				appInstallTime =  "" + appFileObj.lastModified() ;
				appLatestUpdateTime = appInstallTime ;
			}
		}
		else
		{
			appInstallTime =  "" + pkgInfo.firstInstallTime ;
			appLatestUpdateTime = "" + pkgInfo.lastUpdateTime ;
		}
		
		appVersionCode = "" + pkgInfo.versionCode ;
		appVersionName = pkgInfo.versionName ;
		appName = pkgInfo.applicationInfo.loadLabel( packManager ).toString() ;  
		
		
		// The size is the APK file length in bytes. It is left empty if the file does not exist.
		String appFile = pkgInfo.applicationInfo.sourceDir ;
		File appFileObj = new File ( appFile ) ;
		if ( appFileObj.exists() )
		{
			appSize = "" + appFileObj.length() ;
		}
		
		appPackageName = context.getPackageName() ;
		
		deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID( context ) ;
		
		// Takes the user name from ApertainFactory. If that is null or empty, the device e-mail
		// from DroidDeviceUtil is used instead.
		appUserName = ApertainFactory.getUserName();		
		// ApertainDeviceProcessor later replaces this value through setAppSignature with
		// ApertainFactory.userAppSignature.
		appSignature = ApertainFactory.getAppSignature() ;
		if ( ( appUserName == null ) || ( appUserName.length() <= 0 ) )
			appUserName = DroidDeviceUtil.getUserEMail(context) ;
		try
		{
			// A failure reading preferences is only logged; referrerValue and campaignValue stay
			// "".
			SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences( context ) ;
			referrerValue = sharedPrefs.getString( "referrer" , "" );
			campaignValue = sharedPrefs.getString( "utmSource" , "" );
		}
		catch( Exception exception )
		{
			Log.e ( TAG , "Exception while getting referrer values from preferences :: " + exception.getMessage() , exception ) ;
		}
		return ;
	}
	
	
	/**
	 * Generate the App Unique ID as the SHA-512 digest of the package name and app name.
	 */
	private void generateAppUniqueID ()
	{
		appUniqueID = "" ;
		// Joins package name and label with a colon. Example: "com.example.app" and "Example" give
		// "com.example.app:Example". Changing the app label therefore changes the ID.
		String strPackage = appPackageName + ":" + appName ;
		
		DigestUtil digest = new DigestUtil() ;
		
		try
		{
			appUniqueID = digest.sha512Digest( strPackage ) ;
		}
		catch( Exception exception )
		{
			Log.e ( TAG , "Exception while generating app unique id :: " + exception.getMessage() , exception ) ;
		}
		
		// After an exception or a null digest the ID is "", never null, so getData always writes a
		// string value.
		if ( appUniqueID == null )
			appUniqueID = "" ;

		return ;
	}
	
	/**
	 * To release the memory
	 */
	public void destroy ()
	{
		// Only the context is dropped. The getters keep working, but getData and getUserData need
		// the context to open the database.
		context = null ;
	}
	
	/**
	 * @return the appInstallTime
	 */
	public String getAppInstallTime() {
		return appInstallTime;
	}


	/**
	 * @return the appLastCrashTime
	 */
	public String getAppLastCrashTime() {
		return appLastCrashTime;
	}


	/**
	 * @return the appLastSessionStartTime
	 */
	public String getAppLastSessionStartTime() {
		return appLastSessionStartTime;
	}


	/**
	 * @return the appLatestUpdateTime
	 */
	public String getAppLatestUpdateTime() {
		return appLatestUpdateTime;
	}


	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}


	/**
	 * @return the appPackageName
	 */
	public String getAppPackageName() {
		return appPackageName;
	}


	/**
	 * @return the appPublisherName
	 */
	public String getAppPublisherName() {
		return appPublisherName;
	}	
	
	/**
	 * @return the appSignature
	 */
	public String getAppSignature() {
		return appSignature;
	}


	/**
	 * @return the appSize
	 */
	public String getAppSize() {
		return appSize;
	}


	/**
	 * @return the appUniqueID
	 */
	public String getAppUniqueID() {
		return appUniqueID;
	}


	/**
	 * @return the appVersionCode
	 */
	public String getAppVersionCode() {
		return appVersionCode;
	}

	/**
	 * @return the campaignValue
	 */
	public String getCampaignValue() {
		return campaignValue;
	}

	/**
	 * @return the appData
	 */
	public String getData() {
		
		String strUserData = "" ;
		JSONObject appRegJSON = null ;
		appRegJSON = new JSONObject() ;
		
		// Each call opens and closes the database to read the current user data.
		strUserData = getUserData() ;
		
		try
		{
			appRegJSON.put("deviceUniqueID" ,deviceUniqueID);
			appRegJSON.put("appName" , appName );
			appRegJSON.put("appUserName" , appUserName );
			appRegJSON.put("appPackageName" , appPackageName );
			appRegJSON.put("appUniqueID" , appUniqueID );
			appRegJSON.put("appInstallTime" , appInstallTime );
			appRegJSON.put("appLatestUpdateTime" , appLatestUpdateTime );
			// Stays "" unless setNoOfSessions was called before getData.
			appRegJSON.put("appNoOfSessions" , appNoOfSessions  );
			appRegJSON.put("appLastSessionStartTime" , appLastSessionStartTime );
			appRegJSON.put("appLastCrashTime" , appLastCrashTime );
			appRegJSON.put("appPublisherName" , appPublisherName );
			appRegJSON.put("appVersionCode" , appVersionCode );
			appRegJSON.put("appVersionName" , appVersionName );
			appRegJSON.put("appSize" , appSize );	
			
			// Sent under the key "userAppSignature", the same key getFeedBackData uses.
			appRegJSON.put("userAppSignature" , appSignature );			
			
			appRegJSON.put("apertainVersionCode", apertainVersionCode);
			appRegJSON.put("apertainVersionName", aperatinVersionName);
			
			appRegJSON.put("referrer", referrerValue);
			appRegJSON.put("campaign", campaignValue);
		
			// The user data is put in as a string, so the payload carries it as JSON text, not as
			// a nested object.
			appRegJSON.put("userData" , strUserData );
		}
		catch ( Exception exception )
		{
			Log.e ( TAG , "Exception while creating jsonobject serialization of the App Info Object :: " + exception.getMessage() , exception ) ;
		}	

		// If a put throws, the fields added before the failure are still returned.
		return appRegJSON.toString() ;
	}
	
	/**
	 * @return the deviceUniqueID
	 */
	public String getDeviceUniqueID() {
		return deviceUniqueID;
	}

	/**
	 * @return the appNoOfSessions
	 */
	public String getNoOfSessions() {
		return appNoOfSessions;
	}

	/**
	 * @return the referrerValue
	 */
	public String getReferrerValue() {
		return referrerValue;
	}

	/**
	 * @return the appUserData
	 */
	public String getUserData() {
		String strUserData = "" ;
		ApertainDB apertainDB = new ApertainDB ( context )  ;
		// The text form of whatever ApertainDB.getUserData returns is what getData embeds.
		strUserData = apertainDB.getUserData().toString() ;
		apertainDB.close() ;
		return strUserData ;
	}

	/**
	 * @param appSignature the appSignature to set
	 */
	public void setAppSignature(String appSignature) {
		this.appSignature = appSignature;
	}

	/**
	 * @param campaignValue the campaignValue to set
	 */
	public void setCampaignValue(String campaignValue) {
		this.campaignValue = campaignValue;
	}

	/**
	 * @param numberOfSessions the number of sessions to set
	 */
	public void setNoOfSessions(int numberOfSessions) {
		// Stored as decimal text; for example 5 becomes "5".
		this.appNoOfSessions = "" + numberOfSessions;
	}
	
	/**
	 * @param referrerValue the referrerValue to set
	 */
	public void setReferrerValue(String referrerValue) {
		this.referrerValue = referrerValue;
	}	
	
}
