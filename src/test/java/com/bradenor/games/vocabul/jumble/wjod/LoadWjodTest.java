/*
 * Plays the word-of-the-day screen LoadWjod end to end against a local HTTP server whose address
 * goes into the "wjod.server" system property. open() builds the screen and pumps the main looper
 * until a board appears. board(), letters() and solve() find the newest board, read its letter row
 * and complete it with synthesized drag events, and closeSharePopup() dismisses the popup that
 * follows each solved word. The tests check both daily words against the server's own answer, the
 * stored completion flags, the downloaded theme image, where Continue leads, and that a finished
 * day is not offered again.
 */
package com.bradenor.games.vocabul.jumble.wjod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradenor.games.common.activity.FreeStuff;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.PhoneMainActivity;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.standin.StandInServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The word of the day screen: the day's words from the server, played, and the day kept as done. */
@RunWith(RobolectricTestRunner.class)
public class LoadWjodTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The user id and name make player 1 current, so completions are stored under that player.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("userid", 1).putString("Name", "Ann").commit();
    }

    /** Opens the screen as the free-stuff screen does and waits until the day's word is on the board. */
    public static LoadWjod open(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A server is started on each open, and its port is written to the property that
        // serversWords also reads to query the server directly.
        System.setProperty("wjod.server", "http://127.0.0.1:" + StandInServer.start().port());
        // The device plays the background music resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.game_background), new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
        // setup() creates, starts and resumes the screen, which begins fetching the day's words.
        LoadWjod screen = Robolectric.buildActivity(LoadWjod.class, intent).setup().get();
        // Runs at most 200 rounds of 100 ms looper time plus a 20 ms real sleep, so work posted
        // back from other threads can land. It stops as soon as a board exists.
        for (int i = 0; i < 200 && board(screen) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The letters fly in and are shown a few seconds after the board is built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        return screen;
    }

    /** The newest visible board: its letter row (7001) and answer row (7002). */
    public static ViewGroup board(LoadWjod screen) {
        ViewGroup base = screen.findViewById(R.id.wjod_base_layout);
        // Children are scanned from last to first, so the most recently added visible board wins
        // over an earlier one still in the layout.
        for (int i = base.getChildCount() - 1; i >= 0; i--) {
            View child = base.getChildAt(i);
            if (child instanceof LinearLayout && child.getVisibility() == View.VISIBLE
                    && child.findViewById(7002) != null) {
                return (ViewGroup) child;
            }
        }
        return null;
    }

    /** The letters on the board's letter row, in order. */
    static String letters(ViewGroup board) {
        StringBuilder shown = new StringBuilder();
        ViewGroup row = board.findViewById(7001);
        for (int i = 0; i < row.getChildCount(); i++) {
            View holder = row.getChildAt(i);
            // Letter holders are LinearLayouts whose first child is the letter Button. Other
            // children in the row are skipped.
            if (holder instanceof LinearLayout && ((LinearLayout) holder).getChildAt(0) instanceof Button) {
                shown.append(((Button) ((LinearLayout) holder).getChildAt(0)).getText());
            }
        }
        return shown.toString();
    }

    /** Drags each letter to its answer slot, as the player's drags would end. */
    static void solve(ViewGroup board) throws Exception {
        ViewGroup letters = board.findViewById(7001), answers = board.findViewById(7002);
        for (int i = 0; i < answers.getChildCount(); i++) {
            View slot = answers.getChildAt(i);
            // Answer slots carry a String tag containing "holder" whose first character is the
            // letter they need. Any other child is skipped.
            if (!(slot.getTag() instanceof String) || !((String) slot.getTag()).contains("holder")) {
                continue;
            }
            char needed = ((String) slot.getTag()).charAt(0);
            Button letter = null;
            // Takes the first letter Button whose tag starts with the needed character. The tag is
            // cast to String, so a non-String tag would throw.
            for (int j = 0; j < letters.getChildCount() && letter == null; j++) {
                View holder = letters.getChildAt(j);
                if (holder instanceof LinearLayout && ((LinearLayout) holder).getChildCount() > 0
                        && ((LinearLayout) holder).getChildAt(0) instanceof Button
                        && ((String) ((LinearLayout) holder).getChildAt(0).getTag()).charAt(0) == needed) {
                    letter = (Button) ((LinearLayout) holder).getChildAt(0);
                }
            }
            assertNotNull("letter " + needed + " on the board", letter);
            // Started and drop go to the slot, and ended with a true result goes to the letter's
            // holder. Idling afterwards runs any posted work before the next letter.
            slot.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, letter, false));
            slot.dispatchDragEvent(drag(DragEvent.ACTION_DROP, letter, false));
            ((View) letter.getParent()).dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENDED, letter, true));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * DragEvent has no public constructor, so the static obtain method with the most parameters is
     * found by reflection, and each argument is filled by its type.
     */
    private static DragEvent drag(int action, View letter, boolean result) throws Exception {
        Method obtain = null;
        for (Method m : DragEvent.class.getMethods()) {
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) {
                obtain = m;
            }
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean actionSet = false;
        for (int i = 0; i < types.length; i++) {
            // The first int parameter gets the action; any later int gets 0.
            if (types[i] == int.class) {
                args[i] = actionSet ? 0 : action;
                actionSet = true;
            } else if (types[i] == float.class) {
                args[i] = 0f;
            } else if (types[i] == boolean.class) {
                // Every boolean parameter gets the given result, which is true only for the ended
                // event.
                args[i] = result;
            } else if (types[i] == ClipDescription.class) {
                args[i] = new ClipDescription("", new String[] {ClipDescription.MIMETYPE_TEXT_PLAIN});
            } else if (types[i] == ClipData.class) {
                args[i] = ClipData.newPlainText("", "");
            } else if (types[i] == Object.class) {
                // The Object parameter carries the local state, here the dragged letter, which a
                // listener can read back through getLocalState.
                args[i] = letter;
            }
        }
        return (DragEvent) obtain.invoke(null, args);
    }

    /** The share popup comes up after a solved word; a touch on it closes it. */
    private void closeSharePopup() {
        // 3 s of looper time lets the share popup appear after the solved word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // A down touch at (1, 1) on the popup's content is the touch that closes it.
        share.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The words the server gives for today (dayID 1, then 2). */
    static String[] serversWords() throws Exception {
        // The server takes today's date as dd-MM-yyyy in the query, and Locale.US keeps the digits
        // ASCII. The first two entries of "wordList" are slots 1 and 2.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("wjod.server")
                + "/voc/get-wjod.apt?jumbleDate=" + date).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            JSONArray list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("wordList");
            return new String[] {list.getJSONObject(0).getString("jumbleWord"), list.getJSONObject(1).getString("jumbleWord")};
        }
    }

    /**
     * The board shows letters shuffled, so words are compared as sorted lowercase letters. For
     * example, "Cloud" and "dolcu" both become "cdlou".
     */
    static String sorted(String word) {
        char[] c = word.toLowerCase(Locale.ENGLISH).toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    @Test
    public void daysWordsFromTheServerArePlayedAndTheFinishedDayIsKept() throws Exception {
        Intent intent = new Intent(app, LoadWjod.class).putExtra("BackPressAction", FreeStuff.class.getName());
        LoadWjod screen = open(intent);
        String[] words = serversWords();
        // getTodaysWjodId gives the day key under which completions and word rows are stored.
        int today = AndroidUtil.getTodaysWjodId();

        ViewGroup first = board(screen);
        assertEquals(sorted(words[0]), sorted(letters(first)));
        solve(first);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.congrtz_text).getVisibility());
        // Solving the first word records slot 1 as completed for today.
        assertTrue(new DatabaseHandler(app).isWjodWordCompleted(today, 1));
        closeSharePopup();

        // The day's theme image is fetched from the server and saved where the screen reads it.
        File image = new File(app.getDir("imageDir", Context.MODE_PRIVATE),
                new DatabaseHandler(app).getWjodDetailsFromURL(today, 2).get(0).getEnc_url() + ".jpg");
        // Waits up to 100 rounds for the theme image to be downloaded and written to the app's
        // image directory.
        for (int i = 0; i < 100 && !image.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(image.exists());

        // Next word: the bonus word, shown on the theme image (the server's is 4 pixels wide).
        screen.findViewById(R.id.wjod_continue_button).performClick();
        // Compares by identity, waiting until a new board replaces the first one.
        for (int i = 0; i < 100 && board(screen) == first; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        ViewGroup bonus = board(screen);
        assertEquals(sorted(words[1]), sorted(letters(bonus)));
        // A width of 4 shows the background is the image decoded from the server's file.
        assertEquals(4, ((BitmapDrawable) screen.findViewById(R.id.wjod_base_relative).getBackground())
                .getBitmap().getWidth());
        assertEquals("the bonus word's hint circle", View.VISIBLE, bonus.findViewById(2001).getVisibility());
        solve(bonus);
        assertTrue(new DatabaseHandler(app).isWjodWordCompleted(today, 2));
        closeSharePopup();

        // Continue goes on to the game.
        screen.findViewById(R.id.wjod_continue_button).performClick();
        assertEquals(PhoneMainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Opened again the same day, the finished day is not offered again.
        LoadWjod again = Robolectric.buildActivity(LoadWjod.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Both slots are completed for today, so no board is built.
        assertNull(board(again));
        TextView done = again.findViewById(R.id.congrtz_text);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(app.getString(R.string.wjod_already_completed), done.getText().toString());
    }

    @Test
    public void continuingACricketLevelPastTheFreeOnesInCasualModeOffersTheCricketTheme() throws Exception {
        // Casual mode, with the cricket world last played at level 12, which the test name places
        // past the free levels.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Mode", "casual")
                .putInt("lastPlayedWorldId", AndroidUtil.CRICKET_WORLD_ID).putInt("lastPlayedLevelId", 12)
                .putInt("selectWorldId", AndroidUtil.CRICKET_WORLD_ID).commit();
        // This intent has no BackPressAction extra, unlike the first test's.
        LoadWjod screen = open(new Intent(app, LoadWjod.class));
        solve(board(screen));
        closeSharePopup();
        screen.findViewById(R.id.wjod_continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        solve(board(screen));
        closeSharePopup();

        screen.findViewById(R.id.wjod_continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow offer = shadowOf(app).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        assertTrue(shows(offer.getContentView(), app.getString(R.string.cricket_upgrade_title)));
        // No activity starts; the offer popup appears in its place.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given string, and
     * returns true at the first match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
