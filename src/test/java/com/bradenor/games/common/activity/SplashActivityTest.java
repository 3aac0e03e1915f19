/*
 * Robolectric tests of where the app goes at launch. launch() starts SplashActivity from the
 * package's launcher intent, advances the main looper across the 3 s wait, and returns the intent
 * the splash started. Each test first sets the terms flag and players it needs. The last test
 * tears the splash down early and checks that nothing starts afterwards.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Routing at launch: the splash waits its 3 s, then opens the terms, AddPlayer or SelectWorld. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent launch() {
        // The package's own launcher intent is used, so the splash receives the same intent as a
        // launch from the home screen.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // At 2900 ms nothing may have started; peekNextStartedActivity checks this without
        // consuming the entry that is read later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 200 ms more brings the clock to 3100 ms, so the start must fall between 2900 and 3100
        // ms, and the splash must be finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallOpensTheTermsAndTurnsMusicOnForTheFirstPlayer() {
        Intent next = launch();
        assertEquals(PrivacyConsent.class.getName(), next.getComponent().getClassName());
        // The flag is read with default false, so a key the splash never wrote fails the check.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("1musicEnabled", false));
    }

    @Test
    public void acceptedTermsWithoutPlayerOpenAddPlayer() {
        // commit() writes before the splash is built, so the routing sees the accepted terms.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isTermsAccepted", true).commit();
        assertEquals(AddPlayer.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void acceptedTermsWithPlayerOpenSelectWorldAsFirstScreen() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isTermsAccepted", true).commit();
        DatabaseHandler db = new DatabaseHandler(context);
        db.addNewUser(new UserInfo(1, "ann", "ann", "", ""));
        db.close();
        Intent next = launch();
        assertEquals(SelectWorld.class.getName(), next.getComponent().getClassName());
        // When SelectWorld is the launch target, its "activity" extra is expected to be "first".
        assertEquals("first", next.getStringExtra("activity"));
    }

    @Test
    public void aSplashLeftBeforeItsWaitOpensNothing() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // The splash is destroyed before its wait ends; 3100 ms later it must still have started
        // nothing.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
