/*
 * Checks SettingsActivity's save and cancel buttons against per-player preferences. Two players
 * are added and the second is made current by name. Saved keys are "musicEnabled" and
 * "soundEnabled" prefixed with the player id, so saving for player 2 must leave player 1's keys
 * absent. Cancelling after a toggle must leave the saved value unchanged.
 */
package com.bradenor.games.vocabul.jumble;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: music and sound are saved for the current player only; cancel keeps what was saved. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void saveStoresTheTogglesForTheCurrentPlayerAndCancelDiscards() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addNewUser(new UserInfo(1, "ann", "ann", "", ""));
        db.addNewUser(new UserInfo(2, "bob", "bob", "", ""));
        db.close();
        // The current player is chosen by name, and the "2"-prefixed keys asserted below show that
        // the screen resolves this name to id 2.
        prefs.edit().putString("Name", "bob").commit();

        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // One click on each control turns it off. Reading with a default of true then shows the
        // saved value is false rather than missing.
        settings.findViewById(R.id.music_toggle_switch).performClick();
        settings.findViewById(R.id.sounds_toggle_button).performClick();
        settings.findViewById(R.id.save_relative).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(prefs.getBoolean("2musicEnabled", true));
        assertFalse(prefs.getBoolean("2soundEnabled", true));
        assertFalse(prefs.contains("1musicEnabled"));
        assertFalse(prefs.contains("1soundEnabled"));

        // The second screen opens from the saved off state. Flipping music and cancelling must
        // keep "2musicEnabled" false.
        settings = Robolectric.setupActivity(SettingsActivity.class);
        settings.findViewById(R.id.music_toggle_switch).performClick();
        settings.findViewById(R.id.cancel_relative).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(prefs.getBoolean("2musicEnabled", true));
    }
}
