/*
 * Checks how the SDK records sessions, screen lifecycle actions and logged user experiences in its
 * database. A test activity forwards each lifecycle step to the Apertain statics. Session tests
 * start a fresh process between sessions, so that the earlier session becomes the one summarised
 * for upload. The column helper turns a JSON array field into a bracketed list, so that event
 * order can be compared as one string.
 */
package com.bradenor.apertain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bradenor.apertain.db.ApertainDB;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Session and screen tracking through Apertain.start/resume/pause/stop, and experience logging. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTrackingTest {

    /** A screen that reports its lifecycle to the SDK as the game's screens do. */
    public static class TrackedScreen extends Activity {
        /**
         * Each SDK call comes after the super call, as the game's own screens make it.
         */
        @Override
        protected void onStart() {
            super.onStart();
            Apertain.start(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            Apertain.resume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            Apertain.pause(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            Apertain.stop(this);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Every test begins in a fresh process state, so no session or screen record leaks in from
        // another test.
        SdkTestSupport.newProcess();
    }

    @Test
    public void aScreenShownAndLeftIsRecordedInItsSession() throws Exception {
        // Only created here, so that the session can be started before the screen's start, and
        // start itself is recorded inside that session.
        ActivityController<TrackedScreen> screen = Robolectric.buildActivity(TrackedScreen.class).create();
        Apertain.startSession(screen.get());
        screen.start().resume().pause().stop();
        // the next process starts the next session, so the first one is ready for upload
        SdkTestSupport.newProcess();
        Apertain.startSession(screen.get());

        ApertainDB db = new ApertainDB(screen.get());
        // Two sessions, one for each startSession; only the first is closed, so the summary for
        // upload counts one.
        assertEquals(2, db.getNoOfSessions());
        JSONObject summary = db.getSessionSummaryToBeUploaded();
        assertEquals(1, summary.getInt("sessionCount"));
        JSONObject session = summary.getJSONArray("sessions").getJSONObject(0);
        // Session events and screen actions both keep the lifecycle order the controller drove.
        assertEquals("[start, resume, pause, stop]", column(session.getJSONArray("events"), "event"));
        JSONArray screens = session.getJSONArray("screens");
        assertEquals("[start, resume, pause, stop]", column(screens, "action"));
        // The recorded screen name is the activity's simple class name.
        assertEquals("TrackedScreen", screens.getJSONObject(0).getString("screenName"));
        db.close();
    }

    @Test
    public void experiencesAreCountedByEventAndKind() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.NEGATIVEXP);
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.NEUTRALXP);
        Apertain.logUserXp(activity, "HintUsed", Apertain.POSITIVEXP);

        ApertainDB db = new ApertainDB(activity);
        assertEquals(2, db.getPositiveExperienceCount("LevelCompleted"));
        assertEquals(1, db.getNegativeExperienceCount("LevelCompleted"));
        // An empty event name counts positives across all events: 2 for LevelCompleted plus 1 for
        // HintUsed gives 3. The neutral entry counts as neither.
        assertEquals(3, db.getPositiveExperienceCount(""));
        assertEquals(0, db.getNegativeExperienceCount("HintUsed"));
        db.close();
    }

    /**
     * Builds "[a, b, c]" in the same form as List.toString, so one assertion checks both the
     * values and their order.
     */
    private static String column(JSONArray rows, String name) throws Exception {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            values.append(i == 0 ? "" : ", ").append(rows.getJSONObject(i).getString(name));
        }
        return "[" + values + "]";
    }
}
