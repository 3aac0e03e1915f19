/*
 * Robolectric tests of the Statistics screen for one seeded player, user 7 named "Ann". The setup
 * stores the user and the current-player preferences. won() inserts completed-level rows, and
 * open() builds the activity and drains the main looper. The tests check progress figures per
 * grade and theme, check that a play button writes world, next level and mode and then opens
 * PhoneMainActivity, and check that casual play past a theme's free levels shows a popup instead.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.PhoneMainActivity;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The statistics screen: per-grade and per-theme progress of the player, and its play buttons. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Any id works as long as the user row, the "userid" preference and every level row agree on
     * it.
     */
    private static final int USER = 7;

    private Application app;
    private SharedPreferences prefs;
    private DatabaseHandler db;

    @Before
    public void player() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Kept open across the whole test so won() can insert rows before the activity is opened.
        db = new DatabaseHandler(app);
        db.addNewUser(new UserInfo(USER, "Ann", "Ann", "ann@example.com", "robolectric"));
        prefs.edit().putString("Name", "Ann").putInt("userid", USER).commit();
    }

    /** A row as PhoneMainActivity stores it when a level is won. */
    private void won(int world, int level, String mode) {
        // Only world, level and mode vary between calls; every other field is fixed, and the
        // status is always "completed".
        db.addLevelInfo(new UserLevelInfo(USER, world, level, 1000, 1000, 2,
                System.currentTimeMillis(), 0, 1, 42, 42, "completed", mode, 42, 0));
    }

    private Statistics open() {
        Statistics stats = Robolectric.buildActivity(Statistics.class,
                new Intent(app, Statistics.class)).setup().get();
        // Drains the work the activity posted during setup so the views hold their final values
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return stats;
    }

    private static String text(Statistics stats, int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    @Test
    public void tableShowsTheStoredResultsPerGradeAndTheme() {
        // 25 casual wins fill World I's beginner grade, and level 26 is then the first of its next
        // grade, which shows as "1/25" in the intermediate row.
        for (int level = 1; level <= 25; level++) {
            won(1, level, "casual");
        }
        won(1, 26, "casual");
        // Two casual wins in World II are what the beginner row shows once World I's grade is
        // done: "II" with "2/25".
        won(2, 1, "casual");
        won(2, 2, "casual");
        // A timer win counts only in the timer rows, giving World I "1/25" there.
        won(1, 1, "timer");
        // Theme worlds are counted out of 50 and separately per mode: three casual Christmas wins
        // give "3/50" casual and "0/50" timer, and two cricket timer wins give "2/50" timer.
        won(AndroidUtil.CHRISTMAS_WORLD_ID, 1, "casual");
        won(AndroidUtil.CHRISTMAS_WORLD_ID, 2, "casual");
        won(AndroidUtil.CHRISTMAS_WORLD_ID, 3, "casual");
        won(AndroidUtil.CRICKET_WORLD_ID, 1, "timer");
        won(AndroidUtil.CRICKET_WORLD_ID, 2, "timer");

        Statistics stats = open();

        // World I's casual beginner grade is done, so its row follows World II's.
        assertEquals("II", text(stats, R.id.begin_casual_world_info));
        assertEquals("2/25", text(stats, R.id.begin_info_tv));
        // The bar holds the raw count 2, not the percentage, which would be 8 for 2 of 25.
        assertEquals(2, ((ProgressBar) stats.findViewById(R.id.begin_progress)).getProgress());
        assertEquals("I", text(stats, R.id.begin_timer_world_info));
        assertEquals("1/25", text(stats, R.id.begin_timer_info_tv));
        assertEquals("I", text(stats, R.id.inter_casual_world_info));
        assertEquals("1/25", text(stats, R.id.inter_info_tv));
        assertEquals("3/50", text(stats, R.id.christmas_info_tv));
        assertEquals("0/50", text(stats, R.id.christmas_timer_info_tv));
        assertEquals("0/50", text(stats, R.id.cricket_info_tv));
        assertEquals("2/50", text(stats, R.id.cricket_timer_info_tv));
        // The VS TIME group's play button lies whole inside the screen.
        View play = stats.findViewById(R.id.begin_play_timer);
        Rect shown = new Rect();
        assertTrue(play.getGlobalVisibleRect(shown));
        // Measured width and height are used, so the check holds whatever size the layout
        // declares.
        assertEquals(play.getWidth() + "x" + play.getHeight(), shown.width() + "x" + shown.height());
    }

    @Test
    public void playButtonOpensTheGameAtTheNextLevelOfThatWorldAndMode() {
        // Two cricket timer wins, so the next level of that world and mode is 3.
        won(AndroidUtil.CRICKET_WORLD_ID, 1, "timer");
        won(AndroidUtil.CRICKET_WORLD_ID, 2, "timer");
        Statistics stats = open();

        stats.findViewById(R.id.cricket_play_timer).performClick();

        Intent game = shadowOf(stats).getNextStartedActivity();
        assertEquals(PhoneMainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(AndroidUtil.CRICKET_WORLD_ID, prefs.getInt("selectWorldId", -1));
        assertEquals(3, prefs.getInt("selectedLevel", -1));
        assertEquals("timer", prefs.getString("Mode", null));
        // Opening the game also finishes the statistics screen.
        assertTrue(stats.isFinishing());
    }
    @Test
    public void casualPlayPastTheFreeLevelsOfAThemeAsksForThatThemesPurchase() {
        // Five casual cricket wins make the next level 6, which lies past the free levels, so play
        // is expected to ask for the purchase.
        for (int level = 1; level <= 5; level++) {
            won(AndroidUtil.CRICKET_WORLD_ID, level, "casual");
        }
        Statistics stats = open();

        stats.findViewById(R.id.cricket_play).performClick();
        // Runs any posted work that shows the popup before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(stats).getNextStartedActivity());
        assertFalse(stats.isFinishing());
        // The application's shadow records popups from any window, and the latest one is expected
        // to be the purchase offer, already showing.
        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
    }
}
