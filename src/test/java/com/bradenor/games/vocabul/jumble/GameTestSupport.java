package com.bradenor.games.vocabul.jumble;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Assert;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the play tests share: a player as AddPlayer leaves one (installed databases, a user, coins),
 * the preferences the level menu writes before it opens the game, and a player's hands: reading
 * the tiles, dragging a tile into an answer slot the way the system delivers a drag.
 */
final class GameTestSupport {

    static final int USER = 1;

    private GameTestSupport() {
    }

    /** A player with the given coins; music off (its setting), so only the game's own timing runs. */
    static Context player(int coins) {
        // The device's media player: every sound is an hour long, so a looping one never wraps.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Context context = RuntimeEnvironment.getApplication();
        DatabaseHandler db = new DatabaseHandler(context);
        db.createDataBase();
        db.addNewUser(new UserInfo(USER, "tester", "tester", "", "robolectric"));
        db.insertUserPreferences(USER);
        db.close();
        EncryptDatabase coinStore = new EncryptDatabase(context, GameTestSupport.class.getName());
        coinStore.setCoinEarned(USER, coins);
        coinStore.close();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("Name", "tester")
                .putInt("userid", USER).putBoolean(USER + "musicEnabled", false).commit();
        return context;
    }

    /** The level choice as the level menu stores it. */
    static void choose(Context context, int world, int level, String mode) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("selectWorldId", world)
                .putInt("WorldID", world).putInt("selectedLevel", level).putString("Mode", mode).commit();
    }

    static ActivityController<PhoneMainActivity> startLevel(Context context) {
        ActivityController<PhoneMainActivity> game = Robolectric.buildActivity(PhoneMainActivity.class,
                new Intent(context, PhoneMainActivity.class)).setup();
        idle(7000); // the word's letters fly in and become draggable
        return game;
    }

    /** Lets the looper run while real time passes for the game's worker threads (timer, tally). */
    static boolean waitFor(BooleanSupplier condition, long realMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + realMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(100);
            idle(100);
        }
        return true;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The view shows whole on its window: it has the size its layout params ask for (where they
     * give one) and no parent or screen edge cuts any of it off.
     */
    static void assertWhole(View view) {
        ViewGroup.LayoutParams asked = view.getLayoutParams();
        Assert.assertEquals(Math.max(asked.width, view.getWidth()) + "x" + Math.max(asked.height, view.getHeight()),
                view.getWidth() + "x" + view.getHeight());
        Rect shown = new Rect();
        Assert.assertTrue(view.isShown() && view.getGlobalVisibleRect(shown));
        Assert.assertEquals(view.getWidth() + "x" + view.getHeight(), shown.width() + "x" + shown.height());
    }

    /** A finger put down and lifted on the middle of the view, as its window hands it to the root. */
    static void tap(View root, View view) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    /** The letters of the word on the board, in tile order (tiles have ids 1..length). */
    static String tiles(PhoneMainActivity game) {
        StringBuilder letters = new StringBuilder();
        for (int id = 1; game.findViewById(id) != null; id++) {
            letters.append(((String) game.findViewById(id).getTag()).charAt(0));
        }
        return letters.toString();
    }

    /** The word-list word these letters spell (the player knows English). */
    static String wordFor(Context context, String letters) {
        return wordFor(context, "VOC_ENC_WKB_NEW.db", "VOC_JUMBLE_WORDS", letters);
    }

    /** The word of that list these letters spell, with its space only if a space tile was dealt. */
    static String wordFor(Context context, String database, String table, String letters) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(database).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT WORD FROM " + table, null)) {
            while (c.moveToNext()) {
                String word = letters.contains(" ") ? c.getString(0) : c.getString(0).replace(" ", "");
                if (sorted(word).equals(sorted(letters))) {
                    return word.toLowerCase();
                }
            }
        } finally {
            db.close();
        }
        return null;
    }

    private static String sorted(String s) {
        char[] c = s.toLowerCase().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** Drags the answer's letters, still in the top row, into the empty answer slots. */
    static void spell(PhoneMainActivity game, String answer) {
        int length = answer.length();
        for (int i = 0; i < length; i++) {
            View slot = game.findViewById(101 + length + i);
            if (((LinearLayout) slot).getChildCount() > 0) {
                continue; // a hint put the letter there
            }
            View tile = null;
            for (int holder = 101; holder <= 100 + length && tile == null; holder++) {
                LinearLayout source = game.findViewById(holder);
                if (source.getChildCount() == 1
                        && ((String) source.getChildAt(0).getTag()).charAt(0) == answer.charAt(i)) {
                    tile = source.getChildAt(0);
                }
            }
            drag(tile, slot);
        }
    }

    /** A press on the tile starts its drag; the system then tells the slot: started, drop, ended. */
    static void drag(View tile, View slot) {
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ClipDescription plain = new ClipDescription("", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN});
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED)
                .setClipDescription(plain).setLocalState(tile).build());
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipDescription(plain).setLocalState(tile).build());
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED)
                .setLocalState(tile).setResult(true).build());
    }
}
