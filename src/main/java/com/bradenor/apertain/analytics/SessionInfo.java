package com.bradenor.apertain.analytics;

import android.content.Context;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import org.json.JSONObject;

/**
 * This object is used to store sessionInfo in local database. 
 * The session data will be uploaded to apertain server in batch.
 */
public class SessionInfo
{
	private static final String TAG = "SessionInfo" ;
	
	private JSONObject sessionData = null ;
	
	private String appUniqueID = "" ;
	private String deviceUniqueID = "" ;
	
	private Context context = null ;
	
	public SessionInfo ()
	{
	}
	
	/**
	 * The context is needed by generateSessionSummary to open the database; the no-argument
	 * constructor leaves it null.
	 */
	public SessionInfo ( Context con )
	{
		context = con ;
	}
	
	public void getSessionSummary ( String appUnqID )
	{
		
		return ;
	}
	
	/**
	 * Stores the given session data in the local database.
	 * @param sessionData
	 */
	public void generateSessionSummary ( String sessionData )
	{
		// The raw session data reaches the log only in debug builds.
		if ( ApertainUtil.isDebug() )
			Log.d ( TAG , "Inside Session Info :: " + sessionData ) ;
		
		ApertainDB apertainDB = null ;		
		// A fresh database helper is opened for each call and closed right after the write, so no
		// connection is held between calls.
		apertainDB = new ApertainDB ( context ) ;
		apertainDB.generateSessionValue ( sessionData );
		apertainDB.close() ;
		return ;
	}

	/**
	 * @return the appUniqueID
	 */
	public String getAppUniqueID() {
		return appUniqueID;
	}

	/**
	 * @return the deviceUniqueID
	 */
	public String getDeviceUniqueID() {
		return deviceUniqueID;
	}

	/**
	 * @return the sessionData
	 */
	public JSONObject getSessionData() {
		return sessionData;
	}

	/**
	 * @param appUniqueID the appUniqueID to set
	 */
	public void setAppUniqueID(String appUniqueID) {
		this.appUniqueID = appUniqueID;
	}

	/**
	 * @param deviceUniqueID the deviceUniqueID to set
	 */
	public void setDeviceUniqueID(String deviceUniqueID) {
		this.deviceUniqueID = deviceUniqueID;
	}

	/**
	 * @param sessionData the sessionData to set
	 */
	public void setSessionData(JSONObject sessionData) {
		this.sessionData = sessionData;
	}		
	
}
