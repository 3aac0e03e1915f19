/*
 * Robolectric test that seeds ApertainDB with one finished session, one offline rating and one
 * undelivered high score. It starts UploadService through its lifecycle as its alarm would, then
 * waits until each pending list reads empty and checks that the session still open stays behind.
 */
package com.bradenor.apertain.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.bradenor.apertain.SdkTestSupport;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.DroidDeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UploadService, as its alarm starts it: finished sessions, offline ratings and high scores go to the server. */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.pointAtStandIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theServiceUploadsWhatIsWaitingAndMarksItUploaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String deviceID = DroidDeviceUtil.getDeviceUniqueID(context);
        String appID = DroidDeviceUtil.getAppUniqueID(context);
        ApertainDB db = new ApertainDB(context);
        // The stored ids must match the ones the undelivered high-score query is run with below.
        db.updateKeyValuePair("appUniqueID", appID);
        db.updateKeyValuePair("deviceUniqueID", deviceID);
        // Session info, start, stop and a second session info leave one finished session to upload
        // and a second one still open.
        db.updateAppSessionInfo();
        db.updateAppSessionTime("start");
        db.updateAppSessionTime("stop");
        db.updateAppSessionInfo();
        db.insertRatedValue(4, "Nice", "Good words");
        db.saveHighScore(appID, deviceID, "Ann", 1, 420, 60000, "", "", "", "", "");
        assertEquals(1, db.getSessionSummaryToBeUploaded().getInt("sessionCount"));

        // create() and then startCommand with flags 0 and start id 1 mirror the calls Android
        // makes for a started service.
        Robolectric.buildService(UploadService.class, new Intent(context, UploadService.class)).create().startCommand(0, 1);

        // optInt reads 0 when an emptied summary no longer holds the key, where getInt would
        // throw.
        SdkTestSupport.waitFor(() -> db.getSessionSummaryToBeUploaded().optInt("sessionCount") == 0
                && db.getOfflineRatingDataToBeUploaded().optInt("ratingCount") == 0
                && db.getUnDeliveredHighScores(deviceID, appID).isEmpty());
        // the current session waits for the next upload
        assertEquals(2, db.getNoOfSessions());
        db.close();
    }
}
