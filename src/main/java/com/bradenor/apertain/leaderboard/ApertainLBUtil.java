/*
 * Uploads one leaderboard entry and handles the server's reply. uploadLeaderboardToServer turns
 * the held LeaderboardInfo into JSON, encrypts it with Blowfish and starts a JSONAsyncFetcher
 * whose LBFetchHandler calls processResponse. processLBSent then decrypts the reply and passes the
 * user name to the LBUploaderInterface set by addLBUploaderCallback. processingAsyncRequest is
 * raised before the fetch and cleared when the reply is handled, and destroy waits on it.
 */
package com.bradenor.apertain.leaderboard;

import android.util.Log;

import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.BlowfishEncryption;
import com.bradenor.apertain.util.json.JSONAsyncFetcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApertainLBUtil implements LBFetchCallback {
	private static final String TAG = "ApertainLBUtil";
	
	private JSONAsyncFetcher jsonFetcher = null;
	private boolean processingAsyncRequest = false;
	private LeaderboardInfo leaderboardInfo = null;
	private LBUploaderInterface leaderboardUploaderInterface = null;
	
	/**
	 * One key both encrypts the outgoing data and decrypts the reply's responseData.
	 */
	private String secretKeyForEncrypt = "YOUR_ENCRYPTION_KEY";
	
	public ApertainLBUtil(LeaderboardInfo leaderboardInfo) {
		this.leaderboardInfo = leaderboardInfo;
	}
	
	/**
	 * Numbers go in as strings, so an unset score of -1 is sent as "-1". A failing put is logged
	 * and the JSON built so far is returned.
	 */
	private String getLBData() {
		String userName = leaderboardInfo.getUserName();
		String userEMail = leaderboardInfo.getUserEMail();
		String highScore = "" + leaderboardInfo.getHighScore();
		String gameDurationTime = "" + leaderboardInfo.getGameDurationTime();
		String gameEndedTime = "" + leaderboardInfo.getGameEndedTime();
		String localeLocality = leaderboardInfo.getLocationLocality();
		String localeCity = leaderboardInfo.getLocationCity();
		String localeState = leaderboardInfo.getLocationState();
		String localeCountry = leaderboardInfo.getLocationCountry();
		String zipCode = leaderboardInfo.getZipCode();
		
		JSONObject payload = new JSONObject();
		try {
		    payload.put("userName", userName);
		    payload.put("userEMail", userEMail);
		    payload.put("highScore", highScore);
		    payload.put("gameDurationTime", gameDurationTime);
		    payload.put("gameEndedTime", gameEndedTime);
		    payload.put("localeLocality", localeLocality);
		    payload.put("localeCity", localeCity);
		    payload.put("localeState", localeState);
		    payload.put("localeCountry", localeCountry);
		    payload.put("zipCode", zipCode);
			} catch (Exception e) {
			Log.e(TAG, "Exception while adding json parameters :: " + e.getMessage(), e);
			}
		return payload.toString();
		}
	
	/**
	 * Only errorCode 0 is acted on. A null reply, a missing key, a failed decrypt or an unset
	 * callback all end in the catch, and the flag is cleared either way.
	 */
	private void processLBSent() {
		JSONObject responseObject = jsonFetcher.getResponse();

		try {
			int status = responseObject.getInt("errorCode");
			if (status == 0) {
				String encryptedResponseData = responseObject
						.getString("responseData");
				BlowfishEncryption bfe = new BlowfishEncryption();
				encryptedResponseData = bfe.decrypt(encryptedResponseData,
						secretKeyForEncrypt);
				JSONObject responseDecObj = new JSONObject(encryptedResponseData);
				String userNameSent = responseDecObj.getString("UserName");
				leaderboardUploaderInterface.updateHighScoreUploadedStatus(userNameSent);
				}
			} catch (Exception e) {
			Log.e(TAG, "Exception while processing JSON Object :: " + e.getMessage(), e);
		}
		processingAsyncRequest = false;
		}
	
	public void addLBUploaderCallback(LBUploaderInterface uploaderInterface) {
		this.leaderboardUploaderInterface = uploaderInterface;
		}

	/**
	 * Polls every 10 ms; after 101 polls, about one second, it cancels the fetch and stops
	 * waiting. If the reply comes first, nothing is cancelled.
	 */
	public void destroy() {
		int totalTime = 0;
		while(processingAsyncRequest) {
			totalTime++;
			try {
				Thread.sleep(10);
			}catch (Exception e) {
				// ignore this
				}
			if(totalTime > 100) {
				if(jsonFetcher != null) {
					jsonFetcher.cancel(true);
				}
				break;
			}
		}
		leaderboardInfo = null;
	}
	
	@Override
	public void processResponse() {
		processLBSent();
		processingAsyncRequest = false;
	}
	
	/**
	 * Does nothing when leaderboardInfo is null, as it is after destroy. The IDs sent come from
	 * leaderboardInfo and replace the argument values.
	 */
	public void uploadLeaderboardToServer(boolean removeOnUpload, String deviceUniqueID, String appUniqueID) {
		if(leaderboardInfo != null) {
			deviceUniqueID = leaderboardInfo.getDeviceUniqueID();
			appUniqueID = leaderboardInfo.getAppUniqueID();
			String lbData = getLBData();
			BlowfishEncryption bfe = new BlowfishEncryption();
			String encryptedData = bfe.encrypt(lbData, secretKeyForEncrypt);
			lbData = encryptedData;
			String url = ApertainUtil.UPLOAD_LB_URL;
			Map<String, String> payload = new HashMap<String, String>();
			payload.put("requestURL", url);
			payload.put("deviceUniqueID", deviceUniqueID);
			payload.put("appUniqueID", appUniqueID);
			payload.put("lbData", lbData);
			LBFetchHandler handler = new LBFetchHandler(this);
			jsonFetcher = new JSONAsyncFetcher(handler);
			// Raised before execute so destroy treats the request as pending from its start.
			processingAsyncRequest = true;
			jsonFetcher.execute(payload);
			}
		}
	}
