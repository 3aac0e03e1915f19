package com.bradenor.games.purchase;

import static com.bradenor.games.purchase.PurchaseTestSupport.coins;
import static com.bradenor.games.purchase.PurchaseTestSupport.setCoins;
import static com.bradenor.games.purchase.PurchaseTestSupport.waitFor;
import static com.bradenor.games.purchase.PurchaseTestSupport.withTag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.wjod.LoadWjod;
import com.bradenor.games.vocabul.jumble.wjod.LoadWjodTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coins bought on the word-of-the-day screen when a hint costs more than the player has. */
@RunWith(RobolectricTestRunner.class)
public class WjodCoinPurchaseTest {

    @Test
    public void coinsBoughtForAHintOnTheDailyWordAreCredited() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch installs the asset databases (the billing key is read from one of them).
        new DatabaseHandler(app).createDataBase();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("userid", 1).putString("Name", "Ann").commit();
        setCoins(1, 10);
        PaidPlayStore playStore = PaidPlayStore.bind(true);
        LoadWjod screen = LoadWjodTest.open(new Intent(app, LoadWjod.class));

        // The hint costs 25 coins: the coin packs are offered, and the player picks 1000.
        LoadWjodTest.board(screen).findViewById(2001).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withTag(shadowOf(app).getLatestPopupWindow().getContentView(), "1000").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        playStore.deliver(screen);

        waitFor(() -> coins(1) == 1010);
        assertEquals(1010, coins(1));
    }
}
