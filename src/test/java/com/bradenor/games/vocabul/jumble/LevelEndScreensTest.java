/*
 * Drives LevelCompleted, and the WorldCompletion screen that follows a grade's last level, under
 * Robolectric, then checks the score tally, the stars, the share popup and which activity each
 * button starts. Score, seconds left and stars are committed to the default shared preferences
 * before each activity is built, because the screen reads them as it opens. The helper next
 * follows one timer-mode path: preferences, build, wait for the tally, check the buttons, tap
 * Next. The grade-end test reuses that path. Waits poll in real time because the tally runs on its
 * own thread.
 */
package com.bradenor.games.vocabul.jumble;

import static com.bradenor.games.vocabul.jumble.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.games.common.activity.GameCompleted;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** What LevelCompleted leads to: the next level, and at a grade's end its certificate or season screen. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndScreensTest {

    /** LevelCompleted as the game opens it after a won level; returns what Next starts. */
    private static Intent next(Context context, int world, int level) throws Exception {
        choose(context, world, level, "timer");
        // With one second left, the timer tally should end at 5000 + 1 × 500 = 5500, which the
        // wait below checks.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("remTime", 1)
                .putInt("currentScore", 5000).putInt("starsEarned", 1).commit();
        LevelCompleted done = Robolectric.buildActivity(LevelCompleted.class,
                new Intent(context, LevelCompleted.class)).setup().get();
        TextView total = done.findViewById(R.id.total_score_points);
        assertTrue(waitFor(() -> total.getText().toString().equals("5500"), 20000)); // the tally
        // This short real-time pause comes after the tally's final value and before the buttons
        // are checked.
        Thread.sleep(300);
        for (int button : new int[]{R.id.level_complete_replay, R.id.level_complete_main, R.id.level_complete_next}) {
            assertWhole(done.findViewById(button));
        }
        // Next is tapped through the window's root view, and the caller asserts on whatever
        // activity this starts.
        tap(done.getWindow().getDecorView(), done.findViewById(R.id.level_complete_next));
        return shadowOf(done).getNextStartedActivity();
    }

    @Test
    public void theCasualTallyEndsOnTheStoredScore() throws Exception {
        Context context = player(250);
        choose(context, 1, 1, "casual");
        // 95 seconds are stored, but the casual total must end on the stored score itself and not
        // add them. With 250, the tally cannot take even one full 500-point step and must still
        // stop exactly there.
        for (int score : new int[]{11250, 250}) { // a score under one 500-point step still ends the tally
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("remTime", 95)
                    .putInt("currentScore", score).putInt("starsEarned", 2).commit();
            LevelCompleted done = Robolectric.buildActivity(LevelCompleted.class,
                    new Intent(context, LevelCompleted.class)).setup().get();
            ImageView star = done.findViewById(R.id.star_one);
            assertTrue(waitFor(() -> star.getDrawable() != null, 20000)); // the stars come at the tally's end
            assertEquals(String.valueOf(score), ((TextView) done.findViewById(R.id.total_score_points)).getText().toString());
        }
    }

    @Test
    public void leavingBeforeTheThirdStarThrowsNothing() throws Exception {
        Context context = player(250);
        choose(context, 1, 1, "casual");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("remTime", 95)
                .putInt("currentScore", 11250).putInt("starsEarned", 3).commit();
        ActivityController<LevelCompleted> result = Robolectric.buildActivity(LevelCompleted.class,
                new Intent(context, LevelCompleted.class)).setup();
        LevelCompleted done = result.get();
        ImageView star = done.findViewById(R.id.star_one);
        // the second and third stars are posted, and the tally thread lets Next act
        assertTrue(waitFor(() -> star.getDrawable() != null && !done.startingLevelCompleteAnimation, 20000));
        done.findViewById(R.id.level_complete_next).performClick();
        // The activity is torn down right after the click. The 3-second idle then runs whatever it
        // had posted, and the test fails if any of that throws.
        result.pause().stop().destroy();
        idle(3000);
        assertEquals(PhoneMainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nextOpensTheFollowingLevel() throws Exception {
        Context context = player(250);
        Intent game = next(context, 1, 1);
        assertEquals(PhoneMainActivity.class.getName(), game.getComponent().getClassName());
        // Winning level 1 and pressing Next leaves level 2 stored as the selected level.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("selectedLevel", 0));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void theShareButtonsShowWholeBesideShareOn() throws Exception {
        Context context = player(250);
        choose(context, 1, 1, "casual");
        LevelCompleted done = Robolectric.buildActivity(LevelCompleted.class,
                new Intent(context, LevelCompleted.class)).setup().get();
        tap(done.getWindow().getDecorView(), done.findViewById(R.id.social_share_button));
        // The share buttons live in a popup window, so they are looked up in its content view
        // rather than in the activity.
        View popup = shadowOf(done.getApplication()).getLatestPopupWindow().getContentView();
        for (int button : new int[]{R.id.social_share_popup_facebook_button,
                R.id.social_share_popup_twitter_button, R.id.social_share_popup_gplus_button}) {
            assertWhole(popup.findViewById(button));
        }
    }

    @Test
    public void theEndOfAGradeOpensItsCertificateOrSeasonScreen() throws Exception {
        Context context = player(250);
        assertEquals(WorldCompletion.class.getName(), next(context, 1, 25).getComponent().getClassName());
        assertEquals(SeasonCompleted.class.getName(), next(context, AndroidUtil.CHRISTMAS_WORLD_ID, 50).getComponent().getClassName());

        // the certificate of a World I grade leads back to the levels, even when left before its
        // snapshot is taken
        choose(context, 1, 25, "timer");
        ActivityController<WorldCompletion> shown = Robolectric.buildActivity(WorldCompletion.class).setup();
        Activity certificate = shown.get();
        Button proceed = certificate.findViewById(R.id.proceed_button);
        assertEquals("Proceed", proceed.getText().toString());
        proceed.performClick();
        shown.pause().stop().destroy();
        idle(1500);
        assertEquals(LevelsMenu.class.getName(), shadowOf(certificate).getNextStartedActivity().getComponent().getClassName());

        // with every World II grade done the game is over
        DatabaseHandler db = new DatabaseHandler(context);
        // One completed timer-mode row is written for each of 25, 50, 75 and 99, the last levels
        // of World II's four grades. This makes the certificate for World II level 99 offer Game
        // Over instead of Proceed.
        for (int grade : new int[]{25, 50, 75, 99}) {
            db.addLevelInfo(new UserLevelInfo(USER, 2, grade, 5000, 5000, 3, System.currentTimeMillis(),
                    0, 1, 30, 30, "completed", "timer", 30, 0));
        }
        db.close();
        choose(context, 2, 99, "timer");
        certificate = Robolectric.buildActivity(WorldCompletion.class).setup().get();
        proceed = certificate.findViewById(R.id.proceed_button);
        assertEquals("Game Over", proceed.getText().toString());
        proceed.performClick();
        assertEquals(GameCompleted.class.getName(), shadowOf(certificate).getNextStartedActivity().getComponent().getClassName());
    }
}
