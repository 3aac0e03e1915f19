/*
 * Checks how ApertainFactory starts. One test runs the steps that follow the App-ID check through
 * SdkTestSupport.initPastTheGate, then checks the upload service start, the daily upload alarm,
 * the stored session and keys, and the rating config fetched from the server. The other test calls
 * init with an App-ID that is not this app's, then checks that nothing was started or stored.
 * Before each test, setUp clears the SDK's static state and points it at a local server, then
 * builds a fresh activity, so the tests do not depend on run order.
 */
package com.bradenor.apertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.service.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** The SDK's start (ApertainFactory.init) and its App-ID gate. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // This must run first. Robolectric keeps one process across tests, so without it the SDK's
        // static fields would still hold the previous test's session and instances.
        SdkTestSupport.newProcess();
        SdkTestSupport.pointAtStandIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void startPastTheGateStartsSessionStoresKeysSchedulesUploadsAndFetchesConfig() throws Exception {
        // Skips the App-ID check, because no ID is made that would pass it, and runs the remaining
        // init steps in the same order.
        SdkTestSupport.initPastTheGate(activity, "test-app-id", "test-signature");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadService.class.getName(), started.getComponent().getClassName());
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm uploadAlarm = null;
        // Other alarms may be scheduled too, so the upload alarm is picked out by the component
        // its PendingIntent targets.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            ShadowPendingIntent operation = shadowOf(alarm.operation);
            if (UploadService.class.getName().equals(operation.getSavedIntent().getComponent().getClassName())) {
                assertTrue("the upload alarm starts the service", operation.isServiceIntent());
                uploadAlarm = alarm;
            }
        }
        assertNotNull(uploadAlarm);
        // The upload repeats once per day, and its first run must fall within a day on the clock
        // that the alarm's type uses.
        assertEquals(AlarmManager.INTERVAL_DAY, uploadAlarm.getIntervalMs());
        SdkTestSupport.assertDueWithinADay(uploadAlarm);

        ApertainDB db = new ApertainDB(activity);
        // The values read here show that init's session and key steps actually wrote to the
        // database.
        assertEquals(1, db.getNoOfSessions());
        assertEquals("test-app-id", db.getValueFromDB("appUniqueID"));
        assertEquals("test-signature", db.getValueFromDB("userAppSignature"));
        // the stand-in's rules reach the rating conditions
        SdkTestSupport.waitFor(() -> db.getAppConfigSessionCount() == 3 && db.getAppConfigSignificantEventCount() == 3
                && db.getAppConfigNoOfDays() == 3 && db.getFeedbackConfigNegExpCount() == 3);
        db.close();
    }

    @Test
    public void initWithAnotherAppIdThrowsAndLeavesTheSdkOff() throws Exception {
        try {
            // The activity's package does not match "not-this-app", so init is expected to throw
            // before any of its steps run.
            ApertainFactory.init(activity, "not-this-app", "test-signature");
            fail("init accepted an App-ID that is not this app's");
        } catch (Exception expected) {
            assertTrue(expected.getMessage().contains("App ID"));
        }
        // No instance is kept after the rejected call.
        assertNull(ApertainFactory.getApertainInstance(activity));
        ApertainDB db = new ApertainDB(activity);
        // A session count of zero shows that no session was started before the throw.
        assertEquals(0, db.getNoOfSessions());
        assertEquals("", db.getValueFromDB("appUniqueID"));
        db.close();
    }
}
