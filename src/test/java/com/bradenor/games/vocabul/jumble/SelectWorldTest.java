/*
 * Exercises the SelectWorld home screen under Robolectric: the mode buttons, the continue popup
 * shown when the screen opens with the "first" extra, the theme shortcuts inside that popup, the
 * player popup, the action icons and the menu items. Before each test, one player row is added
 * through DatabaseHandler and its name is stored as the "Name" preference. Assertions read what
 * the screen wrote to the default shared preferences (world id, level, mode) and which activity it
 * started. Started activities are taken one at a time through getNextStartedActivity.
 */
package com.bradenor.games.vocabul.jumble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;

import com.bradenor.games.common.activity.AboutUs;
import com.bradenor.games.common.activity.AddPlayer;
import com.bradenor.games.common.activity.AllPlayers;
import com.bradenor.games.common.activity.HelpContent;
import com.bradenor.games.common.activity.PrivacyPolicy;
import com.bradenor.games.common.activity.Statistics;
import com.bradenor.games.common.activity.Store;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The home screen: modes, the continue popup, theme shortcuts, the player popup, icons and menu. */
@RunWith(RobolectricTestRunner.class)
public class SelectWorldTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the same default preference store the screens read and write, so values committed
     * here are visible to the activity and vice versa.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void onePlayer() {
        DatabaseHandler db = new DatabaseHandler(context);
        db.addNewUser(new UserInfo(1, "ann", "ann", "", ""));
        db.close();
        // commit() writes synchronously, so the current player's name is in place before any
        // activity is created.
        prefs.edit().putString("Name", "ann").commit();
    }

    private static String started(SelectWorld home) {
        // Each call consumes the next started intent, so a check must follow each tap in order or
        // it reads an earlier launch.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private View popupView(int id) {
        // getLatestPopupWindow returns the most recently shown popup. The isShowing check fails
        // early if that popup has already been dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private SelectWorld firstScreen() {
        // The "first" extra is what makes the screen offer the continue popup.
        Intent intent = new Intent(context, SelectWorld.class).putExtra("activity", "first");
        SelectWorld home = Robolectric.buildActivity(SelectWorld.class, intent).setup().get();
        // 1.5 s of main-looper time lets the popup, which appears after a delay, come up before
        // the test looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return home;
    }

    @Test
    public void aFirstVsTimePlayOpensWorldOneInTimerMode() {
        // setupActivity creates, starts and resumes the screen without extras, so no continue
        // popup opens here.
        SelectWorld home = Robolectric.setupActivity(SelectWorld.class);
        home.findViewById(R.id.timer).performClick();
        assertEquals(AndroidUtil.WORLD_ONE_WORLD_ID, prefs.getInt("selectWorldId", 0));
        assertEquals("timer", prefs.getString("Mode", ""));
        assertEquals(LevelsMenu.class.getName(), started(home));
    }

    /** Tapped where it shows on a common phone, each icon opens its screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsAndMenuOpenTheirScreens() {
        // The qualifiers fix a 360 x 640 dp xxhdpi screen. NATIVE graphics mode gives real layout
        // measurements, so the icons sit where tap() aims.
        SelectWorld home = Robolectric.setupActivity(SelectWorld.class);
        View screen = home.getWindow().getDecorView();
        int[] icons = {R.id.setting, R.id.help, R.id.stats, R.id.store};
        for (int icon : icons) {
            // Every icon must pass assertWhole before any of them is tapped.
            GameTestSupport.assertWhole(home.findViewById(icon));
        }
        // tap() sends the touch through the decor view at the icon's position rather than calling
        // performClick on the icon.
        GameTestSupport.tap(screen, home.findViewById(R.id.setting));
        assertEquals(SettingsActivity.class.getName(), started(home));
        GameTestSupport.tap(screen, home.findViewById(R.id.help));
        assertEquals(HelpContent.class.getName(), started(home));
        // Menu items are clicked through the shadow, so no screen position is involved.
        shadowOf(home).clickMenuItem(R.id.select_world_about_us);
        assertEquals(AboutUs.class.getName(), started(home));
        shadowOf(home).clickMenuItem(R.id.select_world_privacy);
        assertEquals(PrivacyPolicy.class.getName(), started(home));
        GameTestSupport.tap(screen, home.findViewById(R.id.stats));
        assertEquals(Statistics.class.getName(), started(home));
        GameTestSupport.tap(screen, home.findViewById(R.id.store));
        assertEquals(Store.class.getName(), started(home));
    }

    @Test
    public void continueOnAFreshPlayerStartsWorldOneLevelOne() {
        SelectWorld home = firstScreen();
        // A fresh player has no levels recorded, so continue falls back to world one, level one,
        // in casual mode.
        popupView(R.id.continue_btn).performClick();
        assertEquals(AndroidUtil.WORLD_ONE_WORLD_ID, prefs.getInt("selectWorldId", 0));
        assertEquals(1, prefs.getInt("selectedLevel", 0));
        assertEquals("casual", prefs.getString("Mode", ""));
        assertEquals(PhoneMainActivity.class.getName(), started(home));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aThemeShortcutOpensTheLevelsOfThatTheme() {
        SelectWorld home = firstScreen();
        int[] controls = {R.id.continue_tv, R.id.continue_level_tv, R.id.continue_btn, R.id.theme_title,
                R.id.christmas_image_theme, R.id.ocean_image_theme, R.id.oscar_image_theme,
                R.id.easter_image_theme, R.id.ipl_image_theme, R.id.fifa_image_theme};
        for (int control : controls) {
            // Each control in the popup is checked with assertWhole before the ocean image is
            // tapped.
            GameTestSupport.assertWhole(popupView(control));
        }
        // The popup's content view is the root the tap is sent through, because the popup is not
        // part of the activity's window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GameTestSupport.tap(popup, popupView(R.id.ocean_image_theme));
        assertEquals(AndroidUtil.OCEAN_WORLD_ID, prefs.getInt("selectWorldId", 0));
        assertEquals("casual", prefs.getString("Mode", ""));
        assertEquals(LevelsMenu.class.getName(), started(home));
    }

    @Test
    public void thePlayerPopupAddsOrSwitchesPlayers() {
        SelectWorld home = Robolectric.setupActivity(SelectWorld.class);
        home.findViewById(R.id.select_world_actionbar_user_icon).performClick();
        popupView(R.id.add_user_layout).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPlayer.class.getName(), add.getComponent().getClassName());
        // The "BackPressAction" extra names SelectWorld as the screen AddPlayer returns to.
        assertEquals(SelectWorld.class.getName(), add.getStringExtra("BackPressAction"));

        // A new activity is set up so the second player popup opens on a fresh screen.
        home = Robolectric.setupActivity(SelectWorld.class);
        home.findViewById(R.id.select_world_actionbar_user_icon).performClick();
        popupView(R.id.switch_user_layout).performClick();
        assertEquals(AllPlayers.class.getName(), started(home));
        // Switching players records the calling class in the "className" preference rather than as
        // an intent extra.
        assertEquals(SelectWorld.class.getName(), prefs.getString("className", ""));
    }
}
