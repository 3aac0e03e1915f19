package com.bradenor.apertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.device.AppInfo;
import com.bradenor.apertain.device.DeviceInfo;
import com.bradenor.apertain.util.DroidDeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device and app registration with the SDK's server (registerDeviceAppInformation at the start). */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.newProcess();
        SdkTestSupport.pointAtStandIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registrationMarksTheDeviceAndTheAppRegistered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The signature is set before registration, which reads it from this static.
        ApertainFactory.userAppSignature = "test-signature";
        ApertainDB db = new ApertainDB(activity);
        DeviceInfo device = new DeviceInfo(activity);
        AppInfo app = new AppInfo(activity);
        // Confirms the fresh database starts unregistered, so the later true comes from this
        // registration.
        assertFalse(db.isDeviceRegistered(device));

        new Apertain(activity).registerDeviceAppInformation();

        // Registration finishes in the background, so both flags are polled.
        SdkTestSupport.waitFor(() -> db.isDeviceRegistered(device) && db.isAppRegistered(app));
        assertTrue(ApertainFactory.isAppRegistered());
        // The stored device id is the one DroidDeviceUtil derives for this device.
        assertEquals(DroidDeviceUtil.getDeviceUniqueID(activity), db.getValueFromDB("deviceUniqueID"));
        db.close();
    }
}
