package com.bradenor.apertain.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bradenor.apertain.SdkTestSupport;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.service.UploadService;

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
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Name", "robin").commit();
        ApertainDB db = new ApertainDB(app);
        db.insertUserFeedback("The hints are too easy");
        assertEquals(1, db.getUnDeliveredFeedbackIDs().size());

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        SdkTestSupport.waitFor(() -> db.getAppConfigSessionCount() == 3 && db.getUnDeliveredFeedbackIDs().isEmpty());
        // the manifest's placeholder App-ID keeps the SDK from starting from the receiver
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("aPertainInitFromService", false));
        db.close();
    }

    @Test
    public void bootStartsTheUploadServiceAndItsDailyAlarm() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(UploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        SdkTestSupport.assertDueWithinADay(alarm);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(UploadService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
