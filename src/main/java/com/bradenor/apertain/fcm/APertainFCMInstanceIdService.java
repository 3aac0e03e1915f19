/*
 * Reports a new FCM token, together with the stored app and device unique ids, to the push
 * registration URL. onNewToken calls sendRegistrationToServer, which blocks while polling
 * ApertainDB for deviceUniqueID and then starts RegisterWithServerAsync. The task's background
 * step posts the parameters through JSONUtil and copies the reply's errorCode and errorMessage
 * into the service's public fields.
 */
package com.bradenor.apertain.fcm;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.json.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APertainFCMInstanceIdService extends FirebaseMessagingService {

    private static final String TAG = "APertainFCMIIDService";
    public int errorCode = 0;
    public String errorMessage = "";

    /**
     * Sends the token together with the stored app and device unique ids to the server,
     * waiting a few seconds for the device unique id to become available.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) throws InterruptedException {
        ApertainDB db = new ApertainDB(this);
        String appUniqueId = db.getValueFromDB("appUniqueID");
        String deviceUniqueId = new String();
        int counter = 0;
        // Each pass sleeps 1 s before reading, and counter rises after each read. The loop stops
        // when the id is non-empty or after the sixth read, about 6 s in, and whatever was last
        // read is sent, possibly empty.
        do {
            Thread.sleep(1000);
            deviceUniqueId  = db.getValueFromDB("deviceUniqueID");
            Log.i(TAG, counter + " :: Device unique id :: " + deviceUniqueId);
        } while ((++counter <= 5) && (deviceUniqueId.length() <= 0));
        
        db.close();
        new RegisterWithServerAsync(token, appUniqueId, deviceUniqueId).execute();
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // Send the Instance ID token to the app server.
        try {
            // An interrupt during the wait is swallowed, so the token is not sent for this call.
            sendRegistrationToServer(refreshedToken);
        } catch (InterruptedException ex) {
        }
    }


    /**
     * Sends one registration request off the calling thread; any failure is only logged.
     */
    private class RegisterWithServerAsync extends AsyncTask<Void, Void, Void> {
        String devicePushAuthToken = "";
        String userAppSignature = "";
        private String appUniqueID = "";
        private String deviceUniqueID = "";
        String logTag = "RegisterWithServerAsync";

        /**
         * The first argument is the push token, stored as devicePushAuthToken.
         */
        RegisterWithServerAsync(String argDeviceId, String argAppId, String argDeviceUniqueId) {
            this.devicePushAuthToken = argDeviceId;
            this.deviceUniqueID = argDeviceUniqueId;
            this.appUniqueID = argAppId;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Read when the task runs, not when it was built.
                userAppSignature = ApertainFactory.userAppSignature;


                String url = ApertainUtil.PUSH_DEV_REGISTRATION_URL;
                Map<String, String> params = new HashMap<String, String>();
                params.put("devicePushAuthToken", devicePushAuthToken);
                params.put("appUniqueID", appUniqueID);
                params.put("deviceUniqueID", deviceUniqueID);
                params.put("userAppSignature", userAppSignature);
                Log.d(logTag, "Device Registeration Id : " + devicePushAuthToken);
                Log.d(logTag, "App unique id : " + appUniqueID);
                Log.d(logTag, "Device unique id : " + deviceUniqueID);
                Log.d(logTag, "User App Signature : " + userAppSignature);

                JSONObject jObj = null;
                try {
                    jObj = JSONUtil.getJSONFromURL(url, params);
                } catch (Exception ex) {
                    Log.e(logTag, "Exception while Getting JSON From URL :: " + ex.getMessage(), ex);
                }


                // A failed fetch leaves jObj null, so errorCode and errorMessage keep their
                // earlier values.
                if (jObj != null) {
                    try {
                        errorCode = jObj.getInt("errorCode");
                        errorMessage = jObj.getString("errorMessage");
                        Log.d(logTag, "Error Code After FireBase Register : " + errorCode + " " + errorMessage);
                    } catch (JSONException ex) {
                        Log.e(logTag, "Exception while getting errorCode from jsonObject of FireBase Register with Server :: " + ex.getMessage(), ex);
                    }
                }

            } catch (Exception ex) {
                Log.w(logTag, "Exception while Registering with Server : " + ex.getMessage(), ex);
            }
            return null;
        }
    }

}
