/*
 * Robolectric tests that drive AddPlayer through its name field and play button, then read the
 * results back from the user database, the default shared preferences and the coin store. The
 * first test follows one successful creation to the SelectWorld start. The second seeds "ann" and
 * checks that an empty or taken name keeps the button disabled, sets the warning and starts
 * nothing. Both rely on each test starting with no stored users, so the first new player gets id
 * 1.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A player needs a name that no player has yet (ignoring case); a new one starts with 250 coins. */
@RunWith(RobolectricTestRunner.class)
public class AddPlayerTest {

    /**
     * The Robolectric application is the context the activity runs in, so the DatabaseHandler and
     * preferences opened here are the ones the activity wrote to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNewNameCreatesThePlayerWithCoinsAndOpensSelectWorld() {
        AddPlayer addPlayer = Robolectric.setupActivity(AddPlayer.class);
        ((EditText) addPlayer.findViewById(R.id.addNewPlayerEditText)).setText("Ann");
        View play = addPlayer.findViewById(R.id.play_now);
        assertTrue(play.isEnabled());
        play.performClick();

        DatabaseHandler db = new DatabaseHandler(context);
        assertEquals(1, db.getUsersCount());
        // "Ann" was typed but is looked up as "ann": the name is expected to be stored in lower
        // case, and as the only user it gets id 1.
        assertEquals(1, db.getUserId("ann"));
        db.close();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("ann", prefs.getString("Name", ""));
        assertEquals(1, prefs.getInt("userid", 0));
        assertTrue(prefs.getBoolean("wjodScheduled", false));
        // EncryptDatabase is opened with this test class's name as its second argument and queried
        // for user 1's coins, expected at the starting 250.
        EncryptDatabase coins = new EncryptDatabase(context, AddPlayerTest.class.getName());
        assertEquals(250, coins.getCoinEarned(1));
        coins.close();
        assertEquals(SelectWorld.class.getName(), shadowOf(addPlayer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyOrTakenNameIsRefused() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addNewUser(new UserInfo(1, "ann", "ann", "", ""));
        db.close();
        AddPlayer addPlayer = Robolectric.setupActivity(AddPlayer.class);
        EditText name = addPlayer.findViewById(R.id.addNewPlayerEditText);
        View play = addPlayer.findViewById(R.id.play_now);
        View warning = addPlayer.findViewById(R.id.warning);

        // Typing and then clearing makes the empty name arrive through an edit, so the check
        // covers a field that became empty and not only its initial state.
        name.setText("A");
        name.setText("");
        assertFalse(play.isEnabled());
        assertEquals(View.INVISIBLE, warning.getVisibility());
        // The button is disabled, so a click is expected to start no activity.
        play.performClick();
        assertNull(shadowOf(addPlayer).getNextStartedActivity());

        // "ANN" differs from the stored "ann" only in case, yet it counts as taken: the button
        // stays disabled and the warning shows.
        name.setText("ANN");
        assertFalse(play.isEnabled());
        assertEquals(View.VISIBLE, warning.getVisibility());
        // The keyboard's GO action is a second way to submit, and for a taken name it must start
        // nothing as well.
        name.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertNull(shadowOf(addPlayer).getNextStartedActivity());

        // The warning hides again once the name is free, so it follows each edit rather than
        // staying on.
        name.setText("Bob");
        assertTrue(play.isEnabled());
        assertEquals(View.INVISIBLE, warning.getVisibility());
    }
}
