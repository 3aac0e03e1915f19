/*
 * On a background thread, downloads a drip campaign configuration and its push messages and
 * mirrors them into ApertainDB. The request sends the app unique id and the user signature. A null
 * response or a non-zero errorCode ends the task with nothing stored. The campaign row is updated
 * or inserted depending on whether its customerOnboardID is already stored, then each message in
 * dripPushMessageInfo is updated or inserted by pushMessageID. Failures after the request starts
 * are logged, and the database is closed in finally.
 */
package com.bradenor.apertain.fcm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.json.JSONUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOnboardPushDownloadAsync extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "UserOnboardPush";

    /**
     * Starts at 0, so a response without errorCode, where getInt throws and is caught, is treated
     * as a success.
     */
    private int errorCode = 0;
    private String errorMessage = "";
    private Context context = null;
    public UserOnboardPushDownloadAsync(Context context){
        this.context = context;
    }
    @Override
    protected Void doInBackground(Void... voids) {


            ApertainDB db = new ApertainDB(context);
            String url = "";
            String appUniqueID = "";
            String userAppSignature = "";

            appUniqueID = ApertainUtil.getAppUniqueID(context);
            userAppSignature = ApertainUtil.getUserAppSignature(context);
            try {
                url = ApertainUtil.DRIP_CAMPAIGN_PUSH;

                JSONObject jsonObject;
                Map<String, String> requestParams = new HashMap<String, String>();

                requestParams.put("appUniqueID", appUniqueID);
                requestParams.put("userAppSignature", userAppSignature);
                try {
                    jsonObject = JSONUtil.getJSONFromURL(url, requestParams);

                    if (jsonObject == null)
                        return null;

                    jsonObject.toString();

                    try {
                        errorCode = jsonObject.getInt("errorCode");
                        errorMessage = jsonObject.getString("errorMessage");
                    } catch (JSONException e) {
                        Log.e(TAG, "Exception while getting errorCode from jsonObject of FireBase Register with Server :: " + e.getMessage(), e);
                    }

                    if (errorCode != 0) {
                        return null;
                    }

                    // From here jsonObject is the nested config object, and the message array at
                    // dripPushMessageInfo is read from it.
                    jsonObject = jsonObject.getJSONObject("onboardDripConfigInfo");

                    final String dripCampaignName = jsonObject.getString("dripCampaignName");
                    final String dripCampaignDescription = jsonObject.getString("dripCampaignDescription");
                    final int dormantUserStatus = jsonObject.getInt("dormantUserStatus");
                    final int dripCampaignStatus = jsonObject.getInt("dripCampaignStatus");
                    final int customerOnboardID = jsonObject.getInt("customerOnboardID");
                    final int pushDripType = jsonObject.getInt("pushDripType");
                    final int pushScheduleType = jsonObject.getInt("pushScheduleType");
                    final long updatedTime = jsonObject.getLong("updatedTime");

                    final String pushDeviceTimeHours = jsonObject.getString("pushDeviceTimeHour");
                    final String pushDeviceTimeMinutes = jsonObject.getString("pushDeviceTimeMinute");

                    // Stored as HHMM: a one-character minute gets a leading "0" and the hour is not
                    // padded. Hour "9" with minute "5" gives "905"; hour "14" with "30" gives "1430".
                    final String pushDeviceTime = pushDeviceTimeHours + (pushDeviceTimeMinutes.length() == 1 ? "0" + pushDeviceTimeMinutes : pushDeviceTimeMinutes);

                    final int dormantDayCount = jsonObject.getInt("dormantDayCount");
                    final String pushDayOrder = jsonObject.getString("pushDayOrder");
                    final int pushOrderType = jsonObject.getInt("pushOrderType");
                    Log.d(TAG, "dormantDaysCount while download"+dormantDayCount);

                    String updateDeviceTimeValue = "";
                    // Schedule type 2 stores the fixed value "900" in the same HHMM slot, ignoring
                    // the server's device time. Any other type stores the padded server time.
                    if (pushScheduleType == 2) {
                        updateDeviceTimeValue = "900";
                    } else
                        updateDeviceTimeValue = pushDeviceTime;

                    List<Integer> customerOnboardIDIn = new ArrayList<Integer>();
                    // Ids of all stored campaigns. contains compares by Integer value after
                    // autoboxing customerOnboardID.
                    customerOnboardIDIn = db.checkCustomerOnboardIDExist();

                    if (customerOnboardIDIn.contains(customerOnboardID)){
                        Log.d(TAG, " customer onboard Id update function called");
                        // The server's updatedTime is passed for both time arguments.
                        db.updateCustomerOnboardInfo(customerOnboardID, dripCampaignName, dripCampaignDescription, pushScheduleType, updateDeviceTimeValue, pushOrderType,
                                pushDripType, pushDayOrder, dormantDayCount, dormantUserStatus, updatedTime, updatedTime, dripCampaignStatus);
                    }
                    else
                        db.insertOnboardDripCampignInfo(customerOnboardID, dripCampaignName, dripCampaignDescription, pushScheduleType, updateDeviceTimeValue, pushOrderType,
                                pushDripType, pushDayOrder, dormantDayCount, dormantUserStatus, updatedTime, updatedTime, dripCampaignStatus);

                    List<Integer> onboardPushMessageIDList = new ArrayList<Integer>();
                    // Fetched once before the loop and not refreshed. A pushMessageID repeated
                    // within one array is therefore inserted each time it appears.
                    onboardPushMessageIDList = db.checkCustomerOnboardTextId(customerOnboardID);

                    // An exception on any element stops the loop. Messages before it remain
                    // written.
                    try {
                        JSONArray dripPushMessageArray = jsonObject.getJSONArray("dripPushMessageInfo");

                        for (int i = 0; i < dripPushMessageArray.length(); i++) {

                            JSONObject dripPushMessageObj = dripPushMessageArray.getJSONObject(i);

                            final int pushMessageID = dripPushMessageObj.getInt("pushMessageID");
                            final int pushOrderNumber = dripPushMessageObj.getInt("pushOrderNumber");
                            final String pushTitle = dripPushMessageObj.getString("pushTitle");
                            final String pushDescription = dripPushMessageObj.getString("pushDescription");

                            // Always empty; no image name is read from the server.
                            final String pushImageName = "";
                            final String aptPushUniqueID = dripPushMessageObj.getString("aptPushUniqueID");
                            // The local display state is always reset to
                            // PUSH_MESSAGE_STATUS_BEFORE_SHOWN. On insert, the server's own status
                            // is stored separately as status.
                            final int pushMessageStatus = ApertainUtil.PUSH_MESSAGE_STATUS_BEFORE_SHOWN;

                            final long pushMessageUpdatedTime = dripPushMessageObj.getLong("updatedTime");

                            final int status = dripPushMessageObj.getInt("pushMessageStatus");

                            Calendar schedulingDaysCalender = Calendar.getInstance();
                            // Records the device time at download as the message's pushed time.
                            final long onboardPushedTime = schedulingDaysCalender.getTimeInMillis();

                            // An update keeps the stored customerOnboardID and aptPushUniqueID. It
                            // rewrites the text, order number and updated time, and resets the
                            // display state.
                            if (onboardPushMessageIDList.contains(pushMessageID)){
                                db.updateOnboardTextInfo(pushMessageID, pushOrderNumber, pushTitle, pushDescription, pushImageName, pushMessageUpdatedTime, pushMessageStatus);
                            }
                            else{
                                db.insertOnboardTextInfo(customerOnboardID, pushMessageID, aptPushUniqueID, pushTitle, pushDescription,
                                        pushImageName, pushOrderNumber, updatedTime, pushMessageUpdatedTime, status, pushMessageStatus, onboardPushedTime);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Exception while Getting JSON From URL :: " + e.getMessage(), e);
                }
            } catch (Exception e) {
                Log.w(TAG, "Exception while Registering with Server : " + e.getMessage(), e);
            } finally {
                db.close();
            }

        return null;
    }
}
