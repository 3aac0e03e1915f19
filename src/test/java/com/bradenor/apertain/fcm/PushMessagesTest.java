/*
 * Feeds FCM tokens and messages straight into the service the manifest registers for
 * com.google.firebase.MESSAGING_EVENT. It then checks the results through the notification
 * manager, ApertainDB, default shared preferences and started services. setUp finds that service
 * by an intent query, builds it with Robolectric and points the SDK at the local server. message
 * builds a RemoteMessage from a sender and key-value pairs, and shownNotification reads
 * notification id 0. The tests cover token registration, a plain push, an upgrade notice gated on
 * version, an onboarding campaign download and a scheduled message.
 */
package com.bradenor.apertain.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bradenor.apertain.SdkTestSupport;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.DroidDeviceUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The SDK's FCM service, handed tokens and messages as FCM hands them to the service the manifest
 * registers for com.google.firebase.MESSAGING_EVENT.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private Application app;
    private FirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.pointAtStandIn(app);
        // Queried by action and package, so the test reaches the service the manifest declares
        // rather than a fixed class name.
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // More than one match would leave the choice of service open.
        assertEquals("one service gets FCM's events", 1, found.size());
        // create() runs the service's onCreate before the test calls into it.
        service = (FirebaseMessagingService) Robolectric.buildService(
                Class.forName(found.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();
    }

    private static RemoteMessage message(String from, String... data) {
        Bundle bundle = new Bundle();
        // The sender goes under "from", and the remaining pairs become string entries in the same
        // bundle.
        bundle.putString("from", from);
        // data alternates key and value, so ("title", "Daily jumble") puts "Daily jumble" under
        // "title". An odd count would index past the end and throw.
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private Notification shownNotification() {
        // Null when no notification with id 0 was posted, which the upgrade test relies on.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void aNewTokenIsRegisteredWithTheServer() throws Exception {
        ApertainDB db = new ApertainDB(app);
        // Seeds the app and device IDs from DroidDeviceUtil before the token arrives.
        db.updateKeyValuePair("appUniqueID", DroidDeviceUtil.getAppUniqueID(app));
        db.updateKeyValuePair("deviceUniqueID", DroidDeviceUtil.getDeviceUniqueID(app));
        db.close();
        APertainFCMInstanceIdService registration = (APertainFCMInstanceIdService) service;
        // -1 and null mark that no registration result has arrived yet.
        registration.errorCode = -1;
        registration.errorMessage = null;

        service.onNewToken("fcm-token-1");

        // The test waits for errorMessage to be filled, then expects errorCode 0.
        SdkTestSupport.waitFor(() -> registration.errorMessage != null);
        assertEquals(0, registration.errorCode);
    }

    @Test
    public void aPushFromTheSenderShowsANotificationThatOpensTheGame() {
        // A sender that is not a topic gives a plain push, whose title and message become the
        // notification's text.
        service.onMessageReceived(message("1234567890", "title", "Daily jumble", "message", "Today's word is ready"));

        Notification notification = shownNotification();
        assertEquals("Daily jumble", shadowOf(notification).getContentTitle());
        assertEquals("Today's word is ready", shadowOf(notification).getContentText());
        // The tap intent opens the game's splash activity with the push message as an extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.bradenor.games.common.activity.SplashActivity", tap.getComponent().getClassName());
        // the game's PushNotificationActionListener hands the push's data on
        assertEquals("Today's word is ready", tap.getStringExtra("message"));
    }

    @Test
    public void anUpgradeNoticeShowsOnlyForANewerVersionAndOpensTheStore() {
        service.onMessageReceived(message("/topics/upgrade_app_version", "appVersionCode", "1",
                "message", "Update now", "messagePushedTime", "10:30"));
        // appVersionCode 1 equals the installed version, so no notification is posted.
        assertNull("the installed version is 1", shownNotification());

        // Version 2 is newer than the installed 1, so this time the notice appears.
        service.onMessageReceived(message("/topics/upgrade_app_version", "appVersionCode", "2",
                "message", "Update now", "messagePushedTime", "10:30"));

        Notification notification = shownNotification();
        assertEquals("Update now", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        // Tapping opens the store page for this package through a market URI.
        assertEquals("market://details?id=" + app.getPackageName(), tap.getDataString());
    }

    @Test
    public void anSdkUpdateDownloadsTheOnboardingCampaign() throws Exception {
        // Only the push type is sent, so the campaign itself has to come from the server, and the
        // test polls until its three text rows are stored.
        service.onMessageReceived(message("/topics/apt_updates", "apt_push_type", "push_onboard_drip_campaign_download"));

        ApertainDB db = new ApertainDB(app);
        SdkTestSupport.waitFor(() -> db.getsCount("CUSTOMER_ONBOARD_TEXT_INFO") == 3);
        int campaign = db.getCustomerOnboardIdTopush();
        // Campaign 7 is the one the server's campaign data carries.
        assertEquals(7, campaign);
        // pushed at 9:05 device time, kept as HHMM
        assertEquals("905", db.getDripCampainSchedulePushTime(campaign).getScheduleTime());
        // The first push message's title is stored from the same download.
        assertEquals("Warm up", db.getPushMessageInfo(1).getPushMessageTitle());
        db.close();
    }

    @Test
    public void anSdkUpdateWithAMessageStoresItAndHandsOnToTheScheduler() {
        // A push_message update carries its text and device-time schedule as separate data
        // entries.
        service.onMessageReceived(message("/topics/apt_updates", "apt_push_type", "push_message",
                "title", "Weekend bonus", "message", "Double coins all weekend", "push_schedule_type", "1",
                "push_type", "1", "push_device_time_hour", "18", "push_device_time_minute", "30",
                "apt_push_unique_id", "push-42"));

        // The flag and the description are read back from default shared preferences, where the
        // service left them.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("newPushNotifiyEnabled", false));
        assertEquals("Double coins all weekend",
                PreferenceManager.getDefaultSharedPreferences(app).getString("newPushmessageDesc", ""));
        // The hour is kept as an int, 18, parsed from the string "18".
        assertEquals(18, PreferenceManager.getDefaultSharedPreferences(app).getInt("newPushMsgHourToPush", 0));
        // The hand-off checked here is the start of NotificationIntentService, which the test does
        // not run.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());
    }
}
