/*
 * Robolectric tests of the FreeStuff screen for one player who starts with 250 coins. open()
 * builds the activity with Store as its back-press target. tapAndComeBack taps a button and then
 * takes the activity through pause, stop, restart, start and resume, as when the user leaves for
 * the page that opens and returns. The tests check the coin balance after each reward, the button
 * state on a newly opened screen, and the intent the daily challenge starts.
 */
package com.bradenor.games.purchase;

import static com.bradenor.games.purchase.PurchaseTestSupport.coins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.bradenor.games.common.activity.FreeStuff;
import com.bradenor.games.common.activity.Store;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;
import com.bradenor.games.vocabul.jumble.wjod.LoadWjod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Free Stuff: rewards for following and sharing, and the daily challenge. */
@RunWith(RobolectricTestRunner.class)
public class FreeStuffTest {

    // The ids FreeStuff gives its buttons.
    private static final int DAILY_CHALLENGE = 102;
    private static final int TWITTER_FOLLOW = 104;
    private static final int TWITTER_SHARE = 107;

    /**
     * Taken from getUserId instead of the 1 passed in, so the preferences and coin calls use the
     * id the database stores.
     */
    private int userId;

    @Before
    public void player() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.addNewUser(new UserInfo(1, "Ann", "Ann", "", ""));
        userId = db.getUserId("Ann");
        db.close();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("Name", "Ann").putInt("userid", userId).commit();
        // 250 is the balance every reward below is measured from.
        PurchaseTestSupport.setCoins(userId, 250);
    }

    private ActivityController<FreeStuff> open() {
        // BackPressAction names Store, and the daily challenge test expects that name passed on as
        // BackBackPressAction.
        return Robolectric.buildActivity(FreeStuff.class,
                new Intent().putExtra("BackPressAction", Store.class.getName())).setup();
    }

    /** Taps the view, lets the app leave for the page it opens, and come back. */
    private void tapAndComeBack(ActivityController<FreeStuff> screen, View view) {
        view.performClick();
        // The reward is expected on return rather than on the tap, so the lifecycle cycle and the
        // idle must both run before coins are read.
        screen.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTwitterFollowIsRewardedOnceAndRemembered() {
        ActivityController<FreeStuff> screen = open();
        tapAndComeBack(screen, screen.get().findViewById(TWITTER_FOLLOW));
        // The follow gives 50 coins, 250 to 300, and the screen's total shows the new balance.
        assertEquals(300, coins(userId));
        assertEquals("300", ((TextView) screen.get().findViewById(R.id.total_coins)).getText().toString());
        screen.pause().stop().destroy();

        // A new activity reads the stored state: the follow button is disabled and shows the
        // "followed" string.
        FreeStuff again = open().get();
        TextView follow = again.findViewById(TWITTER_FOLLOW);
        assertFalse(follow.isEnabled());
        assertEquals(again.getString(R.string.followed), follow.getText().toString());
    }

    @Test
    public void aShareIsRewardedAndThenWaitsForItsCooldown() throws Exception {
        ActivityController<FreeStuff> screen = open();
        // The share's clickable view is the parent of the view with the share id, and that parent
        // is what gets tapped and checked.
        View share = (View) screen.get().findViewById(TWITTER_SHARE).getParent();
        tapAndComeBack(screen, share);
        // The share gives 25 coins, 250 to 275, and disables the share button.
        assertEquals(275, coins(userId));
        assertFalse(share.isEnabled());
        screen.pause().stop().destroy();

        // A moment later (the cooldown counts whole seconds) the share still waits.
        Thread.sleep(1100);
        // The reopened screen must still show the share as disabled.
        ActivityController<FreeStuff> again = open();
        assertFalse(((View) again.get().findViewById(TWITTER_SHARE).getParent()).isEnabled());
        again.pause().stop().destroy();
    }

    @Test
    public void theDailyChallengeOpensTheWordOfTheDay() {
        FreeStuff screen = open().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.daily_challenge_relative).getVisibility());
        // The tap is expected to start LoadWjod with both back targets, FreeStuff and then Store,
        // and to finish FreeStuff.
        screen.findViewById(DAILY_CHALLENGE).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoadWjod.class.getName(), next.getComponent().getClassName());
        assertEquals(FreeStuff.class.getName(), next.getStringExtra("BackPressAction"));
        assertEquals(Store.class.getName(), next.getStringExtra("BackBackPressAction"));
        assertTrue(screen.isFinishing());
    }
}
