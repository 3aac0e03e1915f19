/*
 * On a background thread, fetches the welcome push configuration and stores it in ApertainDB and
 * in default SharedPreferences. It then starts NotificationIntentService through
 * WakefulBroadcastReceiver. The push time is the current time plus pushAfterMinutes; its hour,
 * minute and epoch millis are saved with the title, text and ids. A null response or a non-zero
 * errorCode stores nothing. Any other exception is logged and the task returns.
 */
package com.bradenor.apertain.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.json.JSONUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeMessageAsyncTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "WelcomeMessageAsyncTask";
    /**
     * Starts at 0, so a response without errorCode is handled as a success.
     */
    private int errorCode = 0;
    private String errorMessage = "";
    private Context context = null;

    public WelcomeMessageAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        String appUniqueID = ApertainUtil.getAppUniqueID(context);
        String userAppSignature = ApertainUtil.getUserAppSignature(context);

        try {
            String welcomeMesageUrl = ApertainUtil.WELCOME_PUSH_URL;
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("appUniqueID", appUniqueID);
            requestParams.put("userAppSignature", userAppSignature);
            JSONObject jsonObject = JSONUtil.getJSONFromURL(welcomeMesageUrl, requestParams);

            Log.d(TAG, " response from server " + jsonObject);
            if (jsonObject != null) {
                try {
                    errorCode = jsonObject.getInt("errorCode");
                    errorMessage = jsonObject.getString("errorMessage");
                    Log.d(TAG, "Error Code While getting  for  WelcomeReport  Response :: " + errorCode + " " + errorMessage);
                } catch (JSONException e) {
                    Log.e(TAG, "Exception while getting errorCode from jsonObject of FireBase Register with Server :: " + e.getMessage(), e);
                }
                if (errorCode == 0) {
                    jsonObject = jsonObject.getJSONObject("welcomePushMessageInfo");
                    String welcomePushTitleKey = "notificationTitle";
                    String welcomePushTitleValue = jsonObject.getString(welcomePushTitleKey);
                    String welcomePushMessageKey = "notificationMessage";
                    String welcomePushMessageValue = jsonObject.getString(welcomePushMessageKey);
                    int pushAfterMinutesValue = jsonObject.getInt("pushAfterMinutes");
                    String aptuniqueIDKey = "aptPushUniqueID";
                    String aptPushUniqueIDValue = jsonObject.getString(aptuniqueIDKey);
                    String welcomeConfigIdKey = "welcomePushConfigID";
                    int welcomePushConfigIDValue = jsonObject.getInt(welcomeConfigIdKey);
                    String pushMessageStatusKey = "status";
                    int pushMessageStatusValue = jsonObject.getInt(pushMessageStatusKey);

                    Calendar cal = Calendar.getInstance();
                    // Calendar rolls over day boundaries. For example, at 23:50 with 20 minutes
                    // the result is 00:10 the next day, giving hour 0 and minute 10.
                    cal.add(Calendar.MINUTE, pushAfterMinutesValue);

                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int minute = cal.get(Calendar.MINUTE);

                    long welcomeMessagePushTimeInMilliss = cal.getTimeInMillis();

                    ApertainDB db = new ApertainDB(context);
                    List<Integer> welcomePushConfigIDList = new ArrayList<Integer>();
                    // The config id is looked up first. If it is already stored the row is
                    // updated; otherwise it is inserted below.
                    welcomePushConfigIDList = db.checkAptPushUniqueID(welcomePushConfigIDValue);
                    if (welcomePushConfigIDList.contains(welcomePushConfigIDValue)) {
                        db.updateWelcomePushTable(aptPushUniqueIDValue, welcomePushTitleValue,
                                welcomePushMessageValue, pushAfterMinutesValue, pushMessageStatusValue, welcomeMessagePushTimeInMilliss);
                    } else {

                        // A config id of 0 or less is never inserted. The preferences are still
                        // written and the service still starts.
                        if (welcomePushConfigIDValue > 0) {
                            db.insertWelcomeMessageTable(welcomePushConfigIDValue, aptPushUniqueIDValue, welcomePushTitleValue,
                                    welcomePushMessageValue, pushAfterMinutesValue, pushMessageStatusValue, welcomeMessagePushTimeInMilliss);
                        }

                    }
                    // Closed before the preferences are written, because the database is not
                    // needed after this point.
                    db.close();

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("welcomeMessageTitle", welcomePushTitleValue);
                    editor.putString("welcomeMessageContent", welcomePushMessageValue);
                    editor.putInt("hour", hour);
                    editor.putInt("minute", minute);
                    editor.putLong("welcomeMessagePushTimeInMillis", welcomeMessagePushTimeInMilliss);
                    editor.putString("aptPushUniqueIDValue", aptPushUniqueIDValue);
                    editor.putInt("welcomePushConfigIDValue", welcomePushConfigIDValue);
                    // commit writes synchronously, so the service started next sees these values.
                    editor.commit();
                    Intent browserIntent = new Intent(context, NotificationIntentService.class);
                    // startWakefulService holds a wake lock while the service is started.
                    WakefulBroadcastReceiver.startWakefulService(context, browserIntent);
                }
            }
        } catch (Exception e) {
            Log.e("WelcomeMessageAsyncTask", " Exception  while Request url " + e);
        }
        return null;
    }
}
