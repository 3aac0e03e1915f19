/*
 * Robolectric tests of ApertainUtil.canShowApertainLoveUI and canShowApertainFeedbackUi.
 * Thresholds come from configure, and the counters are moved by logUserXp, updateAppSessionInfo
 * and direct SQL on the COUNTERS table. The love-UI check returns an int code, and the assertions
 * pin the code for each mix of events, sessions, days and relations. They also pin that a met
 * check resets the experience and session counters, and that the feedback check consumes its
 * negative count.
 */
package com.bradenor.apertain.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bradenor.apertain.db.ApertainDB;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the rating and feedback prompts (ApertainUtil.canShowApertainLoveUI and
 * canShowApertainFeedbackUi) on the counts and the configuration in ApertainDB.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingConditionsTest {

    private static final String EVENT = "LevelCompleted";
    /**
     * One day in milliseconds, 86,400,000, declared long so that days * DAY cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Context context;
    private ApertainDB db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = new ApertainDB(context);
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * The same map feeds both the app and the feedback configuration, so one call sets the rating
     * and the feedback thresholds together.
     */
    private void configure(int events, int sessions, int days, int sessionRelation, int eventRelation) {
        Map<String, String> config = new HashMap<String, String>();
        config.put("noOfSignificantEvents", "" + events);
        config.put("noOfSessions", "" + sessions);
        config.put("noOfDays", "" + days);
        config.put("sessionRelation", "" + sessionRelation);
        config.put("significantEventsRelation", "" + eventRelation);
        // Fixed at 3 for every test, which is the count the feedback test reaches.
        config.put("negativeExpCounts", "3");
        db.insertLatestAppConfiguration(config);
        db.insertFeedbackConfiguration(config);
    }

    private void positives(int count) {
        for (int i = 0; i < count; i++) {
            // A value of 1 logs a positive experience for the shared event.
            db.logUserXp(EVENT, 1);
        }
    }

    private void sessions(int count) {
        for (int i = 0; i < count; i++) {
            db.updateAppSessionInfo();
        }
    }

    /**
     * Rewrites the stored install time directly; for example, 10 days puts it 864,000,000 ms
     * before now.
     */
    private void installedDaysAgo(int days) {
        db.getWritableDatabase().execSQL("UPDATE COUNTERS SET value = ? WHERE name = 'appInstallTime'",
                new Object[]{System.currentTimeMillis() - days * DAY});
    }

    @Test
    public void experienceThresholdIsMetAtItsCountAndThenStartsAgain() {
        // Needs 3 events, with no session or day threshold and both relations 0.
        configure(3, 0, 0, 0, 0);
        sessions(1);
        positives(2);
        assertEquals(0, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        positives(1);
        // The third positive reaches the threshold; the check returns 5 and resets both the
        // experience and the reset-session counters to 0, so the next call is back at 0.
        assertEquals(5, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        assertEquals(0, db.getPositiveExperienceCount(EVENT));
        assertEquals(0, db.getResetCounterSessionCount());
        assertEquals(0, ApertainUtil.canShowApertainLoveUI(context, EVENT));
    }

    @Test
    public void thresholdsOfOneOrLessAndDaysSinceInstallBelowTheirCountShowNothing() {
        // Thresholds of 1 give 0 even with 5 positives, 5 sessions and a 10-day-old install.
        configure(1, 1, 1, 0, 0);
        positives(5);
        sessions(5);
        installedDaysAgo(10);
        assertEquals(0, ApertainUtil.canShowApertainLoveUI(context, EVENT));

        // Only days are set, at 2: an install 1 day old gives 0 and one 3 days old gives 5.
        configure(0, 0, 2, 0, 0);
        installedDaysAgo(1);
        assertEquals(0, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        installedDaysAgo(3);
        assertEquals(5, ApertainUtil.canShowApertainLoveUI(context, EVENT));
    }

    @Test
    public void sessionsAreCountedSinceTheLastReset() {
        configure(0, 3, 0, 0, 0);
        sessions(2);
        assertEquals(0, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        sessions(1);
        // Three sessions since the last reset meet the threshold of 3.
        assertEquals(3, db.getResetCounterSessionCount());
        assertEquals(5, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        assertEquals(0, db.getResetCounterSessionCount());
        // The reset clears only the reset-session count; the total stays at 3, and 2 more sessions
        // fall short again.
        assertEquals(3, db.getTotalSessionCount());
        sessions(2);
        assertEquals(0, ApertainUtil.canShowApertainLoveUI(context, EVENT));
    }

    @Test
    public void relationsDecideWhetherOneMetConditionSatisfiesThemAll() {
        // sessions AND days, OR experiences: sessions alone give their own code, experiences satisfy it
        configure(2, 2, 0, 1, 0);
        sessions(2);
        assertEquals(3, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        positives(2);
        assertEquals(5, ApertainUtil.canShowApertainLoveUI(context, EVENT));

        // days OR (sessions AND experiences): experiences alone give their own code, days satisfy it
        configure(2, 2, 2, 0, 1);
        positives(2);
        assertEquals(2, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        installedDaysAgo(3);
        // The met check above wrote appResetTime; deleting it lets the 3-day-old install time
        // satisfy the days condition.
        db.getWritableDatabase().execSQL("DELETE FROM COUNTERS WHERE name = 'appResetTime'");
        assertEquals(5, ApertainUtil.canShowApertainLoveUI(context, EVENT));

        // everything AND: days alone give their own code
        configure(2, 2, 2, 1, 1);
        db.getWritableDatabase().execSQL("DELETE FROM COUNTERS WHERE name = 'appResetTime'");
        // Days are still met from the old install time, but sessions and experiences are not, so
        // the expected code is 4.
        assertEquals(4, ApertainUtil.canShowApertainLoveUI(context, EVENT));
        // ... and all three met together satisfy it
        positives(2);
        sessions(2);
        // The deletion again removes the reset time written by the earlier met check, so days
        // still count from the install.
        db.getWritableDatabase().execSQL("DELETE FROM COUNTERS WHERE name = 'appResetTime'");
        assertEquals(5, ApertainUtil.canShowApertainLoveUI(context, EVENT));
    }

    @Test
    public void feedbackPromptNeedsTheConfiguredNegativeExperiences() {
        configure(0, 0, 0, 0, 0);
        // A value of -1 logs a negative experience.
        db.logUserXp(EVENT, -1);
        db.logUserXp(EVENT, -1);
        assertFalse(ApertainUtil.canShowApertainFeedbackUi(context, EVENT));
        db.logUserXp(EVENT, -1);
        assertTrue(ApertainUtil.canShowApertainFeedbackUi(context, EVENT));
        // The check succeeds once, at the third negative, and then fails again, so a success
        // consumes the count.
        assertFalse(ApertainUtil.canShowApertainFeedbackUi(context, EVENT));
    }
}
