package com.bradenor.games.vocabul.jumble;

import static com.bradenor.games.vocabul.jumble.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Playing a level of World I in VS-Time mode, as the level menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {

    @Test
    public void aLevelSolvedByDraggingTilesIsStoredAndOpensLevelCompletedWithScoreAndStars() throws Exception {
        Context context = player(250);
        choose(context, 1, 1, "timer");
        ActivityController<PhoneMainActivity> controller = startLevel(context);
        PhoneMainActivity game = controller.get();

        for (int word = 0; word < 5; word++) { // level 1: five words
            spell(game, wordFor(context, tiles(game)));
            idle(1000 + 7000); // the next word comes after a second, then its letters fly in
        }

        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(LevelCompleted.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy(); // Android ends the finished game
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(5 * 5 * 1000, prefs.getInt("currentScore", 0)); // no hint: length x 1000 a word
        int left = prefs.getInt("remTime", 0);
        assertTrue("seconds left " + left, left > 20 && left <= 61);
        assertEquals(3, prefs.getInt("starsEarned", 0)); // more than 20 s left
        DatabaseHandler db = new DatabaseHandler(context);
        assertEquals(1, db.getSuccessCount(USER, 1, 1, "timer"));
        assertEquals(5, db.getUsedWordIds(USER).size());
        db.close();

        LevelCompleted done = Robolectric.buildActivity(LevelCompleted.class, next).setup().get();
        TextView total = done.findViewById(R.id.total_score_points);
        // the tally turns each second left into 500 points
        assertTrue(waitFor(() -> total.getText().toString().equals("" + (25000 + 500 * left)), 30000));
        idle(2000); // the stars come in one a second
        assertNotNull(((ImageView) done.findViewById(R.id.star_three)).getDrawable());
    }

    @Test
    public void aTwoPartChristmasWordIsSolvedByDraggingItsTiles() throws Exception {
        Context context = player(250);
        DatabaseHandler db = new DatabaseHandler(context);
        for (int id = 1001; id <= 1022; id++) {
            db.updateUsedWords("" + id, "", USER); // five words left, "candy cane" among them
        }
        db.close();
        choose(context, AndroidUtil.CHRISTMAS_WORLD_ID, 5, "timer");
        ActivityController<PhoneMainActivity> controller = startLevel(context);
        PhoneMainActivity game = controller.get();

        for (int word = 0; word < 5; word++) {
            spell(game, wordFor(context, "VOC_XMAS_WKB.db", "VOC_JUMBLE_XMAS_WORDS", tiles(game)));
            idle(1000 + 7000);
        }
        assertEquals(LevelCompleted.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void whenTheVsTimeClockRunsOutTheLevelFailsWithTheWordsSeen() throws Exception {
        Context context = player(250);
        choose(context, 1, 1, "timer");
        ActivityController<PhoneMainActivity> controller = startLevel(context);
        PhoneMainActivity game = controller.get();
        String first = wordFor(context, tiles(game));

        // The clock shows whole on one line in the action bar, and no other view of the bar meets it.
        TextView clock = game.findViewById(R.id.time_text);
        assertTrue(waitFor(() -> clock.getText().length() > 0, 30000));
        assertWhole(clock);
        assertTrue(clock.getPaint().measureText(clock.getText().toString()) <= clock.getWidth());
        assertClear(clock, game.findViewById(game.getResources().getIdentifier("action_bar", "id", "android")));

        // level 1 gives 61 s; the clock runs in real time on its own thread
        assertTrue(waitFor(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing()
                    && popup.getContentView().findViewById(R.id.level_failed_title_text) != null;
        }, 90000));

        View failed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("LEVEL FAILED", ((TextView) failed.findViewById(R.id.level_failed_title_text)).getText().toString());
        assertEquals(first, ((TextView) failed.findViewById(R.id.level_failed_answer_text)).getText().toString().toLowerCase());
        DatabaseHandler db = new DatabaseHandler(context);
        assertEquals(0, db.getSuccessCount(USER, 1, 1, "timer"));
        assertFalse(db.getUsedWordIds(USER).isEmpty()); // the words seen are not drawn again
        db.close();

        failed.findViewById(R.id.level_failed_retry_button).performClick();
        assertEquals(PhoneMainActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void aHintPaidWithCoinsPutsACorrectLetterInItsSlot() throws Exception {
        Context context = player(250);
        choose(context, 1, 1, "timer");
        ActivityController<PhoneMainActivity> controller = startLevel(context);
        PhoneMainActivity game = controller.get();
        String answer = wordFor(context, tiles(game));

        game.findViewById(2001).performClick(); // the "?" circle of the first word

        int filled = 0;
        for (int i = 0; i < answer.length(); i++) {
            LinearLayout slot = game.findViewById(101 + answer.length() + i);
            if (slot.getChildCount() == 1) {
                filled++;
                assertEquals(answer.charAt(i), ((String) slot.getChildAt(0).getTag()).charAt(0));
            }
        }
        assertEquals(1, filled);
        assertEquals("225", ((TextView) game.findViewById(R.id.coin)).getText().toString().trim());

        controller.pause(); // the balance is kept when the game goes to the background
        EncryptDatabase coins = new EncryptDatabase(context, getClass().getName());
        assertEquals(225, coins.getCoinEarned(USER));
        coins.close();
        controller.stop().destroy();
    }

    @Test
    public void aHintThatPlacesTheLastLetterSolvesTheWordOnce() throws Exception {
        Context context = player(1000);
        choose(context, 1, 1, "timer");
        // A hint picks its letter at random: the word is laid out with two letters swapped, so a
        // hint on either of them finishes it; the level is started again until one does.
        for (int tries = 0; tries < 10; tries++) {
            ActivityController<PhoneMainActivity> controller = startLevel(context);
            PhoneMainActivity game = controller.get();
            String answer = wordFor(context, tiles(game));
            int other = 1;
            while (answer.charAt(other) == answer.charAt(0)) {
                other++;
            }
            spell(game, answer.charAt(other) + answer.substring(1, other) + answer.charAt(0) + answer.substring(other + 1));
            TextView solved = game.findViewById(R.id.solvedWord);
            for (int hint = 0; hint < 2 && solved.getText().toString().endsWith("0"); hint++) {
                game.findViewById(2001).performClick(); // five letters take two hints
            }
            if (solved.getText().toString().equals("Solved: 1")) {
                idle(1000 + 7000);
                assertEquals("Word: 2 / 5", ((TextView) game.findViewById(R.id.currentWordText)).getText().toString());
                controller.pause().stop().destroy();
                return;
            }
            controller.pause().stop().destroy();
        }
        fail("no hint finished the word");
    }

    /** No shown view without children under root, but the clock, lies over any part of the clock. */
    private static void assertClear(View clock, View root) {
        Rect clockShown = new Rect();
        Rect shown = new Rect();
        clock.getGlobalVisibleRect(clockShown);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                assertClear(clock, ((ViewGroup) root).getChildAt(i));
            }
        } else if (root != clock && root.isShown() && root.getGlobalVisibleRect(shown)) {
            assertFalse(root + " lies over the clock", Rect.intersects(clockShown, shown));
        }
    }
}
