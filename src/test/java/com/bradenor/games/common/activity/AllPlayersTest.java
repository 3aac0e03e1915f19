/*
 * Robolectric tests of the AllPlayers screen with two seeded players, "ann" and "bob", and "ann"
 * stored as the current player. One test checks the card labels and the add card's figure, then
 * taps the second card and checks that the stored name switches and SelectWorld opens. The other
 * checks that the add card starts AddPlayer with a back-press target.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The players list: one card per player; a card switches to that player, the add card adds one. */
@RunWith(RobolectricTestRunner.class)
public class AllPlayersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. commit() writes synchronously, so the activity built next reads "ann"
     * as the current name.
     */
    @Before
    public void twoPlayers() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addNewUser(new UserInfo(1, "ann", "ann", "", ""));
        db.addNewUser(new UserInfo(2, "bob", "bob", "", ""));
        db.close();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Name", "ann").commit();
    }

    @Test
    public void tappingAPlayerCardSwitchesToThatPlayer() {
        AllPlayers players = Robolectric.setupActivity(AllPlayers.class);
        // Names are stored in lower case but shown upper-cased, with the cards following insertion
        // order: ann first, bob second.
        assertEquals("ANN", ((TextView) players.findViewById(R.id.all_player_01_name)).getText().toString());
        assertEquals("BOB", ((TextView) players.findViewById(R.id.all_player_02_name)).getText().toString());
        // With two players stored, the add card's value is expected to read 5.
        assertEquals("5", ((TextView) players.findViewById(R.id.add_player_limited_value)).getText().toString());

        players.findViewById(R.id.all_player_02).performClick();
        // The tap writes the chosen player's name to "Name" and then opens SelectWorld.
        assertEquals("bob", PreferenceManager.getDefaultSharedPreferences(context).getString("Name", ""));
        assertEquals(SelectWorld.class.getName(), shadowOf(players).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAddCardOpensAddPlayerComingBackHere() {
        AllPlayers players = Robolectric.setupActivity(AllPlayers.class);
        players.findViewById(R.id.add_newplayer_relative).performClick();
        Intent next = shadowOf(players).getNextStartedActivity();
        assertEquals(AddPlayer.class.getName(), next.getComponent().getClassName());
        // The "BackPressAction" extra is expected to carry AllPlayers' class name, naming where
        // AddPlayer returns to.
        assertEquals(AllPlayers.class.getName(), next.getStringExtra("BackPressAction"));
    }
}
