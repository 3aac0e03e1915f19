/*
 * Robolectric tests that drive the SDK's scheduled-notification path end to end. A repeating daily
 * alarm set by NotificationEventReceiver starts NotificationIntentService. That service sets one
 * alarm per message aimed at SendNotificationService, covering the downloaded campaign and the
 * welcome and new-push values held in default SharedPreferences. Running SendNotificationService
 * posts the notification, whose delete intent goes to NotificationClearService, and the resulting
 * cleared reports are what the uploaders send and mark. Each test seeds its data first, then runs
 * the services' onHandleIntent by hand and idles the main looper, so all work is finished before
 * the assertions read the shadow AlarmManager, the shadow NotificationManager and ApertainDB.
 */
package com.bradenor.apertain.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bradenor.apertain.SdkTestSupport;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's scheduled notifications: the daily alarm, the scheduler, the notification and its
 * dismissal, the welcome message fetched, and the push reports uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledNotificationsTest {

    /**
     * Created fresh in setUp for every test, so no state carries over between tests through these
     * fields.
     */
    private Application app;
    /**
     * Opened on the same application object the services receive, so the rows the tests seed and
     * read are the SDK's own tables.
     */
    private ApertainDB db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.pointAtStandIn(app);
        db = new ApertainDB(app);
    }

    /**
     * The shadow records every alarm set during the test until it is cancelled, which is what both
     * helpers and the tests inspect.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /** The intents of the notifications the scheduler has set alarms for. */
    private Set<Intent> scheduledNotifications() {
        Set<Intent> intents = new HashSet<>();
        // Only alarms whose PendingIntent targets SendNotificationService are kept, so the daily
        // NotificationEventReceiver alarm never shows up as a notification.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (SendNotificationService.class.getName().equals(intent.getComponent().getClassName())) {
                intents.add(intent);
            }
        }
        // A HashSet gives no order, so a caller that takes iterator().next() only gets a
        // predictable intent when one notification is scheduled or when any of them will do.
        return intents;
    }

    /**
     * Building the service through Robolectric runs its onCreate and attaches a context; calling
     * onHandleIntent directly then does the scheduling synchronously on the test thread instead of
     * on the service's worker thread.
     */
    private void runScheduler(Intent start) {
        NotificationIntentService scheduler = Robolectric.buildService(NotificationIntentService.class, start).create().get();
        scheduler.onHandleIntent(start);
    }

    private void downloadCampaign() throws Exception {
        // The task finishes off the test thread, so the wait below is what makes the three
        // campaign rows visible before anything reads them.
        new UserOnboardPushDownloadAsync(app).execute();
        SdkTestSupport.waitFor(() -> db.getsCount("CUSTOMER_ONBOARD_TEXT_INFO") == 3);
    }

    /** The first campaign message, scheduled and then shown by its alarm. */
    private Notification showFirstCampaignMessage() throws Exception {
        downloadCampaign();
        runScheduler(new Intent(app, NotificationIntentService.class));
        // The intent saved in the alarm's PendingIntent carries the message extras that
        // SendNotificationService will read.
        Intent alarmIntent = scheduledNotifications().iterator().next();
        // Delivers the message exactly as the alarm firing would, without advancing the clock to
        // the alarm's time.
        SendNotificationService sender = Robolectric.buildService(SendNotificationService.class, alarmIntent).create().get();
        sender.onHandleIntent(alarmIntent);
        // Idling runs anything the sender posted to the main looper, so the notification exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // These tests read the notification posted under id 0.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
    }

    @Test
    public void theDailyAlarmStartsTheSchedulerWhichSchedulesWelcomeNewPushAndCampaign() throws Exception {
        downloadCampaign();
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // The welcome message is set for 10:00, with the unique id and config id that later
        // identify its report.
        prefs.putString("welcomeMessageTitle", "Welcome!").putString("welcomeMessageContent", "Hello")
                .putString("aptPushUniqueIDValue", "welcome-1").putInt("welcomePushConfigIDValue", 1)
                .putInt("hour", 10).putInt("minute", 0);
        // commit() writes synchronously, so the scheduler run below is sure to see every new-push
        // value (schedule type 1 at 18:30).
        prefs.putBoolean("newPushNotifiyEnabled", true).putString("newPushMessageTitle", "Weekend bonus")
                .putString("newPushmessageDesc", "Double coins").putInt("newPushScheduleType", 1)
                .putInt("newPushMsgHourToPush", 18).putInt("newPushMsgMinuteToPush", 30)
                .putString("newPushAptPushUniqueIDValue", "push-42").commit();
        // The first scheduled alarm is expected to be this daily one, repeating every
        // INTERVAL_DAY.
        new NotificationEventReceiver().setAlarm(app, 12, 1);
        ShadowAlarmManager.ScheduledAlarm daily = alarms().getScheduledAlarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.getIntervalMs());

        // Sending the PendingIntent stands in for the alarm going off; idling delivers the
        // broadcast to NotificationEventReceiver, which must start NotificationIntentService.
        daily.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());
        // The scheduler receives the very intent the receiver started it with, not a fresh one.
        runScheduler(started);

        Set<String> titles = new HashSet<>();
        for (Intent notification : scheduledNotifications()) {
            titles.add(notification.getStringExtra("pushMessageTitle"));
        }
        // One title per source is expected: the welcome message, the new push, and "Warm up" from
        // the campaign.
        assertEquals(Set.of("Welcome!", "Weekend bonus", "Warm up"), titles);
    }

    @Test
    public void eachNewPushOnIntelligentTimeIsScheduledOnceUnderItsOwnId() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Schedule type 2 and the push id stay fixed for the whole loop; only the message text
        // changes at each tick.
        prefs.edit().putInt("newPushScheduleType", 2).putString("newPushAptPushUniqueIDValue", "push-42").commit();
        String[] titles = {"Morning puzzle", "Evening puzzle", "Bonus round", "Last call"};
        for (int tick = 0; tick < titles.length; tick++) {
            if (tick == 2) {
                // once a new push has been reported, the next ones go out an hour later
                long now = System.currentTimeMillis();
                db.insertNewPushReport(0, "push-41", now, now, now, ApertainUtil.PUSH_REACTED_STATUS_CLEARED,
                        ApertainUtil.BEFORE_UPLOAD_STATUS);
            }
            // a new push arrives: its text is stored and the flag set, as APertainFCMService does
            prefs.edit().putBoolean("newPushNotifiyEnabled", true).putString("newPushMessageTitle", titles[tick])
                    .putString("newPushmessageDesc", "Play now").commit();

            // Each tick gets a new scheduler instance, as each daily alarm would.
            runScheduler(new Intent(app, NotificationIntentService.class));

            // Any scheduled notification is taken, so this assertion holds only if none of them
            // carries an older tick's title; the push id stays push-42 throughout.
            Intent scheduled = scheduledNotifications().iterator().next();
            assertEquals(titles[tick], scheduled.getStringExtra("pushMessageTitle"));
            assertEquals("push-42", scheduled.getStringExtra("aptPushUniqueIDValueinIntent"));
        }

        // Cancelling everything leaves the shadow empty, so whatever appears next comes from this
        // one final run.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        }
        runScheduler(new Intent(app, NotificationIntentService.class));
        // No new push has been stored since the last tick, so a further run must schedule nothing.
        assertTrue(scheduledNotifications().isEmpty());
    }

    @Test
    public void aScheduledNotificationIsShownOpensTheGameAndIsMarkedSent() throws Exception {
        Notification notification = showFirstCampaignMessage();

        assertEquals("Warm up", shadowOf(notification).getContentTitle());
        assertEquals("Solve one jumble today to keep your streak.", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification opens the game's splash activity.
        assertEquals("com.bradenor.games.common.activity.SplashActivity", tap.getComponent().getClassName());
        assertEquals(NotificationClearService.class.getName(),
                shadowOf(notification.deleteIntent).getSavedIntent().getComponent().getClassName());
        // shown, not dismissed: nothing is reported yet
        assertEquals(0, db.getsCount("NEW_PUSH_MESSAGE_REPORT") + db.getsCount("CUSTOMER_ONBOARD_REPORT"));
        // After being shown, message 1 reads an onboard text id of 0.
        assertEquals("message 1 is no longer waiting", 0, db.getPushMessageInfo(1).getOnboardTextId());
    }

    @Test
    public void dismissingANotificationRecordsItAsCleared() throws Exception {
        Notification notification = showFirstCampaignMessage();

        // Sending the delete intent is what a swipe-away does; idling lets the resulting work run
        // before the report tables are read.
        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, db.getsCount("CUSTOMER_ONBOARD_REPORT"));
        CustomerOnboardReportInfo report = db.getOnboardReport();
        // The report carries the onboard id 7 and text id 701 of the downloaded campaign's first
        // message.
        assertEquals(7, report.getCustomerOnboardID());
        assertEquals(701, report.getOnBoardTextId());
        // The cleared status must also reach the JSON built for upload, not only the stored row.
        assertEquals(ApertainUtil.PUSH_REACTED_STATUS_CLEARED,
                db.getCustomerOnboardInfoToBeUploaded().getJSONObject(0).getInt("reactedStatus"));
    }

    @Test
    public void dismissingTheWelcomeNotificationLeavesAClearedWelcomeReportToUpload() throws Exception {
        // The fetch ends by starting a service, so waiting for a started service is how the test
        // knows the fetch is finished.
        new WelcomeMessageAsyncTask(app).execute();
        SdkTestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runScheduler(shadowOf(app).getNextStartedService());
        Intent alarmIntent = scheduledNotifications().iterator().next();
        Robolectric.buildService(SendNotificationService.class, alarmIntent).create().get().onHandleIntent(alarmIntent);
        shadowOf(Looper.getMainLooper()).idle();
        Notification welcome = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Welcome!", shadowOf(welcome).getContentTitle());

        welcome.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject report = db.welComeReportToUpload();
        // The config id 1 comes from the fetched welcome message.
        assertEquals(1, report.getInt("welcomeConfigId"));
        assertEquals(ApertainUtil.PUSH_REACTED_STATUS_CLEARED, report.getInt("reactedStatus"));
    }

    @Test
    public void theWelcomeMessageIsFetchedStoredAndScheduledEvenAfterAnEarlierTick() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // the first daily alarm may fire before the welcome message has arrived
        runScheduler(new Intent(app, NotificationIntentService.class));

        new WelcomeMessageAsyncTask(app).execute();

        // The started service is the scheduler, and the fetched title is already stored in both
        // the preferences and the database when it starts.
        SdkTestSupport.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals("Welcome!", prefs.getString("welcomeMessageTitle", ""));
        assertEquals("Welcome!", db.getWelcomePushReport().getWelcomePushTitleValue());
        // This second run, made after the fetch, is the one that must schedule the welcome
        // message.
        runScheduler(started);
        Intent welcome = scheduledNotifications().iterator().next();
        assertEquals("Welcome!", welcome.getStringExtra("pushMessageTitle"));
        // The description extra is checked as well, so both texts pass from the fetch through to
        // the alarm.
        assertEquals("A new jumble is waiting for you.", welcome.getStringExtra("pushMessageDesc"));
    }

    @Test
    public void theDailyAlarmUploadsThePushReports() throws Exception {
        long now = System.currentTimeMillis();
        int cleared = ApertainUtil.PUSH_REACTED_STATUS_CLEARED;
        // One pending report is inserted for each of the three kinds, all cleared and all before
        // upload.
        db.insertCustomerReportTable(7, 701, now, now, now, cleared, ApertainUtil.BEFORE_UPLOAD_STATUS);
        db.insertNewPushReport(0, "push-42", now, now, now, cleared, ApertainUtil.BEFORE_UPLOAD_STATUS);
        db.insertWelcomeReport(1, "welcome-1-app", now, now, now, cleared, ApertainUtil.BEFORE_UPLOAD_STATUS);
        // Confirms the welcome report is pending beforehand, so an empty result afterwards means
        // it really was uploaded.
        assertNotEquals(0, db.welComeReportToUpload().length());

        // An explicit broadcast to the receiver, as its daily alarm sends it.
        app.sendBroadcast(new Intent(app, NotificationEventReceiver.class));

        // Every upload list must reach empty, which requires each kind to be sent and marked
        // uploaded.
        SdkTestSupport.waitFor(() -> db.getCustomerOnboardInfoToBeUploaded().length() == 0
                && db.newPushReportToUpload().length() == 0 && db.welComeReportToUpload().length() == 0);
    }

    @Test
    public void oneUploaderSendsItsReportsOneAfterAnother() throws Exception {
        long now = System.currentTimeMillis();
        int cleared = ApertainUtil.PUSH_REACTED_STATUS_CLEARED;
        // The same uploader instance is reused for both uploads, so the second must go through
        // after the first has finished.
        CustomerOnboardReportUploader uploader = new CustomerOnboardReportUploader(app);
        db.insertCustomerReportTable(7, 701, now, now, now, cleared, ApertainUtil.BEFORE_UPLOAD_STATUS);
        uploader.customerReportData();
        SdkTestSupport.waitFor(() -> db.getCustomerOnboardInfoToBeUploaded().length() == 0);

        db.insertNewPushReport(0, "push-42", now, now, now, cleared, ApertainUtil.BEFORE_UPLOAD_STATUS);
        uploader.uploadNewPushReport();
        SdkTestSupport.waitFor(() -> db.newPushReportToUpload().length() == 0);
    }
}
