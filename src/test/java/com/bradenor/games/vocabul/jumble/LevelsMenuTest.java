/*
 * Tests LevelsMenu, the level-selection screen, by seeding a player and won-level rows through
 * DatabaseHandler and the default preferences, opening the menu for a mode, world and level, and
 * reading the result back from the view tree. The cards helper walks the row inside a strip's
 * HorizontalScrollView and turns each card into "level:state" text, so each test compares a whole
 * strip against lists built by expected and range. The preferences written before the activity is
 * built decide which tab and grade it opens on. Every click on a card, arrow or tab is followed by
 * idling the main looper, so posted UI work lands before the assertions. Started activities and
 * popups are read through Robolectric shadows.
 */
package com.bradenor.games.vocabul.jumble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Level selection: the tabs and level cards shown for a player's stored progress, and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class LevelsMenuTest {

    /**
     * The player id used both for the database rows and for the "userid" preference.
     */
    private static final int USER = 7;
    /**
     * matches() is used with this pattern, so only a text that is exactly "LEVEL " plus digits
     * counts, such as "LEVEL 12", capturing 12.
     */
    private static final Pattern LEVEL = Pattern.compile("LEVEL (\\d+)");

    private Application app;
    private SharedPreferences prefs;
    private DatabaseHandler db;

    /**
     * Runs before each test: it creates the user row and stores the name and id in preferences, so
     * every menu opened afterwards reads this player's progress.
     */
    @Before
    public void player() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        db = new DatabaseHandler(app);
        db.addNewUser(new UserInfo(USER, "Ann", "Ann", "ann@example.com", "robolectric"));
        prefs.edit().putString("Name", "Ann").putInt("userid", USER).commit();
    }

    /** A row as PhoneMainActivity stores it when a level is won. */
    private void won(int world, int level, String mode, int best, int stars) {
        db.addLevelInfo(new UserLevelInfo(USER, world, level, best, best, stars,
                System.currentTimeMillis(), 0, 1, 42, 42, "completed", mode, 42, 0));
    }

    private LevelsMenu open(String mode, int world, int level) {
        // Committed synchronously before the activity is built, so LevelsMenu sees mode, world and
        // level when it creates its views.
        prefs.edit().putString("Mode", mode).putInt("selectWorldId", world)
                .putInt("selectedLevel", level).commit();
        LevelsMenu menu = Robolectric.buildActivity(LevelsMenu.class,
                new Intent(app, LevelsMenu.class)).setup().get();
        // The menu posts work to the main looper; idling here lets the strips fill before any test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /** The cards of a strip, left to right, as "level:done<stars>", "level:open" or "level:locked". */
    private static List<String> cards(LevelsMenu menu, int strip) {
        List<String> out = new ArrayList<>();
        HorizontalScrollView scroll = menu.findViewById(strip);
        // A strip with no child, or whose child is not a group, yields an empty list. Tests use
        // this to assert that a locked world or hidden theme shows no cards.
        if (scroll.getChildCount() == 0 || !(scroll.getChildAt(0) instanceof ViewGroup)) {
            return out;
        }
        // The expected layout is scroll view, then one container, then the row of cards; any other
        // nesting would throw a ClassCastException.
        ViewGroup row = (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            View card = row.getChildAt(i);
            String level = null;
            // If several texts on a card match, the last one wins. A card with no "LEVEL n" text
            // is skipped, so decorations in the row are not counted.
            for (String text : texts(card)) {
                Matcher m = LEVEL.matcher(text);
                if (m.matches()) {
                    level = m.group(1);
                }
            }
            if (level == null) {
                continue;
            }
            int stars = images(card, R.drawable.star);
            // Lacking a click listener means locked, whatever stars the card shows; otherwise the
            // star count decides. For example, a clickable card with two star images gives
            // "2:done2", and one with none gives "2:open".
            out.add(level + ":" + (!card.hasOnClickListeners() ? "locked" : stars > 0 ? "done" + stars : "open"));
        }
        return out;
    }

    /**
     * Collects texts depth-first, a view's own text before its children's, across the whole
     * subtree.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Counts the ImageViews in the subtree whose drawable was created from the given resource id,
     * as recorded by Robolectric's drawable shadow. ImageViews with no drawable are not counted.
     */
    private static int images(View view, int drawable) {
        int n = 0;
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            if (d != null && shadowOf(d).getCreatedFromResId() == drawable) {
                n++;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += images(((ViewGroup) view).getChildAt(i), drawable);
            }
        }
        return n;
    }

    /**
     * Numbers the states consecutively from from; expected(26, "done2", "open") gives [26:done2,
     * 27:open].
     */
    private static List<String> expected(int from, String... states) {
        List<String> out = new ArrayList<>();
        for (String state : states) {
            out.add((from++) + ":" + state);
        }
        return out;
    }

    /**
     * Both ends are included: range(5, 25, "locked") gives 21 entries.
     */
    private static List<String> range(int from, int to, String state) {
        List<String> out = new ArrayList<>();
        for (int level = from; level <= to; level++) {
            out.add(level + ":" + state);
        }
        return out;
    }

    /** The view a tab shows in the tab strip. */
    private static View tab(TabHost tabs, String tag) {
        // The tab's indicator view comes from the TabSpec stored under the tag, reached through
        // the TabHost and TabSpec shadows.
        return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getIndicatorAsView();
    }

    /**
     * Cards are found by view id, which must equal the level number. An AssertionError is thrown
     * when no card carries that id.
     */
    private static View card(LevelsMenu menu, int strip, int level) {
        HorizontalScrollView scroll = menu.findViewById(strip);
        ViewGroup row = (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).getId() == level) {
                return row.getChildAt(i);
            }
        }
        throw new AssertionError("no card for level " + level);
    }

    @Test
    public void tabsAndGradesShowTheStoredProgress() {
        won(1, 1, "casual", 3000, 3);
        won(1, 2, "casual", 2500, 2);
        won(1, 3, "casual", 1500, 1);
        won(1, 30, "casual", 1000, 2);

        // Level 3 lies in World I's beginner grade, so the menu opens on the first tab at
        // BEGINNER. Levels 1 to 3 show their stars, 4 is open, and 5 to 25 are locked.
        LevelsMenu menu = open("casual", 1, 3);

        TabHost tabs = menu.findViewById(android.R.id.tabhost);
        assertEquals("[WORLD I]", texts(tab(tabs, "worldOne")).toString());
        assertEquals("[WORLD II]", texts(tab(tabs, "worldTwo")).toString());
        assertEquals("[THEMES]", texts(tab(tabs, "cricketWorld")).toString());
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("BEGINNER", ((TextView) menu.findViewById(R.id.grade_info_text)).getText().toString());
        List<String> beginner = expected(1, "done3", "done2", "done1", "open");
        beginner.addAll(range(5, 25, "locked"));
        assertEquals(beginner, cards(menu, R.id.world_one));

        menu.findViewById(R.id.next_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("INTERMEDIATE", ((TextView) menu.findViewById(R.id.grade_info_text)).getText().toString());
        List<String> intermediate = expected(26, "done2", "open");
        intermediate.addAll(range(28, 50, "locked"));
        assertEquals(intermediate, cards(menu, R.id.world_one));
        // No World I grade is finished: World II's tab is locked.
        assertEquals(1, images(tab(tabs, "worldTwo"), R.drawable.lock));
    }

    @Test
    public void aCasualCardShowsItsBestTimeInHoursMinutesAndSeconds() {
        // 3725 seconds is 3600 + 2 × 60 + 5, which the card must write as "1 Hr 2 Min 5 Sec".
        db.addLevelInfo(new UserLevelInfo(USER, 1, 1, 3000, 3000, 3, System.currentTimeMillis(),
                0, 1, 3725, 3725, "completed", "casual", 3725, 0));
        LevelsMenu menu = open("casual", 1, 1);
        assertTrue(texts(card(menu, R.id.world_one, 1)).contains("1 Hr 2 Min 5 Sec"));
    }

    @Test
    public void replayingAndPlayingTheNextLevelOpenTheGameWithWorldLevelAndMode() {
        won(1, 1, "timer", 3000, 3);
        won(1, 2, "timer", 2500, 2);
        LevelsMenu menu = open("timer", 1, 2);

        // Tapping a won card replays it: the game starts with world, level and mode written to
        // preferences, and the menu finishes.
        card(menu, R.id.world_one, 2).performClick();

        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhoneMainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(AndroidUtil.WORLD_ONE_WORLD_ID, prefs.getInt("selectWorldId", -1));
        assertEquals(2, prefs.getInt("selectedLevel", -1));
        assertEquals("timer", prefs.getString("Mode", null));
        assertTrue(menu.isFinishing());

        menu = open("timer", 1, 2);
        // Level 3 is the first level not yet won, so its card is open and tapping it starts the
        // game at level 3.
        card(menu, R.id.world_one, 3).performClick();

        game = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhoneMainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(AndroidUtil.WORLD_ONE_WORLD_ID, prefs.getInt("selectWorldId", -1));
        assertEquals(3, prefs.getInt("selectedLevel", -1));
        assertEquals("timer", prefs.getString("Mode", null));
    }

    @Test
    public void casualNextLevelPastTheFreeOnesAsksForThePurchaseAndStaysShutUnpaid() {
        for (int level = 1; level <= 7; level++) {
            won(AndroidUtil.CHRISTMAS_WORLD_ID, level, "casual", 1000, 2);
        }
        LevelsMenu menu = open("casual", AndroidUtil.CHRISTMAS_WORLD_ID, 7);

        // Level 8 is the first Christmas level the player has not won. Instead of starting the
        // game, tapping it shows a purchase offer.
        card(menu, R.id.christmas_world, 8).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(menu).getNextStartedActivity());
        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        offer.getContentView().findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(menu).getNextStartedActivity();
        // After Buy is tapped, the game must not start: any started activity is something else,
        // the purchase flag stays false, and the purchase is still required for level 8.
        assertTrue(next == null || !PhoneMainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertFalse(prefs.getBoolean(AndroidUtil.IS_CHRISTMAS_THEME_PURCHASED, false));
        assertTrue(AndroidUtil.isPurchaseRequiredToContinue(app, AndroidUtil.CHRISTMAS_WORLD_ID, 8));

        // A level already won past the free ones is replayed without asking.
        menu = open("casual", AndroidUtil.CHRISTMAS_WORLD_ID, 7);
        card(menu, R.id.christmas_world, 7).performClick();

        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(PhoneMainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(AndroidUtil.CHRISTMAS_WORLD_ID, prefs.getInt("selectWorldId", -1));
        assertEquals(7, prefs.getInt("selectedLevel", -1));
        assertEquals("casual", prefs.getString("Mode", null));
    }

    @Test
    public void theUpgradeOfferShowsThePriceTheStoreGave() throws Exception {
        for (int level = 1; level <= 5; level++) {
            won(1, level, "casual", 1000, 2);
        }
        LevelsMenu menu = open("casual", 1, 5);

        // The store answers in the background: an offer opened after its answer shows the price.
        String price = "";
        // An empty price means the store's answer has not arrived yet. Each try opens the level 6
        // offer, reads its price, closes it with Cancel and waits 100 ms, for up to about 10
        // seconds in all.
        for (int tries = 0; tries < 100 && price.isEmpty(); tries++) {
            card(menu, R.id.world_one, 6).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View offer = shadowOf(app).getLatestPopupWindow().getContentView();
            price = ((TextView) offer.findViewById(R.id.buy_price)).getText().toString();
            offer.findViewById(R.id.cancel_button).performClick();
            Thread.sleep(100);
        }
        assertEquals("$1.99", price);
    }

    @Test
    public void worldTwoOpensPerModeOnceAWorldOneGradeIsDone() {
        // The timer rows finish World I's beginner grade (level 25) and its last grade (level 99),
        // and the casual row finishes its intermediate grade (level 50).
        won(1, 25, "timer", 2000, 2);
        won(1, 99, "timer", 2000, 2);
        won(1, 50, "casual", 2000, 2);

        // Casual: World I's intermediate grade is done, so World II is open, but only its
        // intermediate grade; the beginner grade waits for World I's casual beginner grade.
        LevelsMenu menu = open("casual", 2, 1);
        TabHost tabs = menu.findViewById(android.R.id.tabhost);
        // Tab index 1 is World II. Its beginner grade shows the beginner_unlock message and no
        // cards, because no casual row finishes World I's beginner grade.
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(texts(menu.findViewById(R.id.world_two)).contains(app.getString(R.string.beginner_unlock)));
        assertEquals(new ArrayList<String>(), cards(menu, R.id.world_two));
        menu.findViewById(R.id.next_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> intermediate = expected(26, "open");
        intermediate.addAll(range(27, 50, "locked"));
        assertEquals(intermediate, cards(menu, R.id.world_two));

        // Timer: World I's beginner and expert grades are done.
        menu = open("timer", 2, 1);
        List<String> beginner = expected(1, "open");
        beginner.addAll(range(2, 25, "locked"));
        assertEquals(beginner, cards(menu, R.id.world_two));
        // previous_grade from World II's beginner grade goes round to its expert grade, levels 76
        // to 99.
        menu.findViewById(R.id.previous_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> expert = expected(76, "open");
        expert.addAll(range(77, 99, "locked"));
        assertEquals(expert, cards(menu, R.id.world_two));
    }

    @Test
    public void worldTwoStaysLockedUntilAWorldOneGradeIsDoneInThatMode() {
        won(1, 25, "timer", 2000, 2);

        LevelsMenu menu = open("casual", 1, 1);
        TabHost tabs = menu.findViewById(android.R.id.tabhost);
        ViewGroup worldTwo = (ViewGroup) tab(tabs, "worldTwo");
        // The World II tab is clicked through each TextView in its indicator view.
        for (int i = 0; i < worldTwo.getChildCount(); i++) {
            if (worldTwo.getChildAt(i) instanceof TextView) {
                worldTwo.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // The tab does switch to World II, but with only a timer-mode grade done it stays locked
        // in casual mode. It keeps its lock image, shows the world_two_unlock message and lists no
        // cards.
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(1, images(worldTwo, R.drawable.lock));
        assertEquals(new ArrayList<String>(), cards(menu, R.id.world_two));
        assertTrue(texts(menu.findViewById(R.id.world_two)).contains(app.getString(R.string.world_two_unlock)));
    }

    @Test
    public void themeStripsShowEveryCompletedLevelInTheirOwnContainer() {
        for (int level = 1; level <= 30; level++) {
            won(AndroidUtil.CRICKET_WORLD_ID, level, "timer", 1000 + level, 1);
        }

        // Opening on a cricket level selects the themes tab (index 2) with CRICKET shown. With 30
        // levels won at one star, 31 is open and 32 to 50 are locked.
        LevelsMenu menu = open("timer", AndroidUtil.CRICKET_WORLD_ID, 30);

        assertEquals(2, ((TabHost) menu.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals("CRICKET", ((TextView) menu.findViewById(R.id.grade_info_text)).getText().toString());
        List<String> cricket = range(1, 30, "done1");
        cricket.add("31:open");
        cricket.addAll(range(32, 50, "locked"));
        assertEquals(cricket, cards(menu, R.id.cricket_world));
        // Each theme has its own strip, and only the theme on show is filled, so the FIFA strip is
        // empty.
        assertEquals(new ArrayList<String>(), cards(menu, R.id.fifa_world));

        // The next-theme arrow goes round the ring: after cricket comes Christmas.
        menu.findViewById(R.id.next_grade).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("CHRISTMAS", ((TextView) menu.findViewById(R.id.grade_info_text)).getText().toString());
        List<String> christmas = expected(1, "open");
        christmas.addAll(range(2, 50, "locked"));
        assertEquals(christmas, cards(menu, R.id.christmas_world));
        // Switching themes empties the cricket strip and fills the Christmas one.
        assertEquals(new ArrayList<String>(), cards(menu, R.id.cricket_world));
    }

    @Test
    public void backGoesToTheHomeScreen() {
        LevelsMenu menu = open("casual", 1, 1);

        // Back starts SelectWorld and finishes the menu.
        menu.onBackPressed();

        Intent home = shadowOf(menu).getNextStartedActivity();
        assertEquals(SelectWorld.class.getName(), home.getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
