/*
 * Robolectric tests of unlocking casual mode with coins. openCoinChoice reaches the coin choice by
 * invoking the first clickable span of PrivacyConsent's ad terms, which opens an upgrade popup,
 * and then tapping that popup's Buy, which closes it and opens the coin choice. Each test sets
 * user 1's balance through PurchaseTestSupport, taps Unlock, and checks the balance and the unlock
 * flag.
 */
package com.bradenor.games.purchase;

import static com.bradenor.games.purchase.PurchaseTestSupport.coins;
import static com.bradenor.games.purchase.PurchaseTestSupport.setCoins;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradenor.games.common.activity.PrivacyConsent;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Casual mode unlocked with 500 coins: the upgrade popup's Buy, then the coin choice's Unlock. */
@RunWith(RobolectricTestRunner.class)
public class CasualUnlockTest {

    private SharedPreferences prefs;

    @Before
    public void player() {
        // The database is created before the activity and the coin helpers use it.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).createDataBase();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The popups are expected to act on the player stored in "userid", which matches the id
        // the tests pass to setCoins and coins.
        prefs.edit().putInt("userid", 1).commit();
    }

    private PopupWindow popup() {
        // Returns the most recently shown popup, so a call made after a new popup appears returns
        // that one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the upgrade popup by the consent screen's purchase link, and taps its Buy. */
    private PopupWindow openCoinChoice() {
        PrivacyConsent consent = Robolectric.setupActivity(PrivacyConsent.class);
        TextView adTerms = consent.findViewById(R.id.ad_terms_text);
        Spanned text = (Spanned) adTerms.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(adTerms);
        // Runs posted work so the upgrade popup is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow buyOption = popup();
        buyOption.getContentView().findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Buy must close the upgrade popup, so the popup() call that follows returns the coin
        // choice rather than this one.
        assertFalse(buyOption.isShowing());
        return popup();
    }

    @Test
    public void unlockingWithCoinsDeducts500AndUnlocksCasualMode() {
        setCoins(1, 620);
        PopupWindow choice = openCoinChoice();
        choice.getContentView().findViewById(R.id.unlock_popup_unlock_button).performClick();
        // 620 - 500 = 120.
        assertEquals(120, coins(1));
        assertTrue(prefs.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false));
        assertFalse(choice.isShowing());
    }

    @Test
    public void exactly500CoinsAreNotEnough() {
        setCoins(1, 500);
        PopupWindow choice = openCoinChoice();
        choice.getContentView().findViewById(R.id.unlock_popup_unlock_button).performClick();
        // With exactly 500 the unlock is refused and the balance stays, so more than 500 coins are
        // needed.
        assertEquals(500, coins(1));
        assertFalse(prefs.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false));
    }
}
