/*
 * Exercises the Store activity: which product rows it lists, how a row is laid out, and what
 * clicking rows does. Clicks go against a billing service that either refuses payment
 * (bind(false)) or sells (bind(true)). Each test starts from user 1 with 250 coins and installed
 * databases. Rows are found by their string tags, so an expected tag list also fixes the order the
 * products are shown in. A paid purchase is completed by PaidPlayStore.deliver, which hands the
 * activity the result for the last buy request.
 */
package com.bradenor.games.purchase;

import static com.bradenor.games.purchase.PurchaseTestSupport.coins;
import static com.bradenor.games.purchase.PurchaseTestSupport.setCoins;
import static com.bradenor.games.purchase.PurchaseTestSupport.tags;
import static com.bradenor.games.purchase.PurchaseTestSupport.waitFor;
import static com.bradenor.games.purchase.PurchaseTestSupport.withTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.bradenor.games.common.activity.Store;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The Store: what it lists, and its purchases through PurchaseFlow and the billing service. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private SharedPreferences prefs;

    @Before
    public void player() {
        // The launch installs the asset databases (the billing key is read from one of them).
        new DatabaseHandler(RuntimeEnvironment.getApplication()).createDataBase();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("userid", 1).commit();
        setCoins(1, 250);
    }

    private Store openStore() {
        Store store = Robolectric.setupActivity(Store.class);
        // Idling after setup lets anything posted during creation run before the test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void listsTheUpgradeThemesAndCoinPacksButNotWhatIsOwned() {
        // With the ocean theme already owned, its row is expected to be missing below, while the
        // other six theme rows remain.
        prefs.edit().putBoolean(AndroidUtil.IS_OCEAN_THEME_PURCHASED, true).commit();
        Store store = openStore();
        // Expected order: the upgrade row, six theme rows tagged with their world ids, then seven
        // coin packs from 1000 to 100000.
        assertEquals(Arrays.asList("upgrade",
                "" + AndroidUtil.CHRISTMAS_WORLD_ID, "" + AndroidUtil.OSCAR_WORLD_ID, "" + AndroidUtil.EASTER_WORLD_ID,
                "" + AndroidUtil.T20_WORLD_ID, "" + AndroidUtil.FOOTBALL_WORLD_ID, "" + AndroidUtil.CRICKET_WORLD_ID,
                "1000", "3000", "8000", "15000", "25000", "50000", "100000"),
                tags(store.findViewById(R.id.store_purchase_items_linear)));

        // Reopening the Store after setting the full version checks that the upgrade row
        // disappears once it is owned.
        prefs.edit().putBoolean("isFullVersion", true).commit();
        store = openStore();
        assertFalse(tags(store.findViewById(R.id.store_purchase_items_linear)).contains("upgrade"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowTextsEndLeftOfTheirBuyBlock() {
        // The row's first child holds the name, detail and buy block at indices 1 to 3; NATIVE
        // graphics mode is set so their bounds come from a native layout pass.
        ViewGroup row = (ViewGroup) ((ViewGroup) withTag(openStore().findViewById(R.id.store_purchase_items_linear),
                "" + AndroidUtil.CHRISTMAS_WORLD_ID)).getChildAt(0);
        View name = row.getChildAt(1), detail = row.getChildAt(2), buy = row.getChildAt(3);
        // Passes when the right edge of the wider text ends at or before the buy block's left
        // edge, so the texts and the buy block do not overlap.
        assertTrue(Math.max(name.getRight(), detail.getRight()) <= buy.getLeft());
    }

    @Test
    public void upgradeThemeAndCoinPurchasesEndUnpaid() throws Exception {
        // bind(false) refuses payment but records every buy request, so buyRequests shows which
        // SKU each clicked row asked for.
        PaidPlayStore playStore = PaidPlayStore.bind(false);
        Store store = openStore();
        for (String row : new String[] {"upgrade", "" + AndroidUtil.CHRISTMAS_WORLD_ID, "1000"}) {
            withTag(store.findViewById(R.id.store_purchase_items_linear), row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The upgrade row asks for the casual-mode and ad-free SKU, the christmas row for its
        // theme SKU, and a coin row for the SKU equal to its own tag.
        assertEquals(Arrays.asList(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE, AndroidUtil.SKU_CHRISTMAS_THEME, "1000"),
                playStore.buyRequests);
        assertFalse(prefs.getBoolean("isFullVersion", false));
        assertFalse(prefs.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false));
        assertFalse(prefs.getBoolean(AndroidUtil.IS_CHRISTMAS_THEME_PURCHASED, false));
        // No flag is set and the 250 coins are untouched, so none of the three purchases was paid.
        assertEquals(250, coins(1));
    }

    @Test
    public void aPaidStoreCreditsCoinsAndUnlocksTheUpgrade() throws Exception {
        final PaidPlayStore playStore = PaidPlayStore.bind(true);
        Store store = openStore();

        withTag(store.findViewById(R.id.store_purchase_items_linear), "1000").performClick();
        playStore.deliver(store);
        // 250 + 1000 = 1250; owned emptying as well shows the pack was consumed after it was
        // credited.
        waitFor(() -> coins(1) == 1250 && playStore.owned.isEmpty());

        withTag(store.findViewById(R.id.store_purchase_items_linear), "upgrade").performClick();
        playStore.deliver(store);
        // The upgrade's result is handled on the main looper, so idling once is enough before the
        // flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("isFullVersion", false));
        assertTrue(prefs.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false));
        // Still 1250: the upgrade comes after the coin pack and leaves the balance at 250 + 1000.
        assertEquals(1250, coins(1));
    }
}
