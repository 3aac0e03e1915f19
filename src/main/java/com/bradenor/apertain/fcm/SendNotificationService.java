/*
 * Shows one local notification for a scheduled push message that arrives at this IntentService as
 * intent extras. onHandleIntent unpacks the title, text, ids and pushed time, passes them to
 * sendNotification, and then marks the message as sent in ApertainDB when its order number is
 * positive. sendNotification picks the tap intent and copies the message ids into the intent
 * extras and into default SharedPreferences. It then posts the notification with a delete intent
 * aimed at NotificationClearService. getNotificationIcon picks the small icon and, on Lollipop and
 * later, sets the accent colour.
 */
package com.bradenor.apertain.fcm;

import android.app.AlarmManager;
import android.app.IntentService;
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
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

public class SendNotificationService extends IntentService {
    /**
     * Null until onHandleIntent runs, which sets it to this service.
     */
    private Context context;
    private String TAG = "SendNotificationService";

    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;

    /**
     * The system creates the service through this no-argument constructor. The name passed up is
     * used for the IntentService worker thread.
     */
    public SendNotificationService() {
        super("SendNotificationService");
        context = null;
    }

    /**
     * The tap intent is replaced by the one from a manifest-declared ApertainPushActionListener,
     * if there is one. The launch intent is used when there is none or it hands back null.
     */
    private void sendNotification(String messageBody, Intent intent, String title, int onboardTextID, int
            customerId, long pushedTime, String aptUniqueId) {
        Log.d(TAG, "send Notification message called");
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
            // When the app has no meta-data at all, metaData is null and this line throws. The
            // outer catch logs that, and the intent passed in is kept.
            String actionListenerClassPath = appInfo.metaData.getString("com.bradenor.apertain.fcm.ApertainPushActionListener");

            if (actionListenerClassPath != null) {
                try {
                    // The class named in meta-data must have a public no-argument constructor. A
                    // missing class, a failed construction or a class that is not an
                    // ApertainPushActionListener leaves the intent unchanged.
                    Object obj = Class.forName(actionListenerClassPath).newInstance();
                    if (obj instanceof ApertainPushActionListener) {
                        // The listener may return null, in which case the launch intent below is
                        // used instead.
                        intent = ((ApertainPushActionListener) obj).getDailyPushActionIntent(this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception while initializing APertainPushActionListener to Create Intent for Notification 11 :: " + e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while initializing APertainPushActionListener to Create Intent for Notification :: " + e.getMessage(), e);
        }

        // onHandleIntent always passes null, so this fallback applies whenever no listener
        // supplies an intent.
        if (intent == null) {
            intent = getPackageManager().getLaunchIntentForPackage(ApertainUtil.GetPackageName(this));
        }

        // An empty body returns before anything is stored or shown, so preferences from the
        // previous notification stay as they were.
        if (messageBody.length() <= 0) {
            return;
        }

        // If the target activity is already in the task, the activities above it are closed and
        // that instance receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // These extra keys are the contract with the activity that opens; renaming them breaks its
        // lookups.
        intent.putExtra("onboardIDInMain", onboardTextID);
        intent.putExtra("customerIDInMain", customerId);
        intent.putExtra("pushedMessageTimeInMiilisInMain", pushedTime);
        intent.putExtra("aptUniqueIDinSendNotifyInMain", aptUniqueId);
        intent.putExtra("mainEnabled", true);

        // The request code and FLAG_UPDATE_CURRENT stay the same each time, so every call reuses
        // one PendingIntent and overwrites its extras with the newest message.
        int requestID = 1;
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent contentIntent = PendingIntent.getActivity(this, requestID, intent, flags);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();

        // These are the same ids as the extras. WelcomeMessageReportUploder later reads back
        // "onboardTextIdToClear" and "pushedMessageTimeInMiilis".
        editor.putInt("onboardTextIdToClear", onboardTextID);
        editor.putInt("customerIdValue", customerId);
        editor.putLong("pushedMessageTimeInMiilis", pushedTime);
        editor.putString("aptUniqueIDinSendNotify", aptUniqueId);
        // commit writes synchronously, so the values are stored before the notification can be
        // tapped or dismissed.
        editor.commit();

        Intent deleteIntent = new Intent(this, NotificationClearService.class);
        // Fires when the user dismisses the notification. Request code 0 with FLAG_UPDATE_CURRENT
        // means one shared delete PendingIntent is reused.
        PendingIntent deletePending = PendingIntent.getBroadcast(this, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(messageBody);
        // Tapping removes the notification, and the content intent fires instead of the delete
        // intent.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setDeleteIntent(deletePending);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken. The 15000 ms timeout in
        // acquire releases the lock by itself after 15 seconds.
        PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "TAG");
        wakeLock.acquire(15000);
        // A fixed id of 0 means each new notification replaces the one before, so at most one is
        // shown at a time.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Starts from the application icon. On Lollipop and later it sets the builder colour and
     * switches to the meta-data "app_logo_resource_id". The application icon is kept when the key is
     * absent or there is no meta-data at all.
     */
    public int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        String packageName = ApertainUtil.GetPackageName(this);
        PackageManager packageManager = this.getPackageManager();
        // Stays 0 if the package lookup fails.
        int iconID = 0;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            iconID = appInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Name not found Exception while getting icon id of application : " + e.getMessage(), e);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ARGB colour with full alpha, applied only on Lollipop and later.
            notificationBuilder.setColor(0xFF008000);
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    // The application icon found above is the default when the key is missing.
                    iconID = appInfo.metaData.getInt("app_logo_resource_id", iconID);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
                // On a lookup failure this returns 0 rather than the application icon found
                // earlier.
                iconID = 0;
            } catch (NullPointerException e) {
                Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
                iconID = 0;
            }

        }
        Log.d(TAG, "Resource Id of notification icon : " + iconID);
        return iconID;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        context = this;
        Bundle notificationsExtras = intent.getExtras();

        String aptPushTitle = (String) notificationsExtras.get("pushMessageTitle");
        String aptPushDesc = (String) notificationsExtras.get("pushMessageDesc");
        // Every extra must be present with exactly this boxed type. A missing int or long extra
        // makes the unboxing throw before anything is shown.
        int aptPushOnboardTextID = (Integer) notificationsExtras.get("onboardTextIDinIntent");
        int customerOnboardID = (Integer) notificationsExtras.get("customerOnboardId");
        long onbardMessagePushedTimeInMillis = (Long) notificationsExtras.get("onboardMessagePushedTime");
        String aptPushUniqueIDValue = (String) notificationsExtras.get("aptPushUniqueIDValueinIntent");
        int pushOrderNumberValue = (Integer) notificationsExtras.get("pushOrderNumberInIntent");
        sendNotification(aptPushDesc, null, aptPushTitle, aptPushOnboardTextID, customerOnboardID, onbardMessagePushedTimeInMillis, aptPushUniqueIDValue);
        // An order number of 0 or less skips the database update entirely.
        if (pushOrderNumberValue > 0) {
            ApertainDB db = new ApertainDB(this);
            db.updateSentPushMessageStatus(pushOrderNumberValue);
            db.close();
        }
    }
}
