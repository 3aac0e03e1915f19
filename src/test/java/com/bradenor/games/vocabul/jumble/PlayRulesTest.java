package com.bradenor.games.vocabul.jumble;

import static com.bradenor.games.vocabul.jumble.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.bradenor.games.vocabul.database.WordsList;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game's rules as PhoneMainActivity applies them. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {

    @Test
    public void worldsOneAndTwoDrawTheirWordsByLevelAndRating() {
        Context context = player(250);
        choose(context, 1, 1, "timer");
        ActivityController<PhoneMainActivity> controller = startLevel(context);
        PhoneMainActivity game = controller.get();

        int[][] levels = {
                {10, 1, 1, 1, 1, 1}, {30, 1, 1, 1, 2, 2}, {45, 1, 1, 2, 2, 2}, {60, 2, 2, 3, 3},
                {70, 2, 3, 3, 3}, {80, 3, 3, 4}, {95, 3, 4, 4}};
        for (int[] level : levels) {
            List<Integer> ratings = new ArrayList<Integer>();
            for (WordsList word : game.getCurrentLevelWords(level[0])) {
                ratings.add(word.getLevel());
            }
            List<Integer> expected = new ArrayList<Integer>();
            for (int i = 1; i < level.length; i++) {
                expected.add(level[i]);
            }
            assertEquals("level " + level[0], expected, ratings); // the easier words first
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void hintsOnAWordCostMoreEachTimeCutItsScoreAndAskForCoinsWhenShort() throws Exception {
        Context context = player(100);
        choose(context, 1, 1, "timer");
        ActivityController<PhoneMainActivity> controller = startLevel(context);
        PhoneMainActivity game = controller.get();
        TextView coins = game.findViewById(R.id.coin);

        String first = wordFor(context, tiles(game));
        game.findViewById(2001).performClick();
        assertEquals("75", coins.getText().toString().trim()); // first hint on a word: 25
        game.findViewById(2001).performClick();
        assertEquals("25", coins.getText().toString().trim()); // second: 50
        spell(game, first);
        assertEquals("Score: " + first.length() * 250,
                ((TextView) game.findViewById(R.id.word_score_tv)).getText().toString()); // two hints: x250

        idle(1000 + 7000);
        game.findViewById(2002).performClick();
        assertEquals("5", coins.getText().toString().trim()); // 5 coins earned by the word, the next word starts again at 25
        game.findViewById(2002).performClick();
        TextView offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.coin_detail_tv);
        assertEquals("You need 50 Coins for the Hint, You have only 5 Coins", offer.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void inCasualModeTheClockGivesTheStarsAndNoTimeBonus() {
        Context context = player(250);
        choose(context, 1, 1, "casual");
        ActivityController<PhoneMainActivity> controller = startLevel(context);
        PhoneMainActivity game = controller.get();

        idle(61000); // a minute on the first word: no longer a three-star level
        for (int word = 0; word < 5; word++) {
            spell(game, wordFor(context, tiles(game)));
            idle(1000 + 7000);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals(2, prefs.getInt("starsEarned", 0)); // 60 s to under 180 s at levels up to 50
        assertEquals(25000, prefs.getInt("totalScore", 0)); // the words' score alone
        DatabaseHandler db = new DatabaseHandler(context);
        assertEquals(1, db.getSuccessCount(USER, 1, 1, "casual"));
        assertEquals(0, db.getSuccessCount(USER, 1, 1, "timer"));
        db.close();
        controller.pause().stop().destroy();
    }
}
