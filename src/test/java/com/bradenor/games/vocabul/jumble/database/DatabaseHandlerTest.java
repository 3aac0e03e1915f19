/*
 * Tests DatabaseHandler's storage: copying the bundled word databases into the app's database
 * directory, copying them again after the user database is upgraded, keeping level results per
 * mode, keeping used words per player, and storing word-of-the-day rows. The word files are also
 * opened directly, with SQLCipher using the game's key or with the platform SQLiteDatabase. This
 * lets each check read their contents without going through the handler.
 */
package com.bradenor.games.vocabul.jumble.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.bradenor.games.vocabul.database.UserLevelInfo;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	/**
	 * The files createDataBase must leave in the database directory: the main word database, the
	 * theme word databases and two further files.
	 */
	private static final String[] ASSET_DATABASES = { "VOC_ENC_WKB_NEW.db", "VOC_XMAS_WKB.db",
			"VOC_OSCAR_WKB.db", "VOC_OCEAN_WKB.db", "VOC_EASTER_WKB.db", "VOC_IPL_WKB.db",
			"VOC_FIFA_WKB.db", "VOC_CRICKET_WKB.db", "VOC_JUMBLE_KVP.db", "VOC_JUMBLE_IRV.db" };

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void installsTheAssetDatabasesOnFirstRunAndNotAgain() {
		// On first run, createDataBase copies every listed file.
		new DatabaseHandler(context).createDataBase();

		for (String name : ASSET_DATABASES) {
			assertTrue(name, context.getDatabasePath(name).exists());
		}
		// The installed files answer the game's word queries, opened the way the game opens them.
		SQLiteDatabase words = SQLiteDatabase.openDatabase(context.getDatabasePath("VOC_ENC_WKB_NEW.db").toString(),
				"DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		// Each rating from 1 to 4 must have at least 10 words, using the same random-order query
		// the game uses to draw a level.
		for (int rating = 1; rating <= 4; rating++) {
			Cursor cursor = words.rawQuery("SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = "
					+ rating + " ORDER BY RANDOM()", null);
			assertTrue("rating " + rating, cursor.getCount() >= 10);
			cursor.close();
		}
		// A marker is written into the word file so that a second createDataBase can show whether
		// the file was copied over again.
		words.rawExecSQL("UPDATE VOC_JUMBLE_WORDS SET HINT = 'changed after install' WHERE WORD_ID = 1");
		words.close();
		// Each pair names a theme file and the table its words live in. Every table needs at least
		// 10 words of up to five letters.
		String[][] themes = { { "VOC_XMAS_WKB.db", "VOC_JUMBLE_XMAS_WORDS" }, { "VOC_OSCAR_WKB.db", "VOC_JUMBLE_OSCAR_WORDS" },
				{ "VOC_OCEAN_WKB.db", "VOC_JUMBLE_OCEAN_WORDS" }, { "VOC_EASTER_WKB.db", "VOC_JUMBLE_EASTER_WORDS" },
				{ "VOC_IPL_WKB.db", "VOC_JUMBLE_IPL_WORDS" }, { "VOC_FIFA_WKB.db", "VOC_JUMBLE_FOOTBALL_WORDS" },
				{ "VOC_CRICKET_WKB.db", "VOC_JUMBLE_CRICKET_WORDS" } };
		for (String[] theme : themes) {
			SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(theme[0]).toString(),
					"DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = db.rawQuery("SELECT WORD_ID, WORD, HINT FROM " + theme[1] + " where LENGTH(WORD) <= 5", null);
			assertTrue(theme[1], cursor.getCount() >= 10);
			cursor.close();
			db.close();
		}

		// Running the install again on an already-installed device must not overwrite the files.
		// The marker read below proves it.
		new DatabaseHandler(context).createDataBase();

		words = SQLiteDatabase.openDatabase(context.getDatabasePath("VOC_ENC_WKB_NEW.db").toString(),
				"DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = words.rawQuery("SELECT HINT FROM VOC_JUMBLE_WORDS WHERE WORD_ID = 1", null);
		assertTrue(cursor.moveToFirst());
		assertEquals("changed after install", cursor.getString(0));
		cursor.close();
		words.close();
	}

	@Test
	public void anUpgradedInstallGetsTheAssetDatabasesAgain() {
		// The install runs and the handler is closed, so the word files exist before the test
		// edits them.
		DatabaseHandler handler = new DatabaseHandler(context);
		handler.createDataBase();
		handler.close();
		android.database.sqlite.SQLiteDatabase words = android.database.sqlite.SQLiteDatabase.openDatabase(
				context.getDatabasePath("VOC_ENC_WKB_NEW.db").toString(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
		// Emptying the word table makes a later copy detectable: rows only come back if the file
		// is replaced.
		words.execSQL("DELETE FROM VOC_JUMBLE_WORDS");
		words.close();
		android.database.sqlite.SQLiteDatabase user = android.database.sqlite.SQLiteDatabase.openDatabase(
				context.getDatabasePath("VOC_JMB_GAME_INFO.db").toString(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
		// Setting the user database to version 9 makes the handler see a version change the next
		// time it opens that database, so its upgrade runs.
		user.setVersion(9);
		user.close();

		// As the splash screen does: the user count opens (and upgrades) the user database, then
		// the install runs.
		handler = new DatabaseHandler(context);
		// The order matters. getUsersCount opens, and so upgrades, the user database before
		// createDataBase runs, as the splash screen does.
		handler.getUsersCount();
		handler.createDataBase();
		handler.close();

		words = android.database.sqlite.SQLiteDatabase.openDatabase(context.getDatabasePath("VOC_ENC_WKB_NEW.db").toString(), null,
				android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = words.rawQuery("SELECT WORD_ID FROM VOC_JUMBLE_WORDS", null);
		// Rows back in the table mean the upgrade caused createDataBase to copy the word file
		// again.
		assertTrue(cursor.getCount() > 0);
		cursor.close();
		words.close();
	}

	@Test
	public void aLevelResultIsStoredAndReadBackPerMode() {
		DatabaseHandler db = new DatabaseHandler(context);
		db.addNewUser(new UserInfo(1, "anna", "anna", "", ""));
		long now = System.currentTimeMillis();
		// The same player, world and level are stored once per mode, and the two modes keep
		// separate rows.
		db.addLevelInfo(new UserLevelInfo(1, 1, 3, 120, 120, 2, now, 0, 1, 40, 40, "completed", "timer", 40, 0));
		db.addLevelInfo(new UserLevelInfo(1, 1, 3, 80, 80, 1, now, 0, 1, 55, 55, "completed", "casual", 55, 20));

		List<UserLevelInfo> timer = db.getAllLevelsInfoPerWorld(1, 1, "timer");
		assertEquals(1, timer.size());
		assertEquals(3, timer.get(0).getLevel());
		assertEquals(120, timer.get(0).getBestScore());
		assertEquals(2, timer.get(0).getStarsEarned());
		assertEquals(40, timer.get(0).getMinTimeTaken());
		assertEquals("completed", timer.get(0).getLevelStatus());
		List<UserLevelInfo> casual = db.getAllLevelsInfoPerWorld(1, 1, "casual");
		assertEquals(1, casual.size());
		assertEquals(80, casual.get(0).getBestScore());
		assertEquals(55, casual.get(0).getMaxTimeTaken());

		// Played again: the best score and most stars are kept, the shorter time is taken.
		db.addLevelInfo(new UserLevelInfo(1, 1, 3, 90, 90, 3, now, 0, 1, 35, 35, "completed", "timer", 35, 0));
		// The replay merges into the existing timer row. Latest score becomes 90, best stays 120,
		// stars rise to 3, minimum time falls from 40 to 35, and the success count reaches 2,
		// while the casual row keeps its 80.
		timer = db.getAllLevelsInfoPerWorld(1, 1, "timer");
		assertEquals(1, timer.size());
		assertEquals(90, timer.get(0).getLatestScore());
		assertEquals(120, timer.get(0).getBestScore());
		assertEquals(3, timer.get(0).getStarsEarned());
		assertEquals(35, timer.get(0).getMinTimeTaken());
		assertEquals(2, timer.get(0).getSuccessCount());
		assertEquals(80, db.getAllLevelsInfoPerWorld(1, 1, "casual").get(0).getBestScore());
		// getCompletedLevelsCount finds the one completed timer row under 1 and nothing under 2.
		assertEquals(1, db.getCompletedLevelsCount(1, "timer"));
		assertEquals(0, db.getCompletedLevelsCount(2, "timer"));
		db.close();
	}

	@Test
	public void usedWordsAreKeptForThatPlayerOnly() {
		DatabaseHandler db = new DatabaseHandler(context);
		// As a finished level stores them: main-world words with their ratings, themed words without.
		db.updateUsedWords("3 7 12 ", "1 1 2 ", 1);
		db.updateUsedWords("1001 1004 ", "", 1);
		// Adding id 3 again adds no duplicate: five distinct ids remain for player 1.
		db.updateUsedWords("3 ", "1 ", 1);

		List<Integer> used = db.getUsedWordIds(1);
		assertEquals(5, used.size());
		assertTrue(used.containsAll(Arrays.asList(3, 7, 12, 1001, 1004)));
		// Player 2 has stored nothing, so the list is empty.
		assertTrue(db.getUsedWordIds(2).isEmpty());

		// The themed reset at a level start keeps a small set of used words.
		db.resetChristmasUsedWords(1, false);
		assertTrue(db.getUsedWordIds(1).containsAll(Arrays.asList(1001, 1004)));
		db.resetChristmasUsedWords(1, true);
		assertFalse(db.getUsedWordIds(1).contains(1001));
		db.close();
	}

	@Test
	public void refreshingTheWordOfTheDayKeepsItsBonusWord() {
		DatabaseHandler db = new DatabaseHandler(context);
		// Rows are keyed by the numeric day id and the slot. The third insert reuses day and slot
		// 1, so it replaces the first row, while slot 2 keeps its word.
		db.insertWjodDetailsFromURL("18-12-2026", 20261218, 1, "garden", "where plants grow", "spring", "", "", "");
		db.insertWjodDetailsFromURL("18-12-2026", 20261218, 2, "cloud", "it brings rain", "spring", "", "", "");
		db.insertWjodDetailsFromURL("18-12-2026", 20261218, 1, "planet", "earth is one", "space", "", "", "");

		assertEquals("planet", db.getWjodDetailsFromURL(20261218, 1).get(0).getWord());
		assertEquals("cloud", db.getWjodDetailsFromURL(20261218, 2).get(0).getWord());
		db.close();
	}

	@Test
	public void aThemeOfAnEarlierDayIsFoundWhateverCameAfterIt() {
		DatabaseHandler db = new DatabaseHandler(context);
		db.insertWjodDetailsFromURL("16-12-2026", 20261216, 1, "shark", "it has fins", "sea", "", "", "");
		db.insertWjodDetailsFromURL("17-12-2026", 20261217, 1, "comet", "it has a tail", "space", "", "", "");

		// The theme counts as already stored when it appears on a day before the given id, even
		// with another theme in between. Asking with its own day id finds nothing.
		assertTrue(db.checkIsThemeAlreadyinDb("sea", 20261218));
		assertFalse(db.checkIsThemeAlreadyinDb("sea", 20261216));
		db.close();
	}
}
