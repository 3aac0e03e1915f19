/*
 * Fetches the app configuration from the server at most once every 24 hours and saves it to the
 * local database. The constructor reads the last request time from the default shared preferences.
 * When the 24 hours have passed and the device is online, it starts a background task and records
 * the current time. The task posts the user app signature, reads the "config" object from the
 * reply, copies its fields into a string map and passes that map to two database inserts. The
 * constructor sets a shared flag and onPostExecute clears it, so destroy can wait briefly for the
 * task before cancelling it.
 */
package com.bradenor.apertain.util.json;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppConfiguration {
	
	private static final String TAG = "GetAppConfiguration";
	private AsyncTask getAppConfigAsyncRequest = null;
	/**
	 * True from the task's start until onPostExecute runs on the main thread, and destroy polls
	 * it. A cancelled AsyncTask gets onCancelled instead of onPostExecute, so after a cancel the
	 * flag stays true.
	 */
	private boolean processingAsyncRequest = false;
	/**
	 * Kept so the background task can open the database.
	 */
	private Context context = null;
	
	public GetAppConfiguration(Context context) {
		this.context = context;
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPref.edit();
		
		// See, if we've already requested information in the last 24 hours;
		long currTime = System.currentTimeMillis();
        // The default is 0, so on a first run the check below always passes.
        long lastRequestTime = sharedPref.getLong(ApertainUtil.LAST_APP_CONFIG_REQUESTED_TIME, 0);
        
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. For example, after a request
        // at 1,000 ms the next one is allowed only once the clock passes 86,401,000.
        if(currTime > (lastRequestTime + (24 * 60 * 60 * 1000))) {
        	// When offline, nothing is requested and the timestamp is left unchanged, so the next
        	// construction tries again.
        	if(ApertainUtil.isOnline(context)) {
        		processingAsyncRequest = true;
            	getAppConfigAsyncRequest = new RunAsyncTask().execute();
            	
            	// The time is stored when the task starts, not when it succeeds, so a failed fetch
            	// still blocks new requests for 24 hours.
            	editor.putLong(ApertainUtil.LAST_APP_CONFIG_REQUESTED_TIME, currTime);
            	editor.commit();
        	}
        }
	}

	public void destroy() {
		int times = 0;
		// Waits in 10 ms steps for the task to finish. On the 101st pass, after about one second,
		// it cancels the task with interruption and leaves the loop. If no task was started the
		// flag is false and this returns at once.
		while(processingAsyncRequest) {
			times++;
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				Log.e(TAG, "Exception at thread sleep :: " + e.getMessage(), e);
			}
			
			if(times > 100) {
				if(getAppConfigAsyncRequest != null)
					getAppConfigAsyncRequest.cancel(true);
				
				break;
			}
		}
	}
	
	private class RunAsyncTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			
			String url = ApertainUtil.GET_APP_CONFIG_URL;
			Map<String, String> retreivalMap = new HashMap<String, String>();
			// The request carries only this one form field.
			retreivalMap.put("userAppSignature", ApertainFactory.userAppSignature);
			
			Log.d(TAG, "AppSignature :: " + ApertainFactory.userAppSignature);
			Log.d(TAG, "The AppConfigURL is :: " + url);
			
			// Null when the post, the read or the parse fails.
			JSONObject abs = JSONUtil.getJSONFromURL(url, retreivalMap);
			JSONObject configObject = null;
			
			// If abs is null or has no "config" object, the error is logged and configObject stays
			// null.
			try {
				configObject = abs.getJSONObject("config");
			} catch (JSONException e) {
				Log.e(TAG, "JSONException while getting json object :: " + e.getMessage(), e);
			} catch(Exception e) {
				Log.e(TAG, "Exception while parsing json object :: " + e.getMessage(), e);
			}
			
			Map<String, String> configMap = new HashMap<String,String>();
			
			// With a null configObject the first getString throws and the catch below logs it, so
			// nothing is stored. The same happens when any single key is missing, because
			// getString throws JSONException.
			if(abs != null) {	
				try {
					String apertainPlanName = configObject.getString("apertainPlanName");
					String apertainVersionCode = configObject.getString("apertainVersionCode");
					String apertainVersionName = configObject.getString("apertainVersionName");
					String appName = configObject.getString("appName");
					String appPackageName = configObject.getString("appPackageName");
					String appPublisherName = configObject.getString("appPublisherName");
					String appVersionCode = configObject.getString("appVersionCode");
					String appVersionName = configObject.getString("appVersionName");
					String noOfDays = configObject.getString("noOfDays");
					String noOfSessions = configObject.getString("noOfSessions");
					String noOfSignificantEvents = configObject.getString("noOfSignificantEvents");
					String sessionRelation = configObject.getString("sessionRelation");
					String significantEventsRelation = configObject.getString("significantEventsRelation");
					String ratingFlowEnabled = configObject.getString("ratingFlowEnabled");
					String supportChatterEnabled = configObject.getString("supportChatterEnabled");
					String showApertainAds = configObject.getString("showApertainAds");
					String showApertainCredits = configObject.getString("showApertainCredits");
					String userPlanStatus = configObject.getString("userPlanStatus");
					String noOfNegativeXp = configObject.getString("noOfNegativeXp");
					
					Log.d(TAG, "APertain is Debug Enabled :: " + ApertainUtil.isDebug());
					if(ApertainUtil.isDebug()) {
						Log.d(TAG, "Downloading App Configuration from APertain...");
						Log.d(TAG, "Apertain Plan Name :: " + apertainPlanName);
						Log.d(TAG, "Apertain Version Code :: " + apertainVersionCode);
						Log.d(TAG, "Apertain Version Name :: " + apertainVersionName);
						Log.d(TAG, "App Name :: " + appName);
						Log.d(TAG, "App Package Name :: " + appPackageName);
						Log.d(TAG, "App Publisher Name :: " + appPublisherName);
						Log.d(TAG, "App Version Code :: " + appVersionCode);
						Log.d(TAG, "App Version Name :: " + appVersionName);
						Log.d(TAG, "No of Days :: " + noOfDays);
						Log.d(TAG, "No of Sessions :: " + noOfSessions);
						Log.d(TAG, "No of Significant Events :: " + noOfSignificantEvents);
						Log.d(TAG, "Session Relation :: " + sessionRelation);
						Log.d(TAG, "Significant Event Relation :: " + significantEventsRelation);
						Log.d(TAG, "Rating Flow Enabled :: " + ratingFlowEnabled);
						Log.d(TAG, "Support Chatter Enabled :: " + supportChatterEnabled);
						Log.d(TAG, "Show Apertain Ads :: " + showApertainAds);
						Log.d(TAG, "Show Apertain Credits :: " + showApertainCredits);
						Log.d(TAG, "User Plan Status :: " + userPlanStatus);
						Log.d(TAG, "Negative XP Counts :: " + noOfNegativeXp);
					}
					
					configMap.put("apertainPlanName", apertainPlanName);
					configMap.put("apertainVersionCode", apertainVersionCode);
					configMap.put("apertainVersionName", apertainVersionName);
					configMap.put("appName", appName);
					configMap.put("appPackageName", appPackageName);
					configMap.put("appPublisherName", appPublisherName);
					configMap.put("appVersionCode", appVersionCode);
					configMap.put("appVersionName", appVersionName);
					configMap.put("noOfDays", noOfDays);
					configMap.put("noOfSessions", noOfSessions);
					configMap.put("noOfSignificantEvents", noOfSignificantEvents);
					configMap.put("sessionRelation", sessionRelation);
					configMap.put("significantEventsRelation", significantEventsRelation);
					configMap.put("ratingFlowEnabled", ratingFlowEnabled);
					configMap.put("supportChatterEnabled", supportChatterEnabled);
					configMap.put("showApertainAds", showApertainAds);
					configMap.put("showApertainCredits", showApertainCredits);
					configMap.put("userPlanStatus", userPlanStatus);
					// Stored under "negativeExpCounts", not under the JSON key "noOfNegativeXp",
					// so readers of the stored map must use this name.
					configMap.put("negativeExpCounts", noOfNegativeXp);
					
					// Both inserts receive the same complete map.
					ApertainDB db = new ApertainDB(context);
					db.insertLatestAppConfiguration(configMap);
					db.insertFeedbackConfiguration(configMap);
					db.close();
				} catch (JSONException e) {
					Log.e(TAG, "Exception while fetching version code from JSONObject :: " + e.getMessage(), e);
				} catch(Exception e) {
					Log.e(TAG, "Exception while fetching version code from JSONObject :: " + e.getMessage(), e);
				}
			}
			// Nothing is returned, because the task's work is the database write.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground returns, whether or not anything was
			// stored.
			processingAsyncRequest = false;
		}
		
	}

}
