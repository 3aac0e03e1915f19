/*
 * Robolectric tests of LeaderboardUI backed by a real ApertainDB. saveHighScore stores each score
 * and sends it to the server, and the test waits until the device's undelivered list is empty.
 * showLeaderboardUI then opens a PopupWindow whose ListView adapter holds LeaderboardInfo rows
 * ranked by score. A second test hosts the UI in an activity that has no location service and
 * checks that the score is still stored.
 */
package com.bradenor.apertain.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradenor.apertain.R;
import com.bradenor.apertain.SdkTestSupport;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.DroidDeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** High scores saved through LeaderboardUI: uploaded, and listed best first in its popup. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardUITest {

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.pointAtStandIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedHighScoresAreUploadedAndListedBestFirst() throws Exception {
        // setup() takes the activity through create, start and resume, so the popup opened later
        // has a live window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LeaderboardUI leaderboard = new LeaderboardUI();
        leaderboard.initialize(activity);
        // Ann's two scores are 420 and 300 and Bob's is 510, so the list below is expected to hold
        // just two rows, Bob 510 ranked #1 and Ann 420 ranked #2, with Ann's lower 300 not listed.
        leaderboard.saveHighScore("Ann", 1, 420, 60000);
        leaderboard.saveHighScore("Bob", 1, 510, 50000);
        leaderboard.saveHighScore("Ann", 1, 300, 40000);

        ApertainDB db = new ApertainDB(activity);
        // The device and app ids key the undelivered query, so it checks only this installation's
        // scores.
        String deviceID = DroidDeviceUtil.getDeviceUniqueID(activity);
        String appID = DroidDeviceUtil.getAppUniqueID(activity);
        SdkTestSupport.waitFor(() -> db.getUnDeliveredHighScores(deviceID, appID).isEmpty());
        db.close();

        leaderboard.showLeaderboardUI();
        // The popup is found through the shadow application, which records the latest PopupWindow
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListAdapter list = ((ListView) popup.getContentView().findViewById(R.id.apertain_leaderboard_listview)).getAdapter();
        assertEquals(2, list.getCount());
        LeaderboardInfo first = (LeaderboardInfo) list.getItem(0);
        LeaderboardInfo second = (LeaderboardInfo) list.getItem(1);
        assertEquals("Bob 510 #1", first.getUserName() + " " + first.getHighScore() + " #" + first.getLeaderboardRank());
        assertEquals("Ann 420 #2", second.getUserName() + " " + second.getHighScore() + " #" + second.getLeaderboardRank());
    }

    /** A host on a device with no location service, where the SDK's location checker can't start. */
    public static class NoLocationActivity extends Activity {
        @Override
        public Object getSystemService(String name) {
            // Only the location service is withheld; every other service lookup goes to the real
            // activity.
            return Context.LOCATION_SERVICE.equals(name) ? null : super.getSystemService(name);
        }
    }

    @Test
    public void aHighScoreIsSavedWithoutALocation() throws Exception {
        Activity activity = Robolectric.buildActivity(NoLocationActivity.class).setup().get();
        LeaderboardUI leaderboard = new LeaderboardUI();
        leaderboard.initialize(activity);
        leaderboard.saveHighScore("Ann", 1, 420, 60000);

        ApertainDB db = new ApertainDB(activity);
        // The single saved score is counted for the device and app ids the SDK uses.
        assertEquals(1, db.getHighScores(DroidDeviceUtil.getDeviceUniqueID(activity), DroidDeviceUtil.getAppUniqueID(activity)).size());
        db.close();
    }
}
