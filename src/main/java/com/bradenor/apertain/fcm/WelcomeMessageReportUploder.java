/*
 * Builds a report for the last welcome push from values in default SharedPreferences and the
 * device id in ApertainDB. It encrypts the report with BlowfishEncryption and posts it through
 * JSONAsyncFetcher. uploadWelcomeMessageReport must run first, because it creates the fetcher that
 * uploaderResponse later reads when UploaderHandler calls back. uploaderResponse returns quietly
 * when no response was received.
 */
package com.bradenor.apertain.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.apertain.analytics.UploaderCallback;
import com.bradenor.apertain.analytics.UploaderHandler;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.BlowfishEncryption;
import com.bradenor.apertain.util.json.JSONAsyncFetcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeMessageReportUploder implements UploaderCallback {
    private Context context = null;
    private static final String TAG = "WelcomeMsgReportUpload";
    /**
     * Key passed to BlowfishEncryption.encrypt for the report payload.
     */
    private static final String secretKeyForEncrypt = "YOUR_ENCRYPTION_KEY";
    /**
     * Null until uploadWelcomeMessageReport runs; uploaderResponse dereferences it without a
     * check.
     */
    private JSONAsyncFetcher jsonFetcher = null;

    public WelcomeMessageReportUploder(Context context) {
        this.context = context;
    }

    public void uploadWelcomeMessageReport() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing preferences default to 0 or to an empty string, and those defaults are uploaded
        // as they are.
        int onboardTextIDToClear = sharedPreferences.getInt("onboardTextIdToClear", 0);
        int customerOnboardID = sharedPreferences.getInt("customerId", 0);
        long pushedMessageTimeInMiilis = sharedPreferences.getLong("pushedMessageTimeInMiilis", 0);
        String aptPushUniqueID = sharedPreferences.getString("aptUniqueIDInClear", "");
        long reactedTime = sharedPreferences.getLong("reactedTime", 0);
        int reactedStatus = sharedPreferences.getInt("reactedStatus", 0);
        String appUniqueID = ApertainUtil.getAppUniqueID(context);
        String userAppSignature = ApertainUtil.getUserAppSignature(context);
        String encryptedDeviceUniqueID = ApertainUtil.getEncryptedDeviceUniqueID(context);

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        ApertainDB apertainDB = new ApertainDB(context);
        // Read from the database and closed at once. The connection stays open only for this
        // single lookup.
        String deviceUniqeId = apertainDB.getValueFromDB("deviceUniqueID");
        apertainDB.close();

        try {
            jsonObject.put("pushedTime", pushedMessageTimeInMiilis);
            // viewedTime and reactedTime both carry the stored reactedTime value.
            jsonObject.put("viewedTime", reactedTime);
            jsonObject.put("reactedTime", reactedTime);
            jsonObject.put("reactedStatus", reactedStatus);
            jsonObject.put("aptPushUniqueID", aptPushUniqueID);
            Log.e(TAG, "JSON Object to upload " + "WelcomePushUpload :: " + jsonObject.toString());
        } catch (Exception e) {
            Log.e(TAG, "Exception while creating jsonObject :: " + e.getMessage(), e);
        }
        try {
            // The report is nested under welcomePushUploadData. That whole wrapper string is what
            // gets encrypted and sent under the same key.
            jsonObject1.put("welcomePushUploadData", jsonObject);
        } catch (Exception e) {
            Log.d(TAG, " exception  while convert object into array" + e);
        }
        String data = jsonObject1.toString();

        try {
            BlowfishEncryption encryption = new BlowfishEncryption();
            String encryptText = encryption.encrypt(data, secretKeyForEncrypt);
            Map<String, String> keyValueMap = new HashMap<String, String>();
            // The target URL travels in the same map as the form fields, alongside the encrypted
            // payload.
            keyValueMap.put("requestURL", ApertainUtil.WELCOME_PUSH_REPORT_UPLOAD_URL);
            keyValueMap.put("appUniqueID", appUniqueID);
            keyValueMap.put("userAppSignature", userAppSignature);
            keyValueMap.put("deviceUniqueID", deviceUniqeId);
            keyValueMap.put("welcomePushUploadData", encryptText);

            UploaderHandler uploadHandler = new UploaderHandler(this);
            // A fetcher runs once, so each call makes its own.
            jsonFetcher = new JSONAsyncFetcher(uploadHandler);
            jsonFetcher.execute(keyValueMap);
        } catch (Exception e) {
            Log.e(TAG, "Exception while uploading welcomePushReport Upload :: " + e.getMessage(), e);

        }

    }

    public void uploaderResponse() {
        // Reached through the UploaderHandler callback after the fetch started above. It is called
        // on the fetcher from the most recent upload.
        JSONObject response = jsonFetcher.getResponse();
        if (response == null) {
            return;
        }
        try {
            // A response without these fields throws here, and the exception is caught and logged.
            int errorCode = response.getInt("errorCode");
            String errorMessage = response.getString("errorMessage");

        } catch (JSONException e) {
            Log.e(TAG, "Exception while parsing JSON Object :: " + e.getMessage(), e);
        }
    }
}
