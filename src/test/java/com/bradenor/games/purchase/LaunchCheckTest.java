/*
 * Checks that launching the splash screen with a paying billing service settles what the store
 * reports as owned. The upgrade and ocean theme set their preference flags, the christmas theme
 * stays unset, and the owned "3000" coin pack is consumed and added to the player's coins. The
 * setup installs the asset databases, selects user 1 and seeds 250 coins, so the expected balance
 * is 250 + 3000 = 3250.
 */
package com.bradenor.games.purchase;

import static com.bradenor.games.purchase.PurchaseTestSupport.coins;
import static com.bradenor.games.purchase.PurchaseTestSupport.setCoins;
import static com.bradenor.games.purchase.PurchaseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bradenor.games.common.activity.SplashActivity;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The launch-time check of the upgrade product (the splash screen, once the databases are
 * installed): an owned upgrade restores the full version and an owned theme its theme, a leftover
 * coin pack is consumed and credited.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCheckTest {

    private SharedPreferences prefs;

    @Before
    public void installedBefore() {
        new DatabaseHandler(RuntimeEnvironment.getApplication()).createDataBase();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so user 1 is already selected when the activity is created.
        prefs.edit().putInt("userid", 1).commit();
        setCoins(1, 250);
    }

    @Test
    public void ownedUpgradeAndThemeAreRestoredAndALeftoverCoinPackCredited() throws Exception {
        // Products are owned before the activity starts, so the splash screen's first purchase
        // query sees all three.
        final PaidPlayStore playStore = PaidPlayStore.bind(true);
        playStore.own(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
        playStore.own(AndroidUtil.SKU_OCEAN_THEME);
        playStore.own("3000");
        Robolectric.setupActivity(SplashActivity.class);
        // 250 seeded plus 3000 from the pack gives 3250; the credit has not landed when
        // setupActivity returns, hence the polling.
        waitFor(() -> coins(1) == 3250);
        assertTrue(prefs.getBoolean("isFullVersion", false));
        assertTrue(prefs.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false));
        assertTrue(prefs.getBoolean(AndroidUtil.IS_OCEAN_THEME_PURCHASED, false));
        assertFalse(prefs.getBoolean(AndroidUtil.IS_CHRISTMAS_THEME_PURCHASED, false));
        // owned is a LinkedHashMap, so its keys keep the order of the own() calls; the missing
        // "3000" shows the pack was consumed while the upgrade and theme stay owned.
        assertEquals(Arrays.asList(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE, AndroidUtil.SKU_OCEAN_THEME),
                Arrays.asList(playStore.owned.keySet().toArray()));
    }
}
