/*
 * Checks AndroidUtil.isPurchaseRequiredToContinue against the preference flags that purchases set.
 * With no flags, level 5 of world one is free, while level 6 of world one or of the ocean world
 * needs a purchase. Unlocking casual mode and buying the ocean theme open world two and the ocean
 * world at level 40, but not the cricket world. The full-version flag opens the cricket world as
 * well.
 */
package com.bradenor.games.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Test
    public void casualGateAsksForAPurchasePastTheFreeLevels() {
        assertFalse(AndroidUtil.isPurchaseRequiredToContinue(context, AndroidUtil.WORLD_ONE_WORLD_ID, 5));
        // Level 6 is the first level here that needs a purchase when nothing has been bought.
        assertTrue(AndroidUtil.isPurchaseRequiredToContinue(context, AndroidUtil.WORLD_ONE_WORLD_ID, 6));
        assertTrue(AndroidUtil.isPurchaseRequiredToContinue(context, AndroidUtil.OCEAN_WORLD_ID, 6));
    }

    @Test
    public void casualGateOpensForWhatWasBought() {
        prefs.edit().putBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, true)
                .putBoolean(AndroidUtil.IS_OCEAN_THEME_PURCHASED, true).commit();
        assertFalse(AndroidUtil.isPurchaseRequiredToContinue(context, AndroidUtil.WORLD_TWO_WORLD_ID, 40));
        assertFalse(AndroidUtil.isPurchaseRequiredToContinue(context, AndroidUtil.OCEAN_WORLD_ID, 40));
        assertTrue(AndroidUtil.isPurchaseRequiredToContinue(context, AndroidUtil.CRICKET_WORLD_ID, 40));

        // Only the full-version flag changes; the casual and ocean flags from above stay set.
        prefs.edit().putBoolean(AndroidUtil.IS_FULL_VERSION, true).commit();
        assertFalse(AndroidUtil.isPurchaseRequiredToContinue(context, AndroidUtil.CRICKET_WORLD_ID, 40));
    }
}
