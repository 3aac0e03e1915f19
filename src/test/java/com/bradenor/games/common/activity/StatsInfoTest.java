/*
 * Robolectric test of the StatsInfo screen for one player with two completed casual levels. It
 * seeds the user and the current-player preferences, inserts two level rows, builds the activity
 * and compares the trimmed text of each figure. Casual figures come from those rows; timer
 * figures, with no rows, show the app's null_text string.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One player's current and lifetime figures. */
@RunWith(RobolectricTestRunner.class)
public class StatsInfoTest {

    private static final int USER = 7;

    private static String text(StatsInfo info, int id) {
        // Trimmed, so leading or trailing spaces in the shown text don't affect the comparison.
        return ((TextView) info.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void showsThePlayersCurrentAndLifetimeFigures() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        DatabaseHandler db = new DatabaseHandler(app);
        db.addNewUser(new UserInfo(USER, "Ann", "Ann", "ann@example.com", "robolectric"));
        prefs.edit().putString("Name", "Ann").putInt("userid", USER).commit();
        // Level 1 scores 1000 with 3 stars; level 2 below scores 2000 with 2 stars.
        db.addLevelInfo(new UserLevelInfo(USER, 1, 1, 1000, 1000, 3,
                System.currentTimeMillis(), 0, 1, 42, 42, "completed", "casual", 42, 0));
        db.addLevelInfo(new UserLevelInfo(USER, 1, 2, 2000, 2000, 2,
                System.currentTimeMillis(), 0, 1, 42, 42, "completed", "casual", 42, 0));

        StatsInfo info = Robolectric.buildActivity(StatsInfo.class,
                new Intent(app, StatsInfo.class)).setup().get();

        // The player's name is upper-cased in the heading.
        assertEquals("ANN Statistics", text(info, R.id.stats_heading));
        // Current figures match the level 2 row (score 2000, 2 stars), while totals add both rows:
        // 1000 + 2000 = 3000 and 3 + 2 = 5.
        assertEquals("2000", text(info, R.id.casual_score_value));
        assertEquals("2", text(info, R.id.casual_levels_completed_value));
        assertEquals("2", text(info, R.id.casual_stars_earned_value));
        assertEquals("3000", text(info, R.id.casual_total_score_value));
        assertEquals("5", text(info, R.id.casual_total_stars_earned_value));
        assertEquals("2", text(info, R.id.life_casual_levels_completed_value));
        // The expected empty-value text is read from the same resource, so a wording change there
        // doesn't break the test.
        String none = app.getString(R.string.null_text);
        assertEquals(none, text(info, R.id.timer_score_value));
        assertEquals(none, text(info, R.id.timer_levels_completed_value));
        assertEquals(none, text(info, R.id.life_timer_levels_completed_value));
    }
}
