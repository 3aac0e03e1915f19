/*
 * Robolectric tests of the SDK's manifest receivers. A CONNECTIVITY_ACTION broadcast while Wi-Fi
 * is connected makes the SDK send stored feedback and fetch configuration. ACTION_BOOT_COMPLETED,
 * delivered by boot to the receivers the package manager resolves, restarts UploadService and sets
 * the daily alarms again. setUp calls SdkTestSupport.newProcess and then pointAtStandIn before
 * each test.
 */
package com.bradenor.apertain.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bradenor.apertain.SdkTestSupport;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.fcm.NotificationEventReceiver;
import com.bradenor.apertain.service.UploadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The SDK's manifest receivers: a network change syncs with the server, a boot restarts the uploads. */
@RunWith(RobolectricTestRunner.class)
public class SyncReceiversTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkTestSupport.newProcess();
        SdkTestSupport.pointAtStandIn(app);
    }

    @Test
    public void wifiComingUpUploadsFeedbackAndFetchesConfigWhileTheGateHolds() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network is reported as connected Wi-Fi (subtype 0, available), which is what
        // the connectivity receiver sees on the broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Name", "robin").commit();
        ApertainDB db = new ApertainDB(app);
        db.insertUserFeedback("The hints are too easy");
        // Exactly one feedback row must be undelivered beforehand, so an empty list afterwards
        // shows that it was sent.
        assertEquals(1, db.getUnDeliveredFeedbackIDs().size());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the manifest receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Both the fetched configuration (session count 3) and the sent feedback must be in place.
        SdkTestSupport.waitFor(() -> db.getAppConfigSessionCount() == 3 && db.getUnDeliveredFeedbackIDs().isEmpty());
        // the manifest's placeholder App-ID keeps the SDK from starting from the receiver
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("aPertainInitFromService", false));
        db.close();
    }

    @Test
    public void onceTheSdkHasStartedABootRestartsTheUploadServiceAndItsDailyAlarm() throws Exception {
        boot();
        // Before the SDK has started, the boot must start no service.
        assertNull("the SDK never started", shadowOf(app).getNextStartedService());

        // the SDK's start sets the daily push alarm, which enables the boot receiver; a boot clears the alarms
        new NotificationEventReceiver().setAlarm(app, 12, 1);
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Cancelling every alarm mirrors a reboot, which clears all of them.
            alarms.cancel(alarm.operation);
        }
        boot();

        // After the SDK's start, the boot must restart UploadService.
        assertEquals(UploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<String> alarmed = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Every restored alarm must repeat daily and be due within the next day.
            SdkTestSupport.assertDueWithinADay(alarm);
            alarmed.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        // the uploads and the daily push notifications
        assertEquals(Set.of(UploadService.class.getName(), NotificationEventReceiver.class.getName()), Set.copyOf(alarmed));
    }

    /** As Android does: the boot goes to the receivers of the manifest that are enabled. */
    private void boot() throws Exception {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Each resolved receiver is created through its no-argument constructor and receives the
        // boot directly, as if Android had delivered it.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, boot);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
