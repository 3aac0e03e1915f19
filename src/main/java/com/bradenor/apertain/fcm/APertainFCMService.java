/*
 * Paths that show something at once end in sendNotification. It needs a non-empty body, wraps the
 * chosen intent in a one-shot PendingIntent, picks the icon through getNotificationIcon and posts
 * under the fixed id 0. Normal messages take their tap intent from a host-app listener class named
 * in manifest meta-data, or else the launch intent. Upgrade messages link to the store page. Drip
 * messages either start a download task or save a scheduled push into default shared preferences
 * and hand off to NotificationIntentService without posting anything here.
 */
package com.bradenor.apertain.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.bradenor.apertain.util.ApertainUtil;

/**
 * Routes each incoming FCM message by its sender to one of three handlers: an app upgrade prompt,
 * a drip campaign, or a normal notification. The manifest registers this one service for FCM's
 * events, so a new token reaches the registration it inherits from APertainFCMInstanceIdService.
 */
public class APertainFCMService extends APertainFCMInstanceIdService {

    private static final String TAG = "ApertainFCMService";

    /**
     * The listener class is created reflectively with its no-argument constructor, and its
     * getPushActionIntent supplies the tap intent; any exception in this lookup is logged and
     * leaves the launch-intent fallback.
     */
    private void getNormalPushNotification(RemoteMessage message) {

        String messageBody = message.getData().get("message");
        String messageTitle;

        Log.d(TAG, "Message Body while getting normal notification : " + messageBody);

        Intent dispatchIntent = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);

            // If the app declares no meta-data, metaData is null, the call throws, and the outer
            // catch leaves dispatchIntent null.
            String className = appInfo.metaData.getString("com.bradenor.apertain.fcm.ApertainPushActionListener");
            Log.d(TAG, "Budled Information from APertainPushActionListener Key :: " + className);

            if (className != null) {
                try {
                    Object newObj = Class.forName(className).newInstance();
                    // A class that is not an ApertainPushActionListener is ignored.
                    if (newObj instanceof ApertainPushActionListener) {
                        dispatchIntent = ((ApertainPushActionListener) newObj).getPushActionIntent(message, APertainFCMService.this);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Exception while initializing APertainPushActionListener to Create Intent for Notification 11 :: " + ex.getMessage(), ex);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Exception while initializing APertainPushActionListener to Create Intent for Notification :: " + ex.getMessage(), ex);
        }

        if (dispatchIntent == null) {
            dispatchIntent = getPackageManager()
                    .getLaunchIntentForPackage(
                            ApertainUtil.GetPackageName(this));
        }
        // A missing title falls back to the app name; a missing message leaves the body null, and
        // sendNotification then posts nothing.
        messageTitle = message.getData().get("title");
        if (messageTitle == null) {
            messageTitle = ApertainUtil.GetAppName(this);
        }
        sendNotification(messageBody, dispatchIntent, messageTitle);
    }

    /**
     * apt_push_type must be present, since trim is called on it directly. After trimming,
     * push_onboard_drip_campaign_download starts UserOnboardPushDownloadAsync with this service,
     * push_message goes to getNewPushNotification, and any other value is ignored.
     */
    private void getOnboardDripPushNotification(RemoteMessage message) {
        String appTrackerEventID = (message.getData().get("apt_push_type")).trim();
        if (appTrackerEventID.equals("push_onboard_drip_campaign_download")) {
            new UserOnboardPushDownloadAsync(this).execute();
        } else if (appTrackerEventID.equals("push_message")) {
            Log.d(TAG, " New push  configuration called ");
            getNewPushNotification(message);
        }
    }

    /**
     * The prompt appears only when appVersionCode parses and is greater than the installed version
     * code. With 12 installed, "15" posts a notification opening the store page, while "12", "11"
     * or "abc" post nothing. An empty value skips parsing and also posts nothing.
     */
    private void getTopicPushNotification(RemoteMessage message) {

        String appVersionStr = message.getData().get("appVersionCode");
        int appVersion = ApertainUtil.GetAppVersionCode(this);
        String pushedTime = message.getData().get("messagePushedTime");
        String messageTitle = message.getData().get("title");

        boolean canUpgradeApp = false;

        int newAppVersion = 0;
        if (appVersionStr.length() > 0) {
            try {
                newAppVersion = Integer.parseInt(appVersionStr);
                canUpgradeApp = true;
            } catch (NumberFormatException nfEx) {
                Log.e(TAG, "NumberFormatException while parsing appVersionCode int to String : " + nfEx.getMessage(), nfEx);
            } catch (Exception ex) {
                Log.e(TAG, "Exception while parsing appVersionCode int to String : " + ex.getMessage(), ex);
            }
        }
        Log.d(TAG, "App Version Code : " + appVersion);
        String messageBody = "";
        Log.d(TAG, "App Version Code in Push Notification : " + newAppVersion + " message body : " + messageBody);
        if (canUpgradeApp) {
            if (newAppVersion > appVersion) {
                messageBody = message.getData().get("message");
                String packageName = "";
                try {
                    packageName = getPackageName();
                } catch (Exception ex) {
                    Log.e(TAG, "Exception while getting package name :: " + ex.getMessage(), ex);
                }
                // If the package name lookup throws, the link carries an empty id.
                String appLink = "market://details?id=" + packageName;
                Intent dispatchIntent = new Intent(Intent.ACTION_VIEW);
                dispatchIntent.setData(Uri.parse(appLink));

                if (messageTitle == null) {
                    messageTitle = ApertainUtil.GetAppName(this);
                }
                sendNotification(messageBody, dispatchIntent, messageTitle);

            }

            Log.d(TAG, "App Version Code in Push Notification : " + newAppVersion + " message body : " + messageBody);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody,
                                  Intent dispatchIntent, String messageTitle) {

        // A null or empty body returns before the intent is touched or the device is woken.
        if (messageBody == null || messageBody.length() <= 0)
            return;

        // Changes the caller's intent in place; if the target activity is already in the task, the
        // activities above it are closed.
        dispatchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_ONE_SHOT the pending intent can be sent only once, so a single tap uses it up.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, dispatchIntent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // Also sets the builder's color on API 21 and above, so it has to run before build.
        int largeIcon = getNotificationIcon(notificationBuilder);
        notificationBuilder.setSmallIcon(largeIcon)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // wakes the screen; the lock is held for at most 15 seconds
        wl.acquire(15000);
        // With the fixed id 0, a new notification from this service replaces the one still
        // showing.
        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * Saves a scheduled push for later delivery instead of showing it. push_schedule_type,
     * push_type, push_device_time_hour and push_device_time_minute must be numeric strings; if one
     * is missing or not a number, parseInt throws before anything is saved and the service is not
     * started.
     */
    public void getNewPushNotification(RemoteMessage message) {
        Log.d(TAG, "get data from new push notification");

        String newPushMessageDesc = message.getData().get("message");

        String newPushMessagePushedTime = message.getData().get("messagePushedTime");

        String newPushMessageTitle = message.getData().get("title");

        int newPushScheduleType = Integer.parseInt(message.getData().get("push_schedule_type"));
        int newPushMsgPushType = Integer.parseInt(message.getData().get("push_type"));

        Log.d(TAG, "newPushScheduleType in newPush " + newPushScheduleType);
        Log.d(TAG, "newPushMsgPushType in newPush   " + newPushMsgPushType);
        Log.d(TAG, "title To Pish in newPush " + newPushMessageTitle);
        Log.d(TAG, " message To Push in newPush " + newPushMessageDesc);

        int newPushMsgHourToPush = Integer.parseInt((message.getData().get("push_device_time_hour")));
        int newPushMsgMinuteToPush = Integer.parseInt((message.getData().get("push_device_time_minute")));

       String aptPushUniqueKey = message.getData().get("apt_push_unique_id");

        SharedPreferences.Editor prefEditorNewPush = PreferenceManager.getDefaultSharedPreferences(APertainFCMService.this).edit();

        prefEditorNewPush.putBoolean("newPushNotifiyEnabled", true);
        prefEditorNewPush.putString("newPushMessageTitle", newPushMessageTitle);
        prefEditorNewPush.putString("newPushmessageDesc", newPushMessageDesc);
        prefEditorNewPush.putInt("newPushMsgHourToPush", newPushMsgHourToPush);
        prefEditorNewPush.putInt("newPushMsgMinuteToPush", newPushMsgMinuteToPush);
        prefEditorNewPush.putString("newPushAptPushUniqueIDValue", aptPushUniqueKey);
        prefEditorNewPush.putInt("newPushScheduleType", newPushScheduleType);
        // commit() writes synchronously, so the values are stored before NotificationIntentService
        // is started.
        prefEditorNewPush.commit();

        Intent intent = new Intent(this, NotificationIntentService.class);
        // startWakefulService holds a wake lock tied to this intent until completeWakefulIntent is
        // called for it.
        WakefulBroadcastReceiver.startWakefulService(this, intent);           // hand over to NotificationIntentService
    }

    /**
     * On API 21 and above, the app_logo_resource_id meta-data value replaces the app icon. If the
     * entry or the meta-data bundle is missing, the result is the app icon.
     */
    public int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        String packageName = ApertainUtil.GetPackageName(this);
        PackageManager packageManager = getPackageManager();
        int resourceId = 0;

        // The app's own icon is the starting value; if this lookup fails it stays 0.
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            resourceId = info.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Name not found Exception while getting icon id of application : " + e.getMessage(), e);
        }

        String strNotificationIconResourceID = "app_logo_resource_id";
        int largeIcon = resourceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The color is set only on API 21 and above; earlier versions get no color and the
            // plain app icon.
            notificationBuilder.setColor(0xFF008000);

            //Checking if a notification icon resource id is available in the manifest meta-data.
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                        getPackageName(), PackageManager.GET_META_DATA);
                largeIcon =
                        appInfo.metaData.getInt(strNotificationIconResourceID, resourceId);
            } catch (PackageManager.NameNotFoundException e) {
                // If the second lookup cannot find the package, the icon becomes 0 instead of the
                // app icon.
                Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
                largeIcon = 0;
            } catch (NullPointerException e) {
                Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
                largeIcon = resourceId;
            }

        }
        Log.d(TAG, "Resource Id of notification icon : " + largeIcon);
        return largeIcon;
    }


    /**
     * Called when message is received.
     *
     * @param message Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // For topic messages getFrom returns /topics/ followed by the topic name, so the substring
        // tests match topic names. The upgrade test runs first, so a sender containing both
        // upgrade_app_version and apt_updates takes the upgrade path. A null or any other sender
        // goes to the normal handler.
        String from = message.getFrom();

        if ((from != null) && (from.contains("upgrade_app_version"))) {
            getTopicPushNotification(message);
        }
        else if ((from != null) && (from.contains("apt_updates"))){
            Log.d(TAG, "drip campaign push called ");
            getOnboardDripPushNotification(message);
        } else {
            getNormalPushNotification(message);
        }

    }

}
