/*
 * Keeps a game's player data in an SQLiteOpenHelper database, VOC_JMB_GAME_INFO.db, and copies ten
 * prebuilt word databases from the app assets into the same folder. The constructor sets the
 * shared static DB_PATH; createDataBase then copies any asset file that is absent, and
 * openDataBase opens the main copy read-only into myDataBase. Most other public methods open the
 * helper's database with getWritableDatabase, run one query, insert or update on one table, and
 * then close it again. Many of them pick the timer or the _CASUAL level table from a mode string.
 * onCreate builds the tables for a new install; onUpgrade deletes all ten copies and adds missing
 * tables, and createDataBase restores the copies on its next run.
 */
package com.bradenor.games.vocabul.jumble.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.LevelScore;
import com.bradenor.games.vocabul.database.LoadWords;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.database.WordsList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A database helper class to create, open and close the sqlite database.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	/**
	 * The helper stores this number in the user database. When an installed database carries a
	 * lower number, getWritableDatabase runs onUpgrade, which deletes every copied asset database
	 * before adding the newer tables. Raising it therefore also forces fresh word files to be
	 * copied.
	 */
	private static final int DATABASE_VERSION = 10;
	/**
	 * These are keys of the map built by getUserPreferences and read by the is...Enabled methods.
	 * They are not column positions: in VOC_USER_PREFERENCES, SOUNDS is column 1, MUSIC column 2
	 * and NOTIFICATIONS column 3.
	 */
	public static final int MUSIC = 1, SOUNDS = 2, NOTIFICATIONS = 3;
	@SuppressWarnings("unused")
	private static final String PASSWORD_STRING = "PASSWORD_PLACEHOLDER";
	/**
	 * This is the database the helper creates and versions itself. The constructor takes DB_PATH
	 * from its location, so the copied word databases end up in the same folder as this file.
	 */
	private static final String USER_DATABASE_NAME = "VOC_JMB_GAME_INFO.db";
	/**
	 * The context's database folder, set by the constructor. File paths are built by plain
	 * concatenation, so this must end with a separator.
	 */
	private static String DB_PATH;
	/**
	 * The asset file name of the main words database, reused as the name of its copy inside
	 * DB_PATH. Because of this, checkDataBase, copyDataBase, openDataBase and
	 * deleteAllEncryptedDatabases all resolve to the same path.
	 */
	private static String DB_NAME = "VOC_ENC_WKB_NEW.db";

	/**
	 * Each asset name below pairs with one check method, one copy method and one step in both
	 * createDataBase and deleteAllEncryptedDatabases. A new asset name is only copied and removed
	 * once it has been added to all of those places.
	 */
	private static String IRV_DB_NAME = "VOC_JUMBLE_IRV.db";

	private static String KVP_DB_NAME = "VOC_JUMBLE_KVP.db";

	private static String CRICKET_DB_NAME = "VOC_CRICKET_WKB.db";
	private static String FIFA_DB_NAME = "VOC_FIFA_WKB.db";
	private static String IPL_DB_NAME = "VOC_IPL_WKB.db";

	private static String EASTER_DB_NAME = "VOC_EASTER_WKB.db";

	private static String XMAS_DB_NAME = "VOC_XMAS_WKB.db";

	private static String OSCAR_DB_NAME = "VOC_OSCAR_WKB.db";
	private static final String TAG = "DatabaseHandler";
	private static String OCEAN_DB_NAME = "VOC_OCEAN_WKB.db";

	/**
	 * This is the read-only handle on the copied main words database, set by openDataBase. close
	 * releases it before closing the helper's own connection.
	 */
	private SQLiteDatabase myDataBase;

	/**
	 * Used by the copy methods to open asset streams; the constructor also takes DB_PATH from it.
	 */
	private final Context context;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */

	public DatabaseHandler(Context context) {
		// The helper opens VOC_JMB_GAME_INFO.db lazily. Nothing is created or upgraded on disk
		// until the first getWritableDatabase call, which is where onCreate or onUpgrade runs.
		super(context, USER_DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		// getDatabasePath only resolves a path, so this works before any database file exists.
		// Because the field is static, each new instance rewrites it with the same folder for the
		// same app context.
		DB_PATH = context.getDatabasePath(USER_DATABASE_NAME).getParent() + File.separator;
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		// Only the existence of the copied main database is tested, not its size or contents. If
		// the file is present, createDataBase skips the copy.
		boolean checkDB = false;

		try {
			String myPath = DB_PATH + DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Does the same byte copy as copyDataBase, from the XMAS_DB_NAME asset to the file of that
	 * name in DB_PATH. createDataBase calls it only when checkChristmasDB finds no file.
	 */
	private void copyChristmasWordsDB() throws IOException {

		Log.d("Database", "Copying Christmas words Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(XMAS_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + XMAS_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// The loop reads until read signals end of stream, and writes only the bytes actually read
		// into the 1024-byte buffer.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied Christmas words Database");
	}

	/**
	 * Copies the CRICKET_DB_NAME asset into DB_PATH using the same loop as copyDataBase. It is
	 * reached only when checkCricketDB reports the file absent.
	 */
	private void copyCricketWordsDB() throws IOException {

		Log.d("Database", "Copying CRICKET words Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(CRICKET_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + CRICKET_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied CRICKET words Database");
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring ByteStream.
	 * */
	private void copyDataBase() throws IOException {

		// Copies the main DB_NAME asset into DB_PATH. createDataBase calls it only after
		// checkDataBase returns false and after getWritableDatabase has run, so the target folder
		// exists by then.
		Log.d("Database", "Copying new Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns the number of bytes placed in the buffer, or -1 at the end, which stops the
		// loop. Only the first length bytes are written because the last chunk is usually short.
		// For example, a 2,500-byte asset goes out as writes of 1,024, 1,024 and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		// FileOutputStream created the file if it was absent and truncated it if it was present,
		// so a repeated copy replaces the whole file instead of appending to it.
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied new Database");
	}

	/**
	 * Copies the EASTER_DB_NAME asset into DB_PATH with the same buffered loop. It runs from
	 * createDataBase when checkEasterDB is false.
	 */
	private void copyEasterWordsDB() throws IOException {

		Log.d("Database", "Copying Easter words Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(EASTER_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + EASTER_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied Easter words Database");
	}

	/**
	 * Copies the FIFA_DB_NAME asset into DB_PATH with the same buffered loop. It runs from
	 * createDataBase when checkFifaDB is false.
	 */
	private void copyFifaWordsDB() throws IOException {

		Log.d("Database", "Copying FIFA words Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(FIFA_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + FIFA_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied FIFA words Database");
	}

	/**
	 * Copies the IPL_DB_NAME asset into DB_PATH with the same buffered loop. It runs from
	 * createDataBase when checkIplDB is false.
	 */
	private void copyIplWordsDB() throws IOException {

		Log.d("Database", "Copying IPL words Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(IPL_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + IPL_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied IPL words Database");
	}

	/**
	 * Copies the IRV_DB_NAME asset into DB_PATH with the same buffered loop. This is the last of
	 * the ten copies that createDataBase attempts.
	 */
	private void copyIrvDB() throws IOException {

		Log.d("Database", "Copying IRV Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(IRV_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + IRV_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied IRV Database");
	}

	/**
	 * Copies the KVP_DB_NAME asset into DB_PATH with the same buffered loop. It runs from
	 * createDataBase when checkKvpDB is false.
	 */
	private void copyKvpDB() throws IOException {

		Log.d("Database", "Copying KVP Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(KVP_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + KVP_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied KVP Database");
	}

	/**
	 * Copies the OCEAN_DB_NAME asset into DB_PATH with the same buffered loop. It runs from
	 * createDataBase when checkOceanDB is false.
	 */
	private void copyOceanWordsDB() throws IOException {

		Log.d("Database", "Copying Oscar words Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(OCEAN_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + OCEAN_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied Oscar words Database");
	}

	/**
	 * Copies the OSCAR_DB_NAME asset into DB_PATH with the same buffered loop. It runs from
	 * createDataBase when checkOscarDB is false.
	 */
	private void copyOscarWordsDB() throws IOException {

		Log.d("Database", "Copying Oscar words Database...");
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(OSCAR_DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + OSCAR_DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		Log.d("Database", "Copied Oscar words Database");
	}

	/**
	 * Inserts a new level row, or updates the existing one keeping the best
	 * score, the minimum time taken and the most stars earned.
	 **/

	public void addLevelInfo(UserLevelInfo userLevelInfo) {
		// Both the insert branch and the merge branch close this connection at their end.
		SQLiteDatabase db = getWritableDatabase();
		int level = userLevelInfo.getLevel();
		int worldId = userLevelInfo.getWorldId();
		// The mode picks the table: "timer" means VOC_JUMBLE_USER_LEVEL_INFO, and the selects use
		// the _CASUAL table for any other value. getLevelStatus plays no part in this choice; its
		// value is only written to LEVEL_STATUS.
		String levelStatus = userLevelInfo.getMode();

		Log.e("Database ADDLEVELINFO", "" + worldId);

		int userId = userLevelInfo.getUserId();
		int rowCount = 0;
		ContentValues values = new ContentValues();

		Cursor cursor = null;
		// A row is identified by USER_ID, LEVEL and WORLD_ID. The row count below decides between
		// insert and merge, and any count above zero takes the merge path.
		if (levelStatus.equalsIgnoreCase("timer"))
			cursor = db
					.rawQuery(
							"SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
									+ userId + " AND LEVEL = "
									+ level + " and WORLD_ID = " + worldId,
							null);
		else
			cursor = db
					.rawQuery(
							"SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
									+ userId + " AND LEVEL = "
									+ level + " and WORLD_ID = " + worldId,
							null);
		if (cursor != null) {
			rowCount = cursor.getCount();
			Log.e("Row Count", "From DB " + rowCount);
			cursor.close();
		}

		// A first result for this key is stored as given. This includes LATEST_PLAYED_TIME,
		// LATEST_TIME_TAKEN and LEVEL_STATUS, which the merge branch later leaves unchanged.
		if (rowCount == 0) {
			values.put("USER_ID", userLevelInfo.getUserId());
			values.put("WORLD_ID", userLevelInfo.getWorldId());
			values.put("LEVEL", userLevelInfo.getLevel());
			values.put("LATEST_SCORE", userLevelInfo.getLatestScore());
			values.put("BEST_SCORE", userLevelInfo.getBestScore());
			values.put("STARS_EARNED", userLevelInfo.getStarsEarned());
			values.put("LATEST_PLAYED_TIME", userLevelInfo.getLastPlayed());
			values.put("REPLAYED_COUNT", userLevelInfo.getReplayedCount());
			values.put("SUCCESS_COUNT", userLevelInfo.getSuccessCount());
			values.put("LATEST_TIME_TAKEN", userLevelInfo.getLastTimeTaken());
			values.put("MIN_TIME_TAKEN", userLevelInfo.getMinTimeTaken());
			values.put("LEVEL_STATUS", userLevelInfo.getLevelStatus());

			// Only mode "casual" adds the two casual-only columns and targets the _CASUAL table.
			// The timer table has no MAX_TIME_TAKEN or COINS_ERANED column, so putting these
			// values into it would make the insert fail.
			if (levelStatus.equalsIgnoreCase("casual")) {
				values.put("COINS_ERANED", userLevelInfo.getCoinsEraned());
				values.put("MAX_TIME_TAKEN", userLevelInfo.getMaxTimeTaken());
				db.insert("VOC_JUMBLE_USER_LEVEL_INFO_CASUAL", null, values);
			} else
				db.insert("VOC_JUMBLE_USER_LEVEL_INFO", null, values);
			db.close();
		} else {
			int latestScoreFromDatabase = 0;
			int bestScoreFromDatabase = 0;
			// These starting values remain only when the second select returns no row. In that
			// case the merge below compares against zeros, and against 1 for stars.
			int starsEarnedFromDatabase = 1;
			int replayedCountFromDatabase = 0;
			int successCountFromDatabase = 0;
			int timeTakenFromDatabse = 0;
			int coinsEarnedFromDb = 0;
			int maxTimeTaken = 0;
			Cursor c1 = null;
			if (levelStatus.equalsIgnoreCase("timer")) {
				c1 = db.rawQuery(
						"select LATEST_SCORE, BEST_SCORE, STARS_EARNED, REPLAYED_COUNT, SUCCESS_COUNT, MIN_TIME_TAKEN from VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
								+ userId + " AND LEVEL = "
								+ level + " AND WORLD_ID = " + worldId,
						null);
			} else {
				c1 = db.rawQuery(
						"select LATEST_SCORE, BEST_SCORE, STARS_EARNED, REPLAYED_COUNT, SUCCESS_COUNT, MIN_TIME_TAKEN, MAX_TIME_TAKEN ,COINS_ERANED from VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
								+ userId + " AND LEVEL = "
								+ level + " AND WORLD_ID = " + worldId,
						null);
			}

			// Positions follow this select list, not the table layout: 5 is MIN_TIME_TAKEN here,
			// and positions 6 and 7 exist only in the casual query.
			if (c1.moveToFirst()) {
				latestScoreFromDatabase = c1.getInt(0);
				bestScoreFromDatabase = c1.getInt(1);
				starsEarnedFromDatabase = c1.getInt(2);
				replayedCountFromDatabase = c1.getInt(3);
				successCountFromDatabase = c1.getInt(4);
				timeTakenFromDatabse = c1.getInt(5);
				if (levelStatus.equalsIgnoreCase("casual")) {
					maxTimeTaken = c1.getInt(6);
					coinsEarnedFromDb = c1.getInt(7);
				}
			}
			c1.close();

			Log.i("Database", "Latest Score :: " + latestScoreFromDatabase);

			// LATEST_SCORE is overwritten, while REPLAYED_COUNT and SUCCESS_COUNT each rise by one
			// from the stored value. For example, a stored replay count of 3 and success count of
			// 2 become 4 and 3. Columns not put here keep their stored values.
			values.put("LATEST_SCORE", userLevelInfo.getLatestScore());
			values.put("REPLAYED_COUNT", ++replayedCountFromDatabase);
			values.put("SUCCESS_COUNT", ++successCountFromDatabase);
			// The higher best score is kept. With 900 stored, a new 750 leaves 900 and a new 950
			// writes 950; a tie writes the new value, which is the same number.
			if (bestScoreFromDatabase > userLevelInfo.getBestScore()) {
				values.put("BEST_SCORE", bestScoreFromDatabase);
			} else {
				values.put("BEST_SCORE", userLevelInfo.getBestScore());
			}
			Log.i("Best Score", "From DB " + bestScoreFromDatabase);
			Log.i("Best Score", "Current Score"
					+ userLevelInfo.getBestScore());

			/*
			 * Update Minimum Time Taken if the current time taken is less than
			 * the time taken from database
			 */

			if (userLevelInfo.getMinTimeTaken() < timeTakenFromDatabse) {
				values.put("MIN_TIME_TAKEN", userLevelInfo.getMinTimeTaken());
				Log.i("Time Taken", "UPDATED");
			} else
				values.put("MIN_TIME_TAKEN", timeTakenFromDatabse);
			Log.i("Time Taken", "From DB " + timeTakenFromDatabse);
			Log.i("Time Taken", "Current Time Taken"
					+ userLevelInfo.getMinTimeTaken());

			/*
			 * Update Stars Earned if the current stars earned are greater than
			 * or equal to the stars earned from DB
			 */

			if (userLevelInfo.getStarsEarned() >= starsEarnedFromDatabase) {
				values.put("STARS_EARNED", userLevelInfo.getStarsEarned());
				Log.i("Stars Earned", "UPDATED");
			} else
				values.put("STARS_EARNED", starsEarnedFromDatabase);
			Log.i("Stars Earned", "From DB " + starsEarnedFromDatabase);
			Log.i("Stars Earned", "Current Stars"
					+ userLevelInfo.getStarsEarned());

			// The where clause is built from the same three ints as the selects. Any exception
			// from update is logged, and the connection is still closed afterwards.
			try {
				if (levelStatus.equalsIgnoreCase("timer")) {
					db.update(
							"VOC_JUMBLE_USER_LEVEL_INFO",
							values,
							"USER_ID = " + userId
									+ " AND LEVEL = " + level
									+ " AND WORLD_ID = " + worldId, null);
				} else {
					// MAX_TIME_TAKEN keeps the larger time: stored 60 with new 75 writes 75.
					// COINS_ERANED accumulates instead of being replaced: stored 50 plus a new 20
					// writes 70.
					if (userLevelInfo.getMaxTimeTaken() > maxTimeTaken)
						values.put("MAX_TIME_TAKEN",
								userLevelInfo.getMaxTimeTaken());
					else
						values.put("MAX_TIME_TAKEN", maxTimeTaken);
					values.put(
							"COINS_ERANED",
							coinsEarnedFromDb
									+ userLevelInfo.getCoinsEraned());
					db.update(
							"VOC_JUMBLE_USER_LEVEL_INFO_CASUAL",
							values,
							"USER_ID = " + userId
									+ " AND LEVEL = " + level
									+ " AND WORLD_ID = " + worldId, null);
				}
			} catch (Exception e) {
				Log.e(TAG, "DB Exception while Updating" + e);
			}
			db.close();

		}
	}

	/**
	 * Adds one VOC_JUMBLE_USER row. VOC_JUMBLE_USER_ID is that table's primary key, so an id
	 * already present is rejected and insert returns -1 instead of throwing.
	 */
	public void addNewUser(UserInfo userInfo) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues userValuesToInsert = new ContentValues();
		userValuesToInsert.put("VOC_JUMBLE_USER_ID", userInfo.getUserID());
		userValuesToInsert.put("VOC_JUMBLE_USER_NAME", userInfo.getUserName());
		userValuesToInsert
				.put("VOC_JUMBLE_USER_NICK_NAME", userInfo.getNickName());
		userValuesToInsert.put("VOC_JUMBLE_USER_EMAIL_ID", userInfo.geteMailID());
		userValuesToInsert
				.put("USER_DEVICE_INFO", userInfo.getDeviceInfo());

		db.insert("VOC_JUMBLE_USER", null, userValuesToInsert);
		db.close();
		Log.i("Database Info", "Inserted Successfully");
	}

	/**
	 * Adds one ALL_WORDS row. Its DIFFLEVEL and COMPLETED values are what getWordsPerLevelCount
	 * and resetUsedWords count when they look for COMPLETED = 0 per level.
	 */
	public void addWords(LoadWords loadWords) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues userValuesToInsert = new ContentValues();
		userValuesToInsert.put("WORD", loadWords.getWord());
		userValuesToInsert.put("DIFFLEVEL", loadWords.getDifficultyLevel());
		userValuesToInsert.put("ANAGRAM", loadWords.getAnagram());
		userValuesToInsert.put("COMPLETED", loadWords.getCompleted());

		db.insert("ALL_WORDS", null, userValuesToInsert);
		db.close();
		Log.i("Database Info", "Inserted Successfully");
	}

	/**
	 * Returns how many VOC_JUMBLE_CHALLENGES_DETAILS rows have DATE equal to key; 0 means none.
	 * The key is written into the SQL as an int literal.
	 */
	public int checkChallengeTableInfo(int key) {
		Log.d(TAG, "Inside checkChallengeTableInfo");
		String countQuery = "SELECT * FROM VOC_JUMBLE_CHALLENGES_DETAILS WHERE DATE = "
				+ key;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		if (cursor != null) {
			int count = cursor.getCount();
			cursor.close();
			db.close();
			return count;
		}
		db.close();
		return 0;
	}

	/**
	 * Tests only that the Christmas copy exists in DB_PATH; createDataBase copies it when this is
	 * false.
	 */
	public boolean checkChristmasDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH + DatabaseHandler.XMAS_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Tests only that the cricket copy exists in DB_PATH, which decides whether createDataBase
	 * copies it.
	 */
	public boolean checkCricketDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.CRICKET_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Counts VOC_WJOD_DETAILS rows for one WJOD_ID, so a result above 0 means a row for that id
	 * has already been inserted, for example by insertWjodDetails. Any exception is logged and 0
	 * is returned.
	 */
	public int checkCurrentDate(int currentWjodId) {
		SQLiteDatabase db = null;
		String countQuery;
		int count = 0;
		Cursor cursor = null;
		try {
			countQuery = "SELECT * FROM VOC_WJOD_DETAILS where WJOD_ID = "
					+ currentWjodId;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(countQuery, null);
			if (cursor != null) {
				count = cursor.getCount();
				return count;
			}
			db.close();
		} catch (Exception e) {
			Log.e(TAG,
					"Error While Fetching Current Date from VOC_WJOD_DETAILS Table",
					e);
		}

		return 0;
	}

	/**
	 * Tests only that the Easter copy exists in DB_PATH, which decides whether createDataBase
	 * copies it.
	 */
	public boolean checkEasterDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.EASTER_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Tests only that the FIFA copy exists in DB_PATH, which decides whether createDataBase copies
	 * it.
	 */
	public boolean checkFifaDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.FIFA_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Tests only that the IPL copy exists in DB_PATH, which decides whether createDataBase copies
	 * it.
	 */
	public boolean checkIplDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.IPL_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Tests only that the IRV copy exists in DB_PATH, which decides whether createDataBase copies
	 * it.
	 */
	public boolean checkIrvDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.IRV_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Rows for wjodId itself are skipped. The first row with the theme ends the search, so themes
	 * "sea" then "space" and theme "sea" give true.
	 */
	public boolean checkIsThemeAlreadyinDb(String theme, int wjodId) {
		String countQuery;
		boolean checkTheme = false;

		countQuery = "SELECT THEME FROM WJOD_FROM_URL WHERE WJOD_ID !="
				+ wjodId;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		try {
			if (cursor.moveToFirst()) {
				do {
					// The comparison ignores case, so a stored "Sea" matches theme "sea". A row
					// whose THEME is NULL gives null here; the call then throws, and the catch
					// leaves the result as last set.
					if (cursor.getString(0)
							.equalsIgnoreCase(theme)) {
						checkTheme = true;
						break;
					} else {
						checkTheme = false;
					}
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();
		} catch (Exception e) {
			Log.e("DatabaseHandler",
					"Exception while retrieving Data from WJOD_FROM_URL"
							+ e.getMessage() + e);
		} finally {
			db.close();
		}

		return checkTheme;
	}

	/**
	 * Tests only that the KVP copy exists in DB_PATH, which decides whether createDataBase copies
	 * it.
	 */
	public boolean checkKvpDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.KVP_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Tests only that the ocean copy exists in DB_PATH, which decides whether createDataBase
	 * copies it.
	 */
	public boolean checkOceanDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.OCEAN_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Tests only that the Oscar copy exists in DB_PATH, which decides whether createDataBase
	 * copies it.
	 */
	public boolean checkOscarDB() {

		boolean checkDB = false;

		try {
			String myPath = DatabaseHandler.DB_PATH
					+ DatabaseHandler.OSCAR_DB_NAME;
			File dbfile = new File(myPath);
			checkDB = dbfile.exists();
		} catch (SQLException e) {
		}
		return checkDB;
	}

	/**
	 * Returns true while less than one whole day has passed since the most recent
	 * WJOD_POSTED_TIME, and false once a full day or more has passed.
	 */
	public boolean checkWjodEntry() {
		long currentTime = 0, previousPlayedTime = 0, diffInTime = 0, diffInDays = 0;
		boolean value = true;
		// Getting Current Time
		currentTime = System.currentTimeMillis();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT * FROM VOC_WJOD_DETAILS ORDER BY WJOD_POSTED_TIME DESC LIMIT 1",
				null);
		if (cursor.moveToFirst()) {
			do {
				// Column 3 is WJOD_POSTED_TIME in the onCreate layout. The LIMIT 1 query yields at
				// most one row, so the loop runs at most once.
				previousPlayedTime = cursor.getLong(3);
				Log.e("WJOD", "Previous Posted Time in Milliseconds :: "
						+ previousPlayedTime);
			} while (cursor.moveToNext());
		}
		if (db != null) {
			db.close();
		}

		// Getting the difference between the current Time and Previous Played
		// time
		diffInTime = currentTime - previousPlayedTime;
		Log.e("WJOD", "Difference in Time in Milliseconds :: " + diffInTime);

		// 86,400,000 Milliseconds Equal to One day.
		diffInDays = diffInTime / 86400000;
		Log.e("WJOD", "Difference in Days:: " + diffInDays);

		if (diffInDays >= 1) {
			value = false;
		}

		return value;
	}

	/**
	 * Releases the read-only handle from openDataBase first, then lets the helper close its cached
	 * writable connection.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() {

		Log.d(TAG, "Inside CreateDatabase");
		// Ten check-then-copy steps follow, main database first. For each missing file, close and
		// getWritableDatabase run before the copy. That open may create or upgrade the helper
		// database, and onUpgrade deletes every copy, so doing the open first keeps the deletion
		// from removing a file that was just copied.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
			Log.d("Database", "Database Already Exits");

		} else {

			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are going to be able to overwrite that
			// database with our database.
			try {
				// close drops both open handles, so that getWritableDatabase opens afresh and runs
				// onCreate or onUpgrade if the stored version requires it.
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "Database Doesnot Exist");
					copyDataBase();

				} catch (Exception e) {
					Log.e("Database", "Error while Copying Dataabse ", e);
					// Error is not a subclass of Exception, so the outer catch below does not take
					// it. A failed main copy therefore leaves createDataBase, and the nine
					// remaining steps do not run.
					throw new Error("Error Copying Database :: "
							+ e.getMessage());
				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing");
			}
		}

		// From here on each asset is handled separately: a failed open or copy is only logged, and
		// the following checks still run.
		boolean xmasDBExist = checkChristmasDB();
		if (xmasDBExist) {
			// do nothing - database already exist
			Log.d("Database", "Christmas Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "Christmas Database Doesnot Exits");
					copyChristmasWordsDB();
				} catch (Exception e) {
					Log.e("Database Handler",
							"Error Copying Christmas Database", e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing Christmas DB", e1);

			}

		}
		boolean oceanDBExist = checkOceanDB();
		if (oceanDBExist) {
			// do nothing - database already exist
			Log.d("Database", "Ocean Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "Ocean Database Doesnot Exits");
					copyOceanWordsDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying Ocean Database", e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing Ocean DB", e1);

			}

		}

		boolean osDBExist = checkOscarDB();
		if (osDBExist) {
			// do nothing - database already exist
			Log.d("Database", "Oscar Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "Oscar Database Doesnot Exits");
					copyOscarWordsDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying Oscar Database", e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing Oscar DB", e1);

			}

		}

		boolean easterDBExist = checkEasterDB();
		if (easterDBExist) {
			// do nothing - database already exist
			Log.d("Database", "Easter Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "Easter Database Doesnot Exits");
					copyEasterWordsDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying Easter Database",
							e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing Easter DB", e1);

			}

		}
		boolean iplDBExist = checkIplDB();
		if (iplDBExist) {
			// do nothing - database already exist
			Log.d("Database", "IPL Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "IPL Database Doesnot Exits");
					copyIplWordsDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying IPL Database", e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing IPL DB", e1);

			}

		}
		boolean fifaDBExist = checkFifaDB();
		if (fifaDBExist) {
			// do nothing - database already exist
			Log.d("Database", "FIFA Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "FIFA Database Doesnot Exits");
					copyFifaWordsDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying FIFA Database", e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing FIFA DB", e1);

			}

		}

		boolean cricketDBExist = checkCricketDB();
		if (cricketDBExist) {
			// do nothing - database already exist
			Log.d("Database", "CRICKET Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "CRICKET Database Doesnot Exits");
					copyCricketWordsDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying CRICKET Database",
							e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing CRICKET DB", e1);

			}

		}

		boolean kvpDBExist = checkKvpDB();
		if (kvpDBExist) {
			// do nothing - database already exist
			Log.d("Database", "KVP Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "KVP Database Doesnot Exits");
					copyKvpDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying KVP Database", e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing KVP DB", e1);

			}

		}

		boolean irvDBExist = checkIrvDB();
		if (irvDBExist) {
			// do nothing - database already exist
			Log.d("Database", "IRV Database Already Exits");
		} else {
			try {
				this.close();
				this.getWritableDatabase();
				try {
					Log.d("Database", "IRV Database Doesnot Exits");
					copyIrvDB();
				} catch (Exception e) {
					Log.e("Database Handler", "Error Copying IRV Database", e);

				}

			} catch (Exception e1) {
				Log.e("Database", "Error while Closing IRV DB", e1);

			}

		}

	}

	/**
	 * Removes the ten copied asset databases from DB_PATH; the helper's VOC_JMB_GAME_INFO.db is
	 * not touched. onUpgrade calls this while the helper is opening, which works because the
	 * constructor has already set the static DB_PATH. Files that do not exist are skipped, and the
	 * boolean that delete returns is not checked.
	 */
	public void deleteAllEncryptedDatabases() {

		String encryptedDbPath = DatabaseHandler.DB_PATH
				+ DatabaseHandler.DB_NAME;
		String xmasDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.XMAS_DB_NAME;
		String oceanDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.OCEAN_DB_NAME;
		String oscarDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.OSCAR_DB_NAME;
		String easterDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.EASTER_DB_NAME;
		String iplDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.IPL_DB_NAME;
		String fifaDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.FIFA_DB_NAME;
		String cricketDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.CRICKET_DB_NAME;

		String kvpDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.KVP_DB_NAME;

		String irvDbFile = DatabaseHandler.DB_PATH
				+ DatabaseHandler.IRV_DB_NAME;

		File encrypted_Db = new File(encryptedDbPath);
		if (encrypted_Db.exists())
			encrypted_Db.delete();
		Log.d(TAG, DatabaseHandler.DB_NAME + " DB Deleted..!!!");

		File xmas_Db = new File(xmasDbFile);
		if (xmas_Db.exists())
			xmas_Db.delete();
		Log.d(TAG, DatabaseHandler.XMAS_DB_NAME + " DB Deleted..!!!");
		File ocean_Db = new File(oceanDbFile);
		if (ocean_Db.exists())
			ocean_Db.delete();
		Log.d(TAG, DatabaseHandler.OCEAN_DB_NAME + " DB Deleted..!!!");
		File oscar_Db = new File(oscarDbFile);
		if (oscar_Db.exists())
			oscar_Db.delete();
		Log.d(TAG, DatabaseHandler.DB_NAME + " DB Deleted..!!!");
		File easter_Db = new File(easterDbFile);
		if (easter_Db.exists())
			easter_Db.delete();
		Log.d(TAG, DatabaseHandler.EASTER_DB_NAME + " DB Deleted..!!!");
		File ipl_Db = new File(iplDbFile);
		if (ipl_Db.exists())
			ipl_Db.delete();
		Log.d(TAG, DatabaseHandler.IPL_DB_NAME + " DB Deleted..!!!");
		File fifa_Db = new File(fifaDbFile);
		if (fifa_Db.exists())
			fifa_Db.delete();
		Log.d(TAG, DatabaseHandler.FIFA_DB_NAME + " DB Deleted..!!!");
		File cricket_Db = new File(cricketDbFile);
		if (cricket_Db.exists())
			cricket_Db.delete();
		Log.d(TAG, DatabaseHandler.CRICKET_DB_NAME + " DB Deleted..!!!");

		File kvp_Db = new File(kvpDbFile);
		if (kvp_Db.exists())
			kvp_Db.delete();
		Log.d(TAG, DatabaseHandler.KVP_DB_NAME + " DB Deleted..!!!");

		File irv_Db = new File(irvDbFile);
		if (irv_Db.exists())
			irv_Db.delete();
		Log.d(TAG, DatabaseHandler.IRV_DB_NAME + " DB Deleted..!!!");

	}

	/**
	 * Fetching all the levels information from User Level Info Table
	 * */
	public List<UserLevelInfo> getAllLevelsInfo(int userId, int worldId,
			int totalRows, String mode) {
		// The list stays empty when no row matches.
		List<UserLevelInfo> userLevelDetails = new ArrayList<UserLevelInfo>();

		/*
		 * Select All query
		 */
		String selectQuery = null;

		// The mode "timer" picks the timer table and any other value picks _CASUAL. LIMIT caps the
		// result at totalRows, and SQLite reads a negative limit as no cap. No ORDER BY is given,
		// so which rows fall inside the cap is up to SQLite.
		if (mode.equalsIgnoreCase("timer")) {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId
					+ " and WORLD_ID = "
					+ worldId
					+ " LIMIT "
					+ totalRows;
		} else {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId
					+ " and WORLD_ID = "
					+ worldId
					+ " LIMIT "
					+ totalRows;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		/*
		 * looping through all rows and adding to list
		 */
		if (cursor.moveToFirst()) {
			do {
				UserLevelInfo levelInfo = new UserLevelInfo();
				// Positions follow the column order from onCreate, which both level tables share:
				// 0 USER_ID through 11 LEVEL_STATUS. Only the _CASUAL table adds 12 MAX_TIME_TAKEN
				// and 13 COINS_ERANED, and column 13 is not read here.
				levelInfo.setUserId(cursor.getInt(0));
				levelInfo.setWorldId(cursor.getInt(1));
				levelInfo.setLevel(cursor.getInt(2));
				levelInfo.setLatestScore(cursor.getInt(3));
				levelInfo.setBestScore(cursor.getInt(4));
				levelInfo.setStarsEarned(cursor.getInt(5));
				// LATEST_PLAYED_TIME is read as a long because updateLevelInfo stores epoch
				// milliseconds there, even though the column is declared as DATE.
				levelInfo.setLastPlayed(cursor.getLong(6));
				levelInfo.setReplayedCount(cursor.getInt(7));
				levelInfo.setSuccessCount(cursor.getInt(8));
				levelInfo.setLastTimeTaken(cursor.getInt(9));
				levelInfo.setMinTimeTaken(cursor.getInt(10));
				levelInfo.setLevelStatus(cursor.getString(11));
				// The test is for "casual" exactly, ignoring case, so column 12 is read only in
				// that mode and not for other non-timer values.
				if (mode.equalsIgnoreCase("casual")) {
					levelInfo.setMaxTimeTaken(cursor.getInt(12));
				}
				userLevelDetails.add(levelInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// Closing the database connection
		db.close();
		return userLevelDetails;
	}

	/**
	 * Fetching the levels of a world that belong to the given grade
	 * */
	public List<UserLevelInfo> getAllLevelsInfoPerGrade(int userId,
			int worldId, String mode, String level) {
		List<UserLevelInfo> userLevelDetails = new ArrayList<UserLevelInfo>();

		/*
		 * Select All query
		 */

		String selectQuery = null;
		int levelCount = 0;
		if (mode.equalsIgnoreCase("timer")) {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId + " and WORLD_ID = " + worldId;
		} else
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId + " and WORLD_ID = " + worldId;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		/*
		 * looping through all rows and adding to list
		 */
		if (cursor.moveToFirst()) {
			do {
				UserLevelInfo levelInfo = new UserLevelInfo();
				levelInfo.setUserId(cursor.getInt(0));
				levelInfo.setWorldId(cursor.getInt(1));
				levelInfo.setLevel(cursor.getInt(2));
				levelInfo.setLatestScore(cursor.getInt(3));
				levelInfo.setBestScore(cursor.getInt(4));
				levelInfo.setStarsEarned(cursor.getInt(5));
				levelInfo.setLastPlayed(cursor.getLong(6));
				levelInfo.setReplayedCount(cursor.getInt(7));
				levelInfo.setSuccessCount(cursor.getInt(8));
				levelInfo.setLastTimeTaken(cursor.getInt(9));
				levelInfo.setMinTimeTaken(cursor.getInt(10));
				levelInfo.setLevelStatus(cursor.getString(11));
				if (mode.equalsIgnoreCase("casual")) {
					levelInfo.setMaxTimeTaken(cursor.getInt(12));
				}

				// Rows are filtered by LEVEL in Java after reading all of the world's rows.
				// Beginner is up to 25, which includes 0 and below; intermediate is 26 to 50,
				// advance 51 to 75 and expert 76 to 99. Level 30 with grade "intermediate" is
				// kept, while level 100 or an unknown grade name matches no band and is dropped.
				levelCount = cursor.getInt(2);
				if (level.equalsIgnoreCase("beginner")) {
					if (levelCount <= 25) {
						userLevelDetails.add(levelInfo);
					}
				} else if (level.equalsIgnoreCase("intermediate")) {
					if (levelCount > 25 && levelCount <= 50) {
						userLevelDetails.add(levelInfo);
					}

				} else if (level.equalsIgnoreCase("advance")) {
					if (levelCount > 50 && levelCount <= 75) {
						userLevelDetails.add(levelInfo);
					}

				} else if (level.equalsIgnoreCase("expert")) {
					if (levelCount > 75 && levelCount <= 99) {
						userLevelDetails.add(levelInfo);
					}
				}

			} while (cursor.moveToNext());
		}
		cursor.close();
		// Closing the database connection
		db.close();
		return userLevelDetails;
	}

	/**
	 * Fetching all the levels information about a world
	 * */
	public List<UserLevelInfo> getAllLevelsInfoPerWorld(int userId,
			int worldId, String mode) {
		List<UserLevelInfo> userLevelDetails = new ArrayList<UserLevelInfo>();

		/*
		 * Select All query
		 */

		String selectQuery = null;

		// Uses the same column mapping as getAllLevelsInfo but without a LIMIT, returning every
		// stored level of one world in the order SQLite returns them.
		if (mode.equalsIgnoreCase("timer")) {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId + " and WORLD_ID = " + worldId;
		} else {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId + " and WORLD_ID = " + worldId;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		/*
		 * looping through all rows and adding to list
		 */
		if (cursor.moveToFirst()) {
			do {
				UserLevelInfo levelInfo = new UserLevelInfo();
				levelInfo.setUserId(cursor.getInt(0));
				levelInfo.setWorldId(cursor.getInt(1));
				levelInfo.setLevel(cursor.getInt(2));
				levelInfo.setLatestScore(cursor.getInt(3));
				levelInfo.setBestScore(cursor.getInt(4));
				levelInfo.setStarsEarned(cursor.getInt(5));
				levelInfo.setLastPlayed(cursor.getLong(6));
				levelInfo.setReplayedCount(cursor.getInt(7));
				levelInfo.setSuccessCount(cursor.getInt(8));
				levelInfo.setLastTimeTaken(cursor.getInt(9));
				levelInfo.setMinTimeTaken(cursor.getInt(10));
				levelInfo.setLevelStatus(cursor.getString(11));
				if (mode.equalsIgnoreCase("casual")) {
					levelInfo.setMaxTimeTaken(cursor.getInt(12));
				}

				userLevelDetails.add(levelInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Closing the database connection
		db.close();
		return userLevelDetails;
	}

	/**
	 * Getting completed levels count for a particular mode(timer / casual)
	 * 
	 * @param mode
	 * @return count
	 */
	public int getCompletedLevelsCount(int userId, String mode) {
		String selectQuery = null;

		if (mode.equalsIgnoreCase("timer")) {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId;
		} else {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		// Counts all of the user's rows in the chosen table, across every world and regardless of
		// LEVEL_STATUS.
		Cursor cursor = db.rawQuery(selectQuery, null);
		// return count
		if (cursor != null) {
			return cursor.getCount();
		}
		return 0;
	}

	/**
	 * Getting completed levels count of a world for a particular mode(timer /
	 * casual)
	 * 
	 * @param mode
	 * @return count
	 */
	public int getCompletedLevelsCountPerWorld(int userId, int worldId,
			final String mode) {
		String selectQuery = null;

		if (mode.equalsIgnoreCase("timer")) {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId + " and WORLD_ID = " + worldId;
		} else {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId + " and WORLD_ID = " + worldId;
		}

		SQLiteDatabase db = this.getWritableDatabase();

		// Counts the same rows as getCompletedLevelsCount, narrowed to one WORLD_ID.
		Cursor cursor = db.rawQuery(selectQuery, null);
		// return count
		if (cursor != null) {
			return cursor.getCount();
		}
		return 0;
	}

	public int getCompletedWjodId(int currentDate, int wordId) {
		Log.d(TAG, "inside getCompleteWjodId");
		Cursor cursor = null;
		String wjodSelectQuery = "";
		int completeValue = 0;
		SQLiteDatabase db = null;
		try {
			wjodSelectQuery = "SELECT * FROM VOC_WJOD_DETAILS where WJOD_ID = "
					+ currentDate + " AND WORD_ID = " + wordId;
			db = this.getWritableDatabase();

			cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					// Column 6 is COMPLETED_WJOD in the onCreate layout, and 1 is written there by
					// updateCompletedWjodDetails. When several rows match, the last one read wins.
					// The result is 0 when nothing matches or the read fails.
					completeValue = cursor.getInt(6);

					Log.d(TAG, " inside do :: " + completeValue);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Getting WJOD Last Played Time", e);
		}
		Log.d(TAG, "return complete value :: " + completeValue);
		return completeValue;
	}

	public List<LevelScore> getCurrentLevelOthersScore(int currentLevel,
			int worldId, String mode) {
		List<LevelScore> levelScores = new ArrayList<LevelScore>();
		String selectQuery = null;
		if (mode.equalsIgnoreCase("timer")) {
			selectQuery = "SELECT USER_ID, BEST_SCORE, STARS_EARNED FROM VOC_JUMBLE_USER_LEVEL_INFO where LEVEL = "
					+ currentLevel + " and WORLD_ID = " + worldId;
		} else {
			selectQuery = "SELECT USER_ID, BEST_SCORE, STARS_EARNED FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where LEVEL = "
					+ currentLevel + " and WORLD_ID = " + worldId;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// There is one entry per user who has a row for this level and world, including the
		// caller. getUserName runs a separate lookup for each row, and an id with no user row gets
		// an empty name.
		if (cursor.moveToFirst()) {
			do {
				LevelScore level = new LevelScore();
				level.setUserId(cursor.getInt(0));
				level.setUserName(getUserName(cursor.getInt(0)));
				level.setBestScore(cursor.getInt(1));
				level.setStarsEarned(cursor.getInt(2));
				level.setLevel(currentLevel);

				levelScores.add(level);
			} while (cursor.moveToNext());
		}
		db.close();
		return levelScores;
	}
	
	public List<WordsList> getCurrentLevelWords(int currentLevel) {
		List<WordsList> wordsList = new ArrayList<WordsList>();
		String selectQuery = "SELECT WORD FROM VOC_JUMBLE_WORDS where WORD_LEVEL = "
				+ currentLevel;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Only the WORD column of VOC_JUMBLE_WORDS is read, matched by WORD_LEVEL alone with no
		// WORLD_ID filter.
		if (cursor.moveToFirst()) {
			do {
				WordsList wordsList2 = new WordsList();
				wordsList2.setWord(cursor.getString(0));
				wordsList.add(wordsList2);
			} while (cursor.moveToNext());
		}
		db.close();
		return wordsList;
	}
 
	
	public int getCurrentLevelperWorld(int userId, int worldId,
			int currentLevel, String mode) {
		int result = 0;
		String selectQuery = null;
		if (mode.equalsIgnoreCase("timer"))
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId
					+ " and WORLD_ID = "
					+ worldId
					+ " and LEVEL =" + currentLevel;
		else
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId
					+ " and WORLD_ID = "
					+ worldId
					+ " and LEVEL =" + currentLevel;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// A nonzero count means the level already has a row. This is the same test addLevelInfo
		// makes before it chooses between insert and merge.
		if (cursor != null) {
			result = cursor.getCount();
			cursor.close();
			return result;
		}
		// Closing the database connection
		db.close();

		return 0;
	}

	public long getFreeStuffPlayedTime() {
		long lastPlayedTime = 0;
		Cursor cursor = null;
		String wjodSelectQuery = "";
		SQLiteDatabase db = null;
		try {
			wjodSelectQuery = "SELECT * FROM VOC_JUMBLE_FREE_STUFF_DETAILS";

			db = this.getWritableDatabase();
			cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					// Column 3 is LAST_PLAYED_TIME. setFreeStuffInfo keeps this table to one row;
					// if there are several, the last one read wins. The result is 0 for an empty
					// table or a failed read.
					lastPlayedTime = cursor.getLong(3);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Getting FreeStuff Last Played Time", e);
		}

		return lastPlayedTime;
	}

	public int getGlobalAppSetting(String key) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM VOC_JUMBLE_APP_SETTINGS where KEY = \""
				+ key + "\" ";

		Cursor cursor = db.rawQuery(selectQuery, null);

		int value = 0;

		// Column 1 is VALUE. A key with no row returns 0, the same as a stored 0.
		if (cursor.moveToFirst()) {
			value = cursor.getInt(1);
		}
		db.close();

		return value;
	}

	public long getLastNotifiedTime(String packageName) {
		long lastNotifiedTime = 0;
		try {
			String versionDetails = "SELECT * FROM VOC_APP_VERSION_DETAILS where APP_PACKAGE_NAME = \""
					+ packageName + "\" ";
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(versionDetails, null);

			if (cursor.moveToFirst()) {
				do {
					// Column 3 is LAST_NOTIFIED_TIME. insertAppVersionCode writes 0 there, and
					// both update methods write the current time in milliseconds.
					lastNotifiedTime = cursor.getLong(3);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Error While Fetching Last Notified time from DB", e);
		}
		return lastNotifiedTime;

	}

	public long getLastPlayedTime() {
		Cursor cursor = null;
		long lastPlayedTime = 0;
		String wjodSelectQuery = "";
		SQLiteDatabase db = null;
		try {
			wjodSelectQuery = "SELECT * FROM VOC_WJOD_DETAILS ORDER BY WJOD_POSTED_TIME DESC LIMIT 1";

			db = this.getWritableDatabase();
			cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					// Column 4 is WJOD_VIEWED_TIME of the most recently posted row.
					// updateWjodDetails and updateWjodCleared set it, and insertWjodDetails starts
					// it at 0.
					lastPlayedTime = cursor.getLong(4);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Getting WJOD Last Played Time", e);
		}
		return lastPlayedTime;

	}

	public int getLastPlayedWjodId() {
		Log.d(TAG, "Inside getLastPlayedWjodId");
		Cursor cursor = null;
		int lastPlayedId = 0;
		String wjodSelectQuery = "";
		SQLiteDatabase db = null;
		try {
			wjodSelectQuery = "SELECT * FROM VOC_WJOD_DETAILS ORDER BY WJOD_ID DESC LIMIT 1";

			db = this.getWritableDatabase();
			cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				// Column 0 is WJOD_ID, taken from the row with the highest id. An empty table or a
				// failed read returns 0.
				lastPlayedId = cursor.getInt(0);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Getting WJOD Last Played Time", e);
		}
		return lastPlayedId;

	}

	public long getLastPostedTime() {
		Cursor cursor = null;
		long lastWjodTime = 0;
		String wjodSelectQuery = "";
		SQLiteDatabase db = null;
		try {
			wjodSelectQuery = "SELECT * FROM VOC_WJOD_DETAILS ORDER BY WJOD_POSTED_TIME DESC LIMIT 1";

			db = this.getWritableDatabase();
			cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					// Column 3 is WJOD_POSTED_TIME of the most recently posted row, the same value
					// checkWjodEntry measures from. insertWjodDetails sets it when the row is
					// created.
					lastWjodTime = cursor.getLong(3);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Getting WJOD Last Played Time", e);
		}
		return lastWjodTime;

	}

	public int getLastSevenWjodDetails() {
		Cursor cursor;
		int totalSharesCount = 0;
		SQLiteDatabase db = null;
		try {
			// Only the seven latest rows by WJOD_POSTED_TIME are summed, so once a new row is
			// posted, the oldest of the seven no longer counts.
			String countQuery = "SELECT * FROM VOC_WJOD_DETAILS ORDER BY WJOD_POSTED_TIME DESC LIMIT 7";
			db = this.getWritableDatabase();
			cursor = db.rawQuery(countQuery, null);
			if (cursor.moveToFirst()) {
				do {
					// Adds column 11 of up to seven most recently posted rows. In the
					// VOC_WJOD_DETAILS layout built in onCreate, column 11 is SHARED_IN_SOCIAL_MEDIA.
					// With three rows whose values are 1, 0 and 1 the result is 2, and an empty
					// table gives 0.
					totalSharesCount = totalSharesCount + cursor.getInt(11);
					Log.e("Database Handler",
							"WJOD ID :: " + cursor.getLong(0)
									+ " LastPlayedTime :: "
									+ cursor.getLong(3));
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG,
					"Error While Fetching Last Seven Rows from VOC_WJOD_DETAILS Table",
					e);
		}
		return totalSharesCount;
	}

	public String getLoginTimeFromDb(int userId) {

		String time = "";
		SQLiteDatabase db = this.getWritableDatabase();
		String useridString = "" + userId;
		// The user id is bound as text instead of being joined into the SQL.
		// setFacebookAccessToken adds a row on each call and stores TIME_STAMP as a long, so it
		// comes back here as a string of digits. The last row read wins, and "" means no row.
		String rawQueryString = "select TIME_STAMP,USER_ID from FACEBOOK_LOGIN_DETAILS where USER_ID=?";
		Cursor cursor = db.rawQuery(rawQueryString,
				new String[] { useridString });

		if (cursor.moveToFirst()) {
			do {
				time = cursor.getString(0);

				Log.e("GetLoginTIME", "The user id is " + cursor.getString(1));
			} while (cursor.moveToNext());
		}
		return time;

	}

	public Map<String, Integer> getPlayedWorldTime(int userId) {
		Log.e(TAG, "Inside getPlayedWorldTime::" + userId);
		Map<String, Integer> playedWorldInfo = new HashMap<String, Integer>();

		try {
			Log.e(TAG, "Inside try block");
			// Takes the two most recently played rows. The newest fills worldID0 and levelID0, and
			// the one before fills worldID1 and levelID1. For example, newest (world 3, level 12)
			// and then (world 1, level 5) give worldID0=3, levelID0=12, worldID1=1 and levelID1=5.
			// With a single row only the keys ending in 0 exist; after an error the map may be
			// empty.
			String selectQuery = "SELECT * from VOC_JUMBLE_WORLD_DETAILS where USER_ID = "
					+ userId + " ORDER BY LAST_PLAYED_TIME DESC LIMIT 2";
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			int worldCount = 0;
			if (cursor.moveToFirst()) {
				Log.e(TAG, "Inside if::" + userId + "::" + cursor.getInt(1)
						+ "::" + cursor.getInt(2));
				do {
					Log.e(TAG, "Inside while condition");
					playedWorldInfo.put("worldID" + worldCount,
							cursor.getInt(1));
					playedWorldInfo
							.put("levelID" + worldCount, cursor.getInt(2));
					worldCount++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("DATABASE HANDLER", "EXCEPTION", e);
		}

		return playedWorldInfo;
	}

	/**
	 * Fetching the Player levels information from User Level Info Table
	 * */

	public List<UserLevelInfo> getPlayerLevelsInfo(int userId, String mode) {
		List<UserLevelInfo> userLevelDetails = new ArrayList<UserLevelInfo>();

		/*
		 * Select All query
		 */
		String selectQuery = null;

		// "Timer" is compared ignoring case, so this chooses tables exactly as the lowercase
		// "timer" tests elsewhere do.
		if (mode.equalsIgnoreCase("Timer")) {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId;
		} else {
			selectQuery = "SELECT * FROM VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		/*
		 * looping through all rows and adding to list
		 */
		if (cursor.moveToFirst()) {
			do {
				UserLevelInfo levelInfo = new UserLevelInfo();
				levelInfo.setUserId(cursor.getInt(0));
				levelInfo.setWorldId(cursor.getInt(1));
				levelInfo.setLevel(cursor.getInt(2));
				levelInfo.setLatestScore(cursor.getInt(3));
				levelInfo.setBestScore(cursor.getInt(4));
				levelInfo.setStarsEarned(cursor.getInt(5));
				levelInfo.setLastPlayed(cursor.getLong(6));
				levelInfo.setReplayedCount(cursor.getInt(7));
				levelInfo.setSuccessCount(cursor.getInt(8));
				levelInfo.setLastTimeTaken(cursor.getInt(9));
				levelInfo.setMinTimeTaken(cursor.getInt(10));
				// Unlike the other level readers, this one does not fill MAX_TIME_TAKEN even in
				// casual mode, so that field keeps whatever default UserLevelInfo gives it.
				levelInfo.setLevelStatus(cursor.getString(11));

				userLevelDetails.add(levelInfo);
			} while (cursor.moveToNext());
		}

		// Closing the database connection
		db.close();
		return userLevelDetails;
	}

	public int getSuccessCount(int userId, int currentLevel, int worldId,
			String mode) {
		Cursor cursor = null;
		int successCount = 0;
		String selectQuery = null;

		if (mode.equalsIgnoreCase("timer")) {
			selectQuery = "select SUCCESS_COUNT from VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId
					+ " AND LEVEL = "
					+ currentLevel
					+ " AND WORLD_ID = "
					+ worldId;
		} else {
			selectQuery = "select SUCCESS_COUNT from VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId
					+ " AND LEVEL = "
					+ currentLevel
					+ " AND WORLD_ID = "
					+ worldId;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// This is SUCCESS_COUNT, which addLevelInfo raises by one on every merge. The
				// result is 0 when the level has no row.
				successCount = cursor.getInt(0);
				Log.e("Database", "Replayed Count : " + successCount);
			}
			cursor.close();
		}

		return successCount;
	}

	public String getTwitterAccessToken(int userId, String key) {
		String result = "";
		String accsessTokenQuery = null;
		// A key of "oAuth", compared ignoring case, reads OAUTH_TOKEN; any other key reads
		// OAUTH_TOKEN_SECRET. setTwitterAccessToken adds a row on each call, so the last row read
		// wins, and "" means none.
		if (key.equalsIgnoreCase("oAuth")) {
			accsessTokenQuery = "select OAUTH_TOKEN from TWITTER_LOGIN_DETAILS where USER_ID = "
					+ userId;
		} else {
			accsessTokenQuery = "select OAUTH_TOKEN_SECRET from TWITTER_LOGIN_DETAILS where USER_ID = "
					+ userId;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(accsessTokenQuery, null);
		if (cursor.moveToFirst()) {
			do {
				result = cursor.getString(0);

			} while (cursor.moveToNext());
		}
		if (db != null) {
			db.close();
		}

		return result;
	}

	public List<Integer> getUsedWordIds(int userId) {
		List<Integer> wordIds = new ArrayList<Integer>();
		String selectQuery = null;

		selectQuery = "select WORD_ID from VOC_JUMBLE_WORDS_INFO where USER_ID = "
				+ userId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Returns the WORD_IDs recorded for this user by updateUsedWords, across all ratings. The
		// composite primary key allows each id at most once per user.
		if (cursor.moveToFirst()) {
			do {
				wordIds.add(cursor.getInt(0));
			} while (cursor.moveToNext());
		}

		return wordIds;
	}

	public List<Integer> getUsedWords(int userId) {
		List<Integer> wordIds = new ArrayList<Integer>();
		String selectQuery = null;

		selectQuery = "select DAY_ID from WJOD_FROM_URL_INFO where USER_ID = "
				+ userId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Returns the DAY_ID values stored for this user in WJOD_FROM_URL_INFO, as ints.
		if (cursor.moveToFirst()) {
			do {
				wordIds.add(cursor.getInt(0));
			} while (cursor.moveToNext());
		}

		return wordIds;
	}

	public int getUserId(String userName) {
		int userid = 0;

		String selectQuery = "SELECT VOC_JUMBLE_USER_ID from VOC_JUMBLE_USER where VOC_JUMBLE_USER_NAME = ?";

		SQLiteDatabase db = this.getWritableDatabase();
		// The name is bound as a parameter and must match the stored text exactly. The result is 0
		// when no user has that name; when several match, the first row is used.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { userName });

		if (cursor.moveToFirst()) {
			userid = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return userid;
	}

	public String getUserName(int userId) {
		String userName = "";

		// Returns "" when no user has this id. getCurrentLevelOthersScore calls this once for each
		// score row.
		String selectQuery = "SELECT VOC_JUMBLE_USER_NAME from VOC_JUMBLE_USER where VOC_JUMBLE_USER_ID  = \""
				+ userId + "\" ";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			userName = cursor.getString(0);
		}
		db.close();
		return userName;
	}

	public Map<Integer, Integer> getUserPreferences(int userId) {
		Map<Integer, Integer> preferencesMap = new HashMap<Integer, Integer>();

		String selectQuery = "SELECT * from VOC_USER_PREFERENCES where USER_ID = "
				+ userId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Only the first matching row is read. A user with no preferences row gets an empty map,
		// not a map holding zeros.
		if (cursor.moveToFirst()) {
			int soundsStatus = cursor.getInt(1);
			int musicStatus = cursor.getInt(2);
			int notificationStatus = cursor.getInt(3);

			// Keys follow the column names: MUSIC holds the MUSIC column, SOUNDS
			// holds the SOUNDS column
			preferencesMap.put(MUSIC, musicStatus);
			preferencesMap.put(SOUNDS, soundsStatus);
			preferencesMap.put(NOTIFICATIONS, notificationStatus);
		}
		db.close();
		return preferencesMap;
	}

	/** Get the number of users **/
	public int getUsersCount() {
		SQLiteDatabase db = this.getWritableDatabase();
		// Counts every VOC_JUMBLE_USER row, whatever the user id.
		Cursor cursor = db.rawQuery("select * from VOC_JUMBLE_USER", null);
		if (cursor != null) {
			int result = cursor.getCount();
			cursor.close();
			return result;
		}

		return 0;
	}

	public List<String> getUsersList() {
		List<String> usersList = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select VOC_JUMBLE_USER_NAME from VOC_JUMBLE_USER", null);
		if (cursor.moveToFirst()) {
			do {
				String user = cursor.getString(0);
				// Only the first character is upper-cased, using the English locale so the result
				// does not depend on the device locale. For example, "player" becomes "Player",
				// and the rest of the name is unchanged.
				String formattedUser = user.substring(0, 1).toUpperCase(
						Locale.ENGLISH)
						+ user.substring(1);
				usersList.add(formattedUser);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return usersList;
	}

	public List<WordsList> getWjodDetailsFromURL(int currentDate, int dayId) {
		Cursor cursor = null;
		List<WordsList> wjodList = new ArrayList<WordsList>();
		String countQuery = "SELECT * FROM WJOD_FROM_URL WHERE WJOD_ID ="
				+ currentDate + " AND DAY_ID = " + dayId;

		SQLiteDatabase db = this.getWritableDatabase();
		cursor = db.rawQuery(countQuery, null);

		Log.d(TAG, "Word ID :: " + currentDate + " Day Id : " + dayId);

		// With no matching row nothing is read and the returned list is empty.
		if (cursor.getCount() == 0) {
			Log.e(TAG, "No Records found");
		} else {
			try {
				if (cursor.moveToFirst()) {
					do {
						Log.d(TAG, "DB having records");
						WordsList wjodDetails = new WordsList();
						// Positions follow the WJOD_FROM_URL layout: 1 is WJOD_ID and goes into
						// setWordId, then 2 DAY_ID, 3 WORD, 4 HINT, 5 THEME, 6 IMAGE_URL, 7
						// FONT_COLOR and 8 ENC_URL. Column 0, VOCABUL_DATE, is not read. WORD and
						// THEME are lower-cased with the English locale.
						wjodDetails.setWordId(cursor.getInt(1));
						wjodDetails.setDayId(cursor.getInt(2));
						wjodDetails.setWord(cursor.getString(3).toLowerCase(
								Locale.ENGLISH));
						wjodDetails.setHint(cursor.getString(4));
						wjodDetails.setTheme(cursor.getString(5).toLowerCase(
								Locale.ENGLISH));
						wjodDetails.setImageUrl(cursor.getString(6));
						wjodDetails.setFontColor(cursor.getString(7));
						wjodDetails.setEnc_url(cursor.getString(8));

						Log.d(TAG, "Encrypted Url while getting from DB : "
								+ cursor.getString(8));

						wjodList.add(wjodDetails);
					} while (cursor.moveToNext());
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				Log.e(TAG, "Exception while retrieving Data from WJOD_FROM_URL"
						+ e.getMessage() + e);
			} finally {
				db.close();
			}
		}
		return wjodList;
	}

	public int getWordId(int currentDate) {
		Log.d(TAG, "inside getCompleteWjodId");

		int wordId = 0;
		String wjodSelectQuery = "";
		SQLiteDatabase db = null;
		try {
			wjodSelectQuery = "SELECT * FROM VOC_WJOD_DETAILS where WJOD_ID = "
					+ currentDate;
			db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				// Column 2 is WORD_ID of the first row for that WJOD id. It stays 0 until
				// updateWjodDetails or updateCompletedWjodDetails writes a word id, because
				// insertWjodDetails stores 0.
				wordId = cursor.getInt(2);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Getting WJOD Last Played Time", e);
		}
		Log.d(TAG, "return complete value :: " + wordId);
		return wordId;

	}

	public void getWordsPerLevelCount() {

		List<Integer> wordsCount = new ArrayList<Integer>();
		String selectQuery = "";

		SQLiteDatabase db = this.getWritableDatabase();

		// For each DIFFLEVEL from 1 to 5, this counts the ALL_WORDS rows still at COMPLETED = 0
		// and resets a level once too few remain. The method returns nothing; its effect is the
		// reset below.
		for (int i = 1; i < 6; i++) {

			selectQuery = "select * from ALL_WORDS where DIFFLEVEL = " + i
					+ " and COMPLETED = 0";
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				int rowCount = cursor.getCount();
				wordsCount.add(rowCount);
				cursor.close();
				// With fewer than six open words left, every row of that level is set back to
				// COMPLETED = 0. For example, level 3 with 4 open and 96 completed words gets all
				// 100 rows reopened; a level with exactly 6 open words is left alone.
				if (rowCount < 6) {
					ContentValues values = new ContentValues();
					values.put("COMPLETED", 0);
					db.update("ALL_WORDS", values, "DIFFLEVEL = " + i, null);
				}
			}
		}
		db.close();

	}

	public int getWorldInfo(int userId, int worldId, int level) {
		int result = 0;
		String selectQuery = "SELECT * FROM VOC_JUMBLE_WORLD_DETAILS where USER_ID = "
				+ userId + " and WORLD_ID = " + worldId + " and LEVEL = " + level;

		SQLiteDatabase db = this.getWritableDatabase();
		// A nonzero count means this user, world and level already has a VOC_JUMBLE_WORLD_DETAILS
		// row, the same test setWorldInfo makes before choosing insert or update.
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor != null) {
			result = cursor.getCount();
			cursor.close();
			db.close();
			return result;
		}
		// Closing the database connection
		db.close();

		return 0;
	}

	public void insertAppVersionCode(String packageName,
			int installedVersionCode, int latestVersionCode) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("APP_PACKAGE_NAME", packageName);
			values.put("INSTALLED_APP_VERSION_CODE", installedVersionCode);
			values.put("LATEST_APP_VERSION_CODE", latestVersionCode);
			// LAST_NOTIFIED_TIME starts at 0, so getLastNotifiedTime reports that no notification
			// has been recorded yet. Unlike updateAppVersionCodeDetails, this does not check for
			// an existing row with the same package.
			values.put("LAST_NOTIFIED_TIME", 0);

			db.insert("VOC_APP_VERSION_DETAILS", null, values);
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Inserting App Version Details", e);
		}

	}

	public void insertUserPreferences(int userId) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("USER_ID", userId);
		// All three settings start switched on as 1. updateUserPreferences can change them only
		// after this row exists, because it updates without inserting.
		values.put("SOUNDS", 1);
		values.put("MUSIC", 1);
		values.put("NOTIFICATIONS", 1);

		db.insert("VOC_USER_PREFERENCES", null, values);
		db.close();
		Log.i(TAG, "User Preferences Inserted Successfully");
	}

	public void insertWjodDetails() {

		// Creates a VOC_WJOD_DETAILS row under the id from AndroidUtil.getTodaysWjodId, with an
		// empty word, WORD_ID 0, every flag and count at 0 and WJOD_POSTED_TIME set to now.
		// updateWjodDetails, updateCompletedWjodDetails, updateWjodCleared and updateWjodShared
		// later find it by that same id. No existing row is checked before the insert.
		int currentDate = AndroidUtil.getTodaysWjodId();
		long startedTime = 0;
		SQLiteDatabase db = null;
		startedTime = Calendar.getInstance().getTimeInMillis();
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("WJOD_ID", currentDate);
			values.put("WORD", "");
			values.put("WORD_ID", 0);
			values.put("WJOD_POSTED_TIME", startedTime);
			values.put("WJOD_VIEWED_TIME", 0);
			values.put("OPENED_WJOD", 0);
			values.put("COMPLETED_WJOD", 0);
			values.put("CLEARED_NOTIFICATION", 0);
			values.put("USED_HINTS_COUNT", 0);
			values.put("COINS_EARNED", 0);
			values.put("TIME_TAKEN", 0);
			values.put("SHARED_IN_SOCIAL_MEDIA", 0);

			db.insert("VOC_WJOD_DETAILS", null, values);
			Log.d(TAG, "Inserting WJOD Details :: " + currentDate);
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Inserting WJOD Details", e);
		}

	}

	public void insertWjodDetailsFromURL(String date, int currentDate,
			int dayId, String word, String hint, String theme,
			String imageName, String fontColor, String enc_url) {

		SQLiteDatabase db = null;
		// This lookup decides between insert and update for the pair of WJOD_ID and DAY_ID, so the
		// pair keeps one row. The update binds both ids as text arguments.
		boolean value = isWjodDBContainValues(currentDate, dayId);

		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("VOCABUL_DATE", date);
			values.put("WJOD_ID", currentDate);
			values.put("DAY_ID", dayId);
			values.put("WORD", word);
			values.put("HINT", hint);
			values.put("THEME", theme);
			values.put("IMAGE_URL", imageName);
			values.put("FONT_COLOR", fontColor);
			values.put("ENC_URL", enc_url);

			if (!value) {
				db.insert("WJOD_FROM_URL", null, values);
			} else {
				db.update("WJOD_FROM_URL", values, "WJOD_ID = ? AND DAY_ID = ?",
						new String[] { String.valueOf(currentDate), String.valueOf(dayId) });
			}
			db.close();
		} catch (Exception e) {
			Log.e(TAG,
					"Exception while inserting WJOD Details from URL :: "
							+ e.getMessage(), e);
		}

	}

	public void insertWjodThemeModificationDetailsToDb(String imageUrl,
			String enc_url, long modified_at, String timeOfSave) {
		SQLiteDatabase db = null;

		Log.d(TAG, "Image url :: " + imageUrl + " Encrypted url :: " + enc_url
				+ "Modified Date :: " + modified_at + "Requested Time :: "
				+ timeOfSave);

		db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		// Each call appends a new row, and S_NO autoincrement gives it a fresh number. Rows with
		// the same URL are not merged.
		values.put("URL", imageUrl);
		values.put("ENC_URL", enc_url);
		values.put("MODIFIED_DATE", modified_at);
		values.put("LAST_REQUESTED_TIME", timeOfSave);

		db.insert("WJOD_THEME_DETAILS", null, values);
		db.close();
		Log.d(TAG, "Theme Modification Details added successfully");

	}

	public boolean isMusicEnabled(int userId) {
		Map<Integer, Integer> preferencesMap = getUserPreferences(userId);
		int status = 0;
		// Any nonzero MUSIC value counts as enabled; updateUserPreferences writes 1 or 0.
		if (preferencesMap != null)
			status = preferencesMap.get(MUSIC);
		return status != 0;
	}

	public boolean isNotificationEnabled(int userId) {
		Map<Integer, Integer> preferencesMap = getUserPreferences(userId);
		int status = 0;
		if (preferencesMap != null)
			status = preferencesMap.get(NOTIFICATIONS);
		return status != 0;
	}

	public boolean isSoundsEnabled(int userId) {
		Map<Integer, Integer> preferencesMap = getUserPreferences(userId);
		int status = 0;
		if (preferencesMap != null)
			status = preferencesMap.get(SOUNDS);
		return status != 0;
	}

	public boolean isSpecialWordCompleted(int currentDate, int wordId) {
		int completeValue = 0;
		String wjodSelectQuery = "";
		boolean checkValue = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// Matches rows with WORD_ID equal to wordId. Each row overwrites the flag, so the last
			// row read decides, and only COMPLETED_WJOD equal to 1 counts as done.
			wjodSelectQuery = "SELECT COMPLETED_WJOD FROM VOC_WJOD_DETAILS where WJOD_ID = "
					+ currentDate + " AND WORD_ID = " + wordId;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					completeValue = cursor.getInt(0);
					if (completeValue == 1) {
						checkValue = true;
					} else {
						checkValue = false;
					}
				} while (cursor.moveToNext());

			}
			cursor.close();
			db.close();

		} catch (Exception e) {
			Log.e(TAG, "Exception in checking normal word completed or not "
					+ e.getMessage(), e);

		}
		return checkValue;
	}

	public boolean isTwitterLogedInAlready(int userId) {
		String logedinQuery = "select TWITTER_LOGIN from TWITTER_LOGIN_DETAILS where USER_ID = "
				+ userId;
		int loginValue = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(logedinQuery, null);
		if (cursor.moveToFirst()) {
			do {
				loginValue = cursor.getInt(0);
			} while (cursor.moveToNext());
		}

		return loginValue == 1;
	}

	public boolean isWjodDBContainValues(int currentDate, int dayId) {
		Cursor cursor = null;
		boolean value = false;
		String countQuery = "SELECT * FROM WJOD_FROM_URL WHERE WJOD_ID ="
				+ currentDate + " AND DAY_ID = " + dayId;

		SQLiteDatabase db = this.getWritableDatabase();
		cursor = db.rawQuery(countQuery, null);

		// True when at least one WJOD_FROM_URL row has this WJOD_ID and DAY_ID.
		// insertWjodDetailsFromURL uses this to choose between insert and update.
		if (cursor.getCount() != 0) {
			value = true;
		}
		cursor.close();
		return value;
	}

	public boolean isWjodSpecialWordAvailable(int currentDate) {
		Cursor cursor = null;
		boolean value = false;
		// DAY_ID is fixed at 2 here, so the result says whether the WJOD_FROM_URL row with DAY_ID
		// 2 exists for that WJOD id.
		String countQuery = "SELECT * FROM WJOD_FROM_URL WHERE WJOD_ID ="
				+ currentDate + " AND DAY_ID =2";

		SQLiteDatabase db = this.getWritableDatabase();
		cursor = db.rawQuery(countQuery, null);

		if (cursor.getCount() != 0) {
			value = true;
		}

		if (cursor != null) {
			cursor.close();
		}
		db.close();

		return value;
	}

	public boolean isWjodWordCompleted(int currentWjodId, int wordId) {
		int completeValue = 0;
		String wjodSelectQuery = "";
		boolean checkValue = false;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			// Behaves like isSpecialWordCompleted: the last matching row decides, and only
			// COMPLETED_WJOD equal to 1, as written by updateCompletedWjodDetails, counts as
			// completed. No row, or an error, gives false.
			wjodSelectQuery = "SELECT COMPLETED_WJOD FROM VOC_WJOD_DETAILS where WJOD_ID = "
					+ currentWjodId + " AND WORD_ID = " + wordId;
			db = this.getWritableDatabase();
			cursor = db.rawQuery(wjodSelectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					completeValue = cursor.getInt(0);
					if (completeValue == 1) {
						checkValue = true;
					} else {
						checkValue = false;
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception in checking normal word completed or not "
					+ e.getMessage(), e);

		}
		return checkValue;
	}

	/**
	 * Returns the highest DAY_ID stored for the given WJOD id.
	 */
	public int maxDayId(int currentWjodId) {
		int result = 0;
		String accsessTokenQuery = null;

		accsessTokenQuery = "select max(DAY_ID) from WJOD_FROM_URL where WJOD_ID = "
				+ currentWjodId;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(accsessTokenQuery, null);
		// The max() aggregate always returns exactly one row. When the id has no rows the value is
		// SQL NULL, which reads as 0.
		if (cursor.moveToFirst()) {
			do {
				result = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		if (db != null) {
			db.close();
		}
		return result;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The helper calls this once, inside the first getWritableDatabase on a device with no
		// VOC_JMB_GAME_INFO.db. It creates fifteen tables, and the helper then records
		// DATABASE_VERSION so onUpgrade is not run for this file.
		Log.d(TAG, "Database Handler onCreate Called..!!!");

		String CREATE_WORLD_CATALOG_TABLE = "create table VOC_JUMBLE_WORLD" + " ("
				+ "VOC_WORLD_ID" + " INTEGER PRIMARY KEY NOT NULL , "
				+ "MAX_LEVEL" + " INTEGER NOT NULL" + " )";

		String CREATE_USER_TABLE = "create table VOC_JUMBLE_USER" + " ("
				+ "VOC_JUMBLE_USER_ID" + " INTEGER NOT NULL, "
				+ "VOC_JUMBLE_USER_NAME" + " VARCHAR(255) NOT NULL, " + ""
				+ "VOC_JUMBLE_USER_NICK_NAME" + " VARCHAR(255) NOT NULL, "
				+ "VOC_JUMBLE_USER_EMAIL_ID" + " VARCHAR(255), " + ""
				+ "USER_DEVICE_INFO" + " VARCHAR(255), constraint " + ""
				+ "VOC_JUMBLE_USER_PK PRIMARY KEY (VOC_JUMBLE_USER_ID)" + ")";

		// The order of these columns matters because the level readers fetch them by position, 0
		// to 11, and the _CASUAL table repeats the same order before its two extra columns. There
		// is no primary key; addLevelInfo inserts only after its count for the key comes back as
		// 0.
		String CREATE_LEVEL_INFO_TABLE = "create table VOC_JUMBLE_USER_LEVEL_INFO"
				+ " ("
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "WORLD_ID"
				+ " INTEGER NOT NULL, "
				+ "LEVEL"
				+ " INTEGER NOT NULL, "
				+ "LATEST_SCORE"
				+ " BIGINT NOT NULL, "
				+ "BEST_SCORE"
				+ " BIGINT NOT NULL, "
				+ "STARS_EARNED"
				+ " INTEGER NOT NULL, "
				+ "LATEST_PLAYED_TIME"
				+ " DATE NOT NULL, "
				+ "REPLAYED_COUNT"
				+ " INTEGER NOT NULL, "
				+ "SUCCESS_COUNT"
				+ " INTEGER NOT NULL, "
				+ "LATEST_TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "MIN_TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "LEVEL_STATUS"
				+ " VARCHAR(50) NOT NULL, "
				+ ""
				+ "constraint "
				+ "VOC_JUMBLE_USER_LEVEL_INFO_FK2 FOREIGN KEY (USER_ID) references VOC_JUMBLE_USER("
				+ "VOC_JUMBLE_USER_ID))";

		// WORD is the primary key, so each word text can appear only once in this table.
		String CREATE_WORDS_TABLE = "create table VOC_JUMBLE_WORDS" + " ("
				+ "WORD_ID" + " INTEGER NOT NULL, " + "WORD"
				+ " VARCHAR(255) NOT NULL, " + "WORLD_ID"
				+ " INTEGER NOT NULL, " + "WORD_LEVEL" + " INTEGER NOT NULL, "
				+ "constraint " + "VOC_JUMBLE_WORDS_PK PRIMARY KEY (WORD)"
				+ ")";

		// The composite primary key allows one row per word and user. updateUsedWords cannot
		// record the same word twice for a user until resetUsedWords or a reset...UsedWords method
		// deletes the row.
		String CREATE_WORDS_INFO_TABLE = "create table VOC_JUMBLE_WORDS_INFO"
				+ " ("
				+ "WORD_ID"
				+ " INTEGER NOT NULL, "
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "RATING"
				+ " INTEGER NOT NULL, "
				+ "ATTEMPTS_MADE_COUNT"
				+ " INTEGER NOT NULL, "
				+ "COMPLETED_OR_NOT"
				+ " INTEGER NOT NULL, "
				+ "constraint "
				+ "VOC_JUMBLED_WORDS_INFO_PK PRIMARY KEY (WORD_ID, USER_ID), "
				+ "constraint "
				+ "VOC_JUMBLED_WORDS_INFO_FK1 FOREIGN KEY (WORD_ID) references VOC_JUMBLED_WORDS ("
				+ "WORD_ID), " + "constraint "
				+ "VOC_JUMBLED_WORDS_INFO_FK2 FOREIGN KEY (USER_ID) references VOC_JUMBLE_USER ("
				+ "VOC_JUMBLE_USER_ID)" + ")";
		String CREATE_ALLWORDS_LIST_TABLE = "create table ALL_WORDS"
				+ " ("
				+ "WORD"
				+ " VARCHAR(25), "
				+ "DIFFLEVEL"
				+ " INTEGER NOT NULL, "
				+ "ANAGRAM"
				+ " VARCHAR(200), "
				+ "COMPLETED" + " INTEGER NOT NULL" + ")";

		String CREATE_WJOD_URL = "create table WJOD_FROM_URL" + " ("
				+ "VOCABUL_DATE" + " DATE, " + "WJOD_ID" + " INTEGER, "
				+ "DAY_ID" + " INTEGER, " + "WORD" + " VARCHAR(25), " + "HINT"
				+ " VARCHAR(200), " + "THEME" + " VARCHAR(25), " + "IMAGE_URL"
				+ " VARCHAR(50), " + "FONT_COLOR" + " VARCHAR(20), " + "ENC_URL"
				+ " VARCHAR(20)" + ")";
		String CREATE_CHALLENGES_INFO_TABLE = "create table if not exists VOC_JUMBLE_USER_LEVEL_INFO_CASUAL"
				+ "("
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "WORLD_ID"
				+ " INTEGER NOT NULL, "
				+ "LEVEL"
				+ " INTEGER NOT NULL, "
				+ "LATEST_SCORE"
				+ " BIGINT NOT NULL, "
				+ "BEST_SCORE"
				+ " BIGINT NOT NULL, "
				+ "STARS_EARNED"
				+ " INTEGER NOT NULL, "
				+ "LATEST_PLAYED_TIME"
				+ " DATE NOT NULL, "
				+ "REPLAYED_COUNT"
				+ " INTEGER NOT NULL, "
				+ "SUCCESS_COUNT"
				+ " INTEGER NOT NULL, "
				+ "LATEST_TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "MIN_TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "LEVEL_STATUS"
				+ " VARCHAR(50) NOT NULL, "
				+ "MAX_TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "COINS_ERANED"
				+ " INTEGER NOT NULL, "
				+ ""
				+ "constraint "
				+ "VOC_JUMBLE_USER_LEVEL_INFO_FK2 FOREIGN KEY (USER_ID) references VOC_JUMBLE_USER("
				+ "VOC_JUMBLE_USER_ID)"
				+ ")";
		// Readers use these columns by position: 2 WORD_ID, 3 WJOD_POSTED_TIME, 4
		// WJOD_VIEWED_TIME, 6 COMPLETED_WJOD and 11 SHARED_IN_SOCIAL_MEDIA. Inserting or moving a
		// column would shift those indexes.
		String CREATE_WJOD_AND_TOTAL_SHARES_TABLE = "create table if not exists VOC_WJOD_DETAILS"
				+ "("
				+ "WJOD_ID"
				+ " INTEGER NOT NULL, "
				+ "WORD"
				+ " VARCHAR(20) NOT NULL, "
				+ "WORD_ID"
				+ " INTEGER NOT NULL, "
				+ "WJOD_POSTED_TIME"
				+ " LONG NOT NULL, "
				+ "WJOD_VIEWED_TIME"
				+ " LONG, "
				+ "OPENED_WJOD"
				+ " INTEGER NOT NULL, "
				+ "COMPLETED_WJOD"
				+ " INTEGER NOT NULL, "
				+ "CLEARED_NOTIFICATION"
				+ " INTEGER NOT NULL, "
				+ "USED_HINTS_COUNT"
				+ " INTEGER NOT NULL, "
				+ "COINS_EARNED"
				+ " INTEGER NOT NULL, "
				+ "TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "SHARED_IN_SOCIAL_MEDIA" + " INTEGER NOT NULL" + ")";
		String CREATE_APP_VERSION_CODE_TABLE = "create table if not exists VOC_APP_VERSION_DETAILS"
				+ "("
				+ "APP_PACKAGE_NAME"
				+ " VARCHAR(50) NOT NULL, "
				+ "INSTALLED_APP_VERSION_CODE"
				+ " INTEGER NOT NULL, "
				+ "LATEST_APP_VERSION_CODE"
				+ " INTEGER, "
				+ "LAST_NOTIFIED_TIME" + " LONG" + ")";

		String CREATE_USER_PREFERENCES_TABLE = "create table if not exists VOC_USER_PREFERENCES"
				+ "("
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "SOUNDS"
				+ " INTEGER, " + "MUSIC" + " INTEGER, " + "NOTIFICATIONS" + " INTEGER" + ")";

		String CREATE_APP_SETTINGS_TABLE = "create table if not exists VOC_JUMBLE_APP_SETTINGS"
				+ "(" + "KEY" + " VARCHAR(50) NOT NULL, " + "VALUE" + " INTEGER NOT NULL" + ")";

		// S_NO autoincrement numbers each appended theme row, so
		// insertWjodThemeModificationDetailsToDb never needs to supply a key.
		String CREATE_WJOD_THEME_DETAILS_TABLE = "create table WJOD_THEME_DETAILS"
				+ " ("
				+ "S_NO"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "URL"
				+ " VARCHAR(25), "
				+ "ENC_URL"
				+ " VARCHAR(30), "
				+ "MODIFIED_DATE"
				+ " LONG, "
				+ "LAST_REQUESTED_TIME" + " TIMESTAMP" + ")";

		String CREATE_WORLD_DETAILS_TABLE = "create table if not exists VOC_JUMBLE_WORLD_DETAILS"
				+ " ("
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "WORLD_ID"
				+ " INTEGER NOT NULL, "
				+ "LEVEL"
				+ " INTEGER NOT NULL, "
				+ "LAST_PLAYED_TIME" + " LONG NOT NULL" + ")";

		String CREATE_FREE_STUFF_WATCH_DETAILS_TABLE = "create table if not exists VOC_JUMBLE_FREE_STUFF_DETAILS"
				+ " ("
				+ "TOTAL_WATCHED_COUNT"
				+ " INTEGER NOT NULL, "
				+ "FULLY_WATCH_COUNT"
				+ " INTEGER NOT NULL, "
				+ "SKIPPED_EARLY_COUNT"
				+ " INTEGER NOT NULL, "
				+ "LAST_PLAYED_TIME" + " LONG NOT NULL" + ")";

		db.execSQL(CREATE_WORLD_CATALOG_TABLE);
		db.execSQL(CREATE_USER_TABLE);
		db.execSQL(CREATE_LEVEL_INFO_TABLE);
		db.execSQL(CREATE_WORDS_TABLE);
		db.execSQL(CREATE_WORDS_INFO_TABLE);
		db.execSQL(CREATE_ALLWORDS_LIST_TABLE);
		db.execSQL(CREATE_WJOD_URL);
		db.execSQL(CREATE_WJOD_THEME_DETAILS_TABLE);
		db.execSQL(CREATE_CHALLENGES_INFO_TABLE);
		db.execSQL(CREATE_WJOD_AND_TOTAL_SHARES_TABLE);
		db.execSQL(CREATE_APP_VERSION_CODE_TABLE);
		db.execSQL(CREATE_USER_PREFERENCES_TABLE);
		db.execSQL(CREATE_APP_SETTINGS_TABLE);
		db.execSQL(CREATE_WORLD_DETAILS_TABLE);
		db.execSQL(CREATE_FREE_STUFF_WATCH_DETAILS_TABLE);
		Log.i(TAG, "Database Created");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The helper calls this from getWritableDatabase when the stored version is below
		// DATABASE_VERSION. No table is dropped, so player rows survive. A table that already
		// exists with an older column set is kept as it is, because every statement here uses IF
		// NOT EXISTS.
		Log.d(TAG, "Database Handler onUpgrade Called..!!!");

		// Deleting the copies here makes each check in createDataBase find its file missing, so
		// the next call copies fresh assets.
		deleteAllEncryptedDatabases();

		String CREATE_CHALLENGES_INFO_TABLE = "create table if not exists VOC_JUMBLE_USER_LEVEL_INFO_CASUAL"
				+ "("
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "WORLD_ID"
				+ " INTEGER NOT NULL, "
				+ "LEVEL"
				+ " INTEGER NOT NULL, "
				+ "LATEST_SCORE"
				+ " BIGINT NOT NULL, "
				+ "BEST_SCORE"
				+ " BIGINT NOT NULL, "
				+ "STARS_EARNED"
				+ " INTEGER NOT NULL, "
				+ "LATEST_PLAYED_TIME"
				+ " DATE NOT NULL, "
				+ "REPLAYED_COUNT"
				+ " INTEGER NOT NULL, "
				+ "SUCCESS_COUNT"
				+ " INTEGER NOT NULL, "
				+ "LATEST_TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "MIN_TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "LEVEL_STATUS"
				+ " VARCHAR(50) NOT NULL,"
				+ "MAX_TIME_TAKEN"
				+ " INTEGER NOT NULL ,"
				+ "COINS_ERANED"
				+ " INTEGER NOT NULL, "
				+ ""
				+ "constraint "
				+ "VOC_JUMBLE_USER_LEVEL_INFO_FK2 FOREIGN KEY (USER_ID) references VOC_JUMBLE_USER("
				+ "VOC_JUMBLE_USER_ID)" + ")";

		String CREATE_WJOD_AND_TOTAL_SHARES_TABLE = "create table if not exists VOC_WJOD_DETAILS"
				+ "("
				+ "WJOD_ID"
				+ " INTEGER NOT NULL, "
				+ "WORD"
				+ " VARCHAR(20) NOT NULL, "
				+ "WORD_ID"
				+ " INTEGER NOT NULL, "
				+ "WJOD_POSTED_TIME"
				+ " LONG NOT NULL, "
				+ "WJOD_VIEWED_TIME"
				+ " LONG, "
				+ "OPENED_WJOD"
				+ " INTEGER NOT NULL, "
				+ "COMPLETED_WJOD"
				+ " INTEGER NOT NULL, "
				+ "CLEARED_NOTIFICATION"
				+ " INTEGER NOT NULL, "
				+ "USED_HINTS_COUNT"
				+ " INTEGER NOT NULL, "
				+ "COINS_EARNED"
				+ " INTEGER NOT NULL, "
				+ "TIME_TAKEN"
				+ " INTEGER NOT NULL, "
				+ "SHARED_IN_SOCIAL_MEDIA" + " INTEGER NOT NULL" + ")";
		String CREATE_APP_VERSION_CODE_TABLE = "create table if not exists VOC_APP_VERSION_DETAILS"
				+ "("
				+ "APP_PACKAGE_NAME"
				+ " VARCHAR(50) NOT NULL, "
				+ "INSTALLED_APP_VERSION_CODE"
				+ " INTEGER NOT NULL, "
				+ "LATEST_APP_VERSION_CODE"
				+ " INTEGER, "
				+ "LAST_NOTIFIED_TIME" + " LONG" + ")";

		String CREATE_USER_PREFERENCES_TABLE = "create table if not exists VOC_USER_PREFERENCES"
				+ "("
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "SOUNDS"
				+ " INTEGER, "
				+ "MUSIC" + " INTEGER, " + "NOTIFICATIONS" + " INTEGER" + ")";

		String CREATE_APP_SETTINGS_TABLE = "create table if not exists VOC_JUMBLE_APP_SETTINGS"
				+ "(" + "KEY" + " VARCHAR(50) NOT NULL, " + "VALUE" + " INTEGER NOT NULL" + ")";

		String CREATE_WORLD_DETAILS_TABLE = "create table if not exists VOC_JUMBLE_WORLD_DETAILS"
				+ " ("
				+ "USER_ID"
				+ " INTEGER NOT NULL, "
				+ "WORLD_ID"
				+ " INTEGER NOT NULL, "
				+ "LEVEL"
				+ " INTEGER NOT NULL, "
				+ "LAST_PLAYED_TIME" + " LONG NOT NULL" + ")";

		String CREATE_FREE_STUFF_WATCH_DETAILS_TABLE = "create table if not exists VOC_JUMBLE_FREE_STUFF_DETAILS"
				+ " ("
				+ "TOTAL_WATCHED_COUNT"
				+ " INTEGER NOT NULL, "
				+ "FULLY_WATCH_COUNT"
				+ " INTEGER NOT NULL, "
				+ "SKIPPED_EARLY_COUNT"
				+ " INTEGER NOT NULL, "
				+ "LAST_PLAYED_TIME" + " LONG NOT NULL" + ")";

		String CREATE_WJOD_URL = "create table if not exists WJOD_FROM_URL" + " ("
				+ "VOCABUL_DATE" + " DATE, " + "WJOD_ID" + " INTEGER, "
				+ "DAY_ID" + " INTEGER, " + "WORD" + " VARCHAR(25), " + "HINT"
				+ " VARCHAR(200), " + "THEME" + " VARCHAR(25), " + "IMAGE_URL"
				+ " VARCHAR(50), " + "FONT_COLOR" + " VARCHAR(20), " + "ENC_URL"
				+ " VARCHAR(20)" + ")";

		String CREATE_WJOD_THEME_DETAILS_TABLE = "create table if not exists WJOD_THEME_DETAILS"
				+ " ("
				+ "S_NO"
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "URL"
				+ " VARCHAR(25), "
				+ "ENC_URL"
				+ " VARCHAR(30), "
				+ "MODIFIED_DATE"
				+ " LONG, "
				+ "LAST_REQUESTED_TIME" + " TIMESTAMP" + ")";

		// Nine tables are created here; the onCreate tables not listed, such as VOC_JUMBLE_USER
		// and VOC_JUMBLE_USER_LEVEL_INFO, are left as they are.
		db.execSQL(CREATE_CHALLENGES_INFO_TABLE);
		db.execSQL(CREATE_WJOD_AND_TOTAL_SHARES_TABLE);
		db.execSQL(CREATE_APP_VERSION_CODE_TABLE);
		db.execSQL(CREATE_USER_PREFERENCES_TABLE);
		db.execSQL(CREATE_APP_SETTINGS_TABLE);
		db.execSQL(CREATE_WORLD_DETAILS_TABLE);
		db.execSQL(CREATE_FREE_STUFF_WATCH_DETAILS_TABLE);

		db.execSQL(CREATE_WJOD_URL);
		db.execSQL(CREATE_WJOD_THEME_DETAILS_TABLE);
	}

	public void openDataBase() {
		Log.d(TAG, "Open Database");
		// Opens read-only, so this handle cannot change the copied word file. The file must
		// already exist in DB_PATH, normally by calling createDataBase first; otherwise
		// openDatabase throws.
		myDataBase = SQLiteDatabase.openDatabase(DatabaseHandler.DB_PATH
				+ DatabaseHandler.DB_NAME, null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public void resetChristmasUsedWords(int userId, boolean forceDelete) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "select * from VOC_JUMBLE_WORDS_INFO where RATING = 0";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int rowCount = 0;
		if (cursor != null) {
			rowCount = cursor.getCount();
		}
		// Counts RATING = 0 rows across every user, since userId is not part of the query or the
		// delete. More than 200 rows, or forceDelete, clears them all: 201 rows are deleted, while
		// 200 stay unless forced.
		if (rowCount > 200 || forceDelete) {
			db.delete("VOC_JUMBLE_WORDS_INFO", "RATING = 0", null);
		}

		db.close();
	}

	/**
	 * Deleting the old used words
	 */

	public void resetOscarUsedWords(int userId, boolean forceDelete) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "select * from VOC_JUMBLE_WORDS_INFO where RATING = 0";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int rowCount = 0;
		if (cursor != null) {
			rowCount = cursor.getCount();
		}
		// Uses the same rule as resetChristmasUsedWords: RATING = 0 rows of every user are deleted
		// when there are more than 200 or when forceDelete is set.
		if (rowCount > 200 || forceDelete) {
			db.delete("VOC_JUMBLE_WORDS_INFO", "RATING = 0", null);
		}

		db.close();
	}

	public void resetUsedWords(int userId) {
		Cursor cursor = null;
		List<Integer> wordCount = new ArrayList<Integer>();
		String selectQuery = "";

		SQLiteDatabase db = this.getWritableDatabase();

		// The first pass stores the count of uncompleted ALL_WORDS rows for levels 1 to 5, in that
		// order. The second pass reads them with index i - 1, so it relies on one entry being
		// added per level.
		for (int i = 1; i < 6; i++) {

			selectQuery = "select * from ALL_WORDS where DIFFLEVEL = " + i
					+ " and COMPLETED = 0";
			cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				wordCount.add(cursor.getCount());
				cursor.close();
			}
		}
		for (int i = 1; i < 6; i++) {
			selectQuery = "select * from VOC_JUMBLE_WORDS_INFO where RATING = "
					+ i + " and USER_ID = " + userId;
			cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				int rowCount = cursor.getCount();
				int remainingWordCount = wordCount.get(i - 1);
				cursor.close();

				// When fewer than 50 open words would remain after excluding this user's used
				// words at that rating, the user's rows for that rating are deleted. For example,
				// 120 open words and 80 used give 40 and a reset; 150 and 80 give 70 and no
				// change.
				if (remainingWordCount - rowCount < 50) {
					db.delete("VOC_JUMBLE_WORDS_INFO", "USER_ID = " + userId
							+ " AND RATING = " + i, null);
				}
			}
		}
		db.close();
	}

	public void setFacebookAccessToken(int userId, String token) {
		long startedTime = 0;
		startedTime = System.currentTimeMillis();
		SQLiteDatabase db = this.getWritableDatabase();

		// Each call adds a new row stamped with the current epoch milliseconds. getLoginTimeFromDb
		// reads TIME_STAMP back from the last row it sees.
		ContentValues values = new ContentValues();
		values.put("USER_ID", userId);
		values.put("ACCESS_TOKEN", token);
		values.put("TIME_STAMP", startedTime);

		db.insert("FACEBOOK_LOGIN_DETAILS", null, values);
		db.close();
		Log.i("Database Info", "Inserted Successfully :: " + userId);

	}

	public void setFreeStuffInfo(int fullyWatchCount, int skippedEarlyCount) {
		Log.d("Database FreeStuff", "Inside FreeStuffInformation :: "
				+ fullyWatchCount + "::" + skippedEarlyCount);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		long startedTime = 0;
		int rowCount = 0;
		int previousTotalplayedCount = 0;
		int previousFullyWatchCount = 0;
		int totalPlayedCount = 0;

		startedTime = System.currentTimeMillis();

		String levelInfoQuery = null;
		levelInfoQuery = "SELECT * FROM VOC_JUMBLE_FREE_STUFF_DETAILS";
		Cursor cursor = db.rawQuery(levelInfoQuery, null);
		// The table is meant to hold one row of totals. The count decides whether the previous
		// totals are read and whether the code inserts or updates.
		if (cursor != null) {
			rowCount = cursor.getCount();
			Log.d("Row Count", "From DB " + rowCount);
		}

		// Previous totals are read only when exactly one row exists; otherwise they stay 0.
		if (rowCount == 1) {
			Log.e(TAG, "DatabaseHandler setFreeStuff Inside Count Value");
			if (cursor.moveToFirst()) {
				previousTotalplayedCount = cursor.getInt(0);
				previousFullyWatchCount = cursor.getInt(1);
				Log.d("Row Count Value", "From DB " + rowCount + "::"
						+ previousTotalplayedCount + "::"
						+ previousFullyWatchCount);
			}
		}

		// TOTAL_WATCHED_COUNT goes up by one on each call, FULLY_WATCH_COUNT adds the argument to
		// the stored value, and SKIPPED_EARLY_COUNT is overwritten with the argument. For example,
		// stored 4 and 2 with a call of (1, 0) write 5, 3 and 0.
		if (rowCount == 0) {
			Log.d("Database FreeStuff", "Inside Insert Database");
			totalPlayedCount = previousTotalplayedCount + 1;
			values.put("TOTAL_WATCHED_COUNT", totalPlayedCount);
			values.put("FULLY_WATCH_COUNT", fullyWatchCount
					+ previousFullyWatchCount);
			values.put("SKIPPED_EARLY_COUNT", skippedEarlyCount);
			values.put("LAST_PLAYED_TIME", startedTime);

			db.insert("VOC_JUMBLE_FREE_STUFF_DETAILS", null, values);
			db.close();
		} else {
			Log.d("Database FreeStuff", "Inside Update Database");
			// The update has no where clause, so it rewrites every row of the table with these
			// totals.
			totalPlayedCount = previousTotalplayedCount + 1;
			values.put("TOTAL_WATCHED_COUNT", totalPlayedCount);
			values.put("FULLY_WATCH_COUNT", fullyWatchCount
					+ previousFullyWatchCount);
			values.put("SKIPPED_EARLY_COUNT", skippedEarlyCount);
			values.put("LAST_PLAYED_TIME", startedTime);
			db.update("VOC_JUMBLE_FREE_STUFF_DETAILS", values, null, null);
			db.close();
		}

	}

	public void setTwitterAccessToken(int userId, String token,
			String tokenSecret) {
		long startedTime = 0;
		int loginValue = 1;
		startedTime = System.currentTimeMillis();
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("USER_ID", userId);
		values.put("OAUTH_TOKEN", token);
		values.put("OAUTH_TOKEN_SECRET", tokenSecret);
		// TWITTER_LOGIN 1 is the value isTwitterLogedInAlready checks for. Each call appends a
		// row, and the readers take the last row they see.
		values.put("TWITTER_LOGIN", loginValue);
		values.put("TIME_STAMP", startedTime);

		db.insert("TWITTER_LOGIN_DETAILS", null, values);
		db.close();
		Log.i("Database Info", "Inserted Successfully");

	}

	/**
	 * Adding new Level with initial values
	 * */

	public void setWorldInfo(int userId, int worldId, int level) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		long startedTime = 0;
		int rowCount = 0;

		startedTime = System.currentTimeMillis();

		String levelInfoQuery = null;
		levelInfoQuery = "SELECT * FROM VOC_JUMBLE_WORLD_DETAILS where USER_ID = "
				+ userId + " and WORLD_ID = " + worldId + " and LEVEL = " + level;
		Cursor cursor = db.rawQuery(levelInfoQuery, null);
		if (cursor != null) {
			rowCount = cursor.getCount();
			cursor.close();
			Log.e("Row Count", "From DB " + rowCount);
		}

		// One row per user, world and level: a new key is inserted, and an existing one only has
		// LAST_PLAYED_TIME refreshed to now. getPlayedWorldTime orders by that time.
		if (rowCount == 0) {
			values.put("USER_ID", userId);
			values.put("WORLD_ID", worldId);
			values.put("LEVEL", level);
			values.put("LAST_PLAYED_TIME", startedTime);

			db.insert("VOC_JUMBLE_WORLD_DETAILS", null, values);
			db.close();
		} else {
			values.put("USER_ID", userId);
			values.put("WORLD_ID", worldId);
			values.put("LEVEL", level);
			values.put("LAST_PLAYED_TIME", startedTime);

			db.update("VOC_JUMBLE_WORLD_DETAILS", values, "USER_ID = ? and WORLD_ID = ? and LEVEL = ?",
					new String[] { String.valueOf(userId), String.valueOf(worldId), String.valueOf(level) });

			db.close();
		}

	}

	public void updateAppVersionCode(String packageName,
			int installedVersionCode, int latestVersionCode) {
		try {
			long notifiedTime = 0;
			notifiedTime = Calendar.getInstance().getTimeInMillis();

			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("INSTALLED_APP_VERSION_CODE", installedVersionCode);
			values.put("LATEST_APP_VERSION_CODE", latestVersionCode);
			values.put("LAST_NOTIFIED_TIME", notifiedTime);

			// Only an existing row for the package changes, and LAST_NOTIFIED_TIME becomes now.
			// When no row matches, nothing is written; updateAppVersionCodeDetails also inserts in
			// that case.
			db.update("VOC_APP_VERSION_DETAILS", values, "APP_PACKAGE_NAME = \""
					+ packageName + "\" ", null);
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Updating WJOD Shared Details", e);
		}

	}

	public void updateAppVersionCodeDetails(String packageName,
			int installedVersionCode, int latestVersionCode) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		long notifiedTime = 0;
		int rowCount = 0;

		notifiedTime = Calendar.getInstance().getTimeInMillis();

		String infoQuery = null;
		infoQuery = "SELECT * FROM VOC_APP_VERSION_DETAILS where APP_PACKAGE_NAME = \""
				+ packageName + "\" ";
		Cursor cursor = db.rawQuery(infoQuery, null);
		if (cursor != null) {
			rowCount = cursor.getCount();
			Log.e("Row Count", "From DB " + rowCount);
			cursor.close();
		}
		// Keyed by package name: a missing row is inserted with LAST_NOTIFIED_TIME set to now, and
		// an existing one gets new version codes and a new time.
		if (rowCount == 0) {
			values.put("APP_PACKAGE_NAME", packageName);
			values.put("INSTALLED_APP_VERSION_CODE", installedVersionCode);
			values.put("LATEST_APP_VERSION_CODE", latestVersionCode);
			values.put("LAST_NOTIFIED_TIME", notifiedTime);

			db.insert("VOC_APP_VERSION_DETAILS", null, values);
		} else {

			values.put("INSTALLED_APP_VERSION_CODE", installedVersionCode);
			values.put("LATEST_APP_VERSION_CODE", latestVersionCode);
			values.put("LAST_NOTIFIED_TIME", notifiedTime);
			db.update("VOC_APP_VERSION_DETAILS", values, "APP_PACKAGE_NAME = \""
					+ packageName + "\" ", null);

		}
	}

	public void updateCompletedWjodDetails(int usedHints, int timeTaken,
			int currentWordId) {
		int currentDate = AndroidUtil.getTodaysWjodId();
		SQLiteDatabase db = null;
		// A completion always records a fixed 100 coins. COMPLETED_WJOD 1 is what
		// isWjodWordCompleted and isSpecialWordCompleted look for, and because WORD_ID is replaced
		// here, later checks must pass this same id.
		int coinsEarned = 100;
		Log.d("DatabaseHandler", "Inside update completedWjodDetails :: DAY_ID "
				+ currentWordId);
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("COMPLETED_WJOD", 1);
			values.put("USED_HINTS_COUNT", usedHints);
			values.put("COINS_EARNED", coinsEarned);
			values.put("TIME_TAKEN", timeTaken);
			values.put("WORD_ID", currentWordId);

			db.update("VOC_WJOD_DETAILS", values, "WJOD_ID = " + currentDate,
					null);
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Updating WJOD Comleted Details", e);
		}

	}

	/**
	 * Method to add/update the values in app settings table
	 * 
	 * @param key
	 *            - setting key
	 * @param value
	 *            - setting value
	 */
	public void updateGlobalAppSetting(String key, int value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		int rowCount = 0;

		String globalSettingsQuery = "SELECT * FROM VOC_JUMBLE_APP_SETTINGS where KEY = \""
				+ key + "\" ";
		Cursor cursor = db.rawQuery(globalSettingsQuery, null);
		if (cursor != null) {
			rowCount = cursor.getCount();
			Log.e("Row Count", "From DB " + rowCount);
		}
		// Keyed by KEY: a new key is inserted, and an existing one has VALUE overwritten.
		// getGlobalAppSetting reads the value back.
		if (rowCount == 0) {
			values.put("KEY", key);
			values.put("VALUE", value);
			db.insert("VOC_JUMBLE_APP_SETTINGS", null, values);
		} else {
			values.put("KEY", key);
			values.put("VALUE", value);
			db.update("VOC_JUMBLE_APP_SETTINGS", values, "KEY = \"" + key
					+ "\" ", null);
		}
		cursor.close();
		db.close();
	}

	/**
	 * Updating played count and played time
	 * */
	public void updateLevelInfo(int userId, int currentLevel, int worldId,
			String mode) {
		Cursor cursor = null;
		int replayedCount = 0;

		Log.e("Database", "" + worldId);

		String selectQuery = null;

		if (mode.equalsIgnoreCase("timer"))
			selectQuery = "select REPLAYED_COUNT from VOC_JUMBLE_USER_LEVEL_INFO where USER_ID = "
					+ userId
					+ " AND LEVEL = "
					+ currentLevel
					+ " AND WORLD_ID = "
					+ worldId;
		else
			selectQuery = "select REPLAYED_COUNT from VOC_JUMBLE_USER_LEVEL_INFO_CASUAL where USER_ID = "
					+ userId
					+ " AND LEVEL = "
					+ currentLevel
					+ " AND WORLD_ID = "
					+ worldId;

		SQLiteDatabase db = this.getWritableDatabase();
		cursor = db.rawQuery(selectQuery, null);
		// Column 0 is REPLAYED_COUNT. With no row it stays 0, and the update below then matches
		// nothing.
		if (cursor.moveToFirst()) {
			replayedCount = cursor.getInt(0);
			Log.e("Database", "Replayed Count : " + replayedCount);
		}

		ContentValues values = new ContentValues();

		long startedTime = new Date().getTime();

		Log.e("Database", "Current Time" + startedTime);

		values.put("LATEST_PLAYED_TIME", startedTime);
		// The stored count goes up by one, for example 3 to 4, and LATEST_PLAYED_TIME is set to
		// the current epoch milliseconds in the chosen table.
		values.put("REPLAYED_COUNT", ++replayedCount);
		if (mode.equalsIgnoreCase("timer")) {
			db.update("VOC_JUMBLE_USER_LEVEL_INFO", values, "USER_ID = "
					+ userId + " AND LEVEL = " + currentLevel
					+ " AND WORLD_ID = " + worldId, null);
		} else {
			db.update("VOC_JUMBLE_USER_LEVEL_INFO_CASUAL", values, "USER_ID = "
					+ userId + " AND LEVEL = " + currentLevel
					+ " AND WORLD_ID = " + worldId, null);
		}
		db.close();
		Log.i("Database Info", "Updated Successfully");
	}

	public void updateUsedWords(String wordId, String rating, int userId) {

		Log.i(TAG, "Word IDs in Database Handler " + wordId);
		Log.i("Database Handler", "Rating :: " + rating);
		Log.i("Database Handler", "User ID :: " + userId);

		// Both strings are split on single spaces and paired by position. For example, "12 40"
		// with "3 1" records word 12 with rating 3 and word 40 with rating 1. An empty rating
		// string stores 0 for every word.
		String[] words = wordId.split(" ");
		String[] ratings = rating.split(" ");

		SQLiteDatabase db = this.getWritableDatabase();

		for (int index = 0; index < words.length; index++) {
			ContentValues userValuesToInsert = new ContentValues();
			userValuesToInsert.put("WORD_ID", Integer.parseInt(words[index]));
			userValuesToInsert.put("USER_ID", userId);
			// Ratings 1 to 5 are what resetUsedWords counts per level, and 0 is what the
			// reset...UsedWords methods clear. A word already recorded for this user breaks the
			// primary key, and insert returns -1 for that word while the loop goes on.
			userValuesToInsert.put(
					"RATING",
					!rating.equals("") ? Integer.parseInt(ratings[index]) : 0);
			userValuesToInsert.put("ATTEMPTS_MADE_COUNT", 1);
			userValuesToInsert.put("COMPLETED_OR_NOT", 1);

			db.insert("VOC_JUMBLE_WORDS_INFO", null, userValuesToInsert);
			Log.i("Database Info", "Inserted Successfully");
		}
		db.close();
	}

	public void updateUserPreferences(int userId, boolean music,
			boolean sounds, boolean notifications) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("SOUNDS", sounds ? 1 : 0);
		values.put("MUSIC", music ? 1 : 0);
		values.put("NOTIFICATIONS", notifications ? 1 : 0);

		// Only an existing row changes. insertUserPreferences must have run for the user,
		// otherwise the update matches nothing and the user has no stored preferences.
		db.update("VOC_USER_PREFERENCES", values, "USER_ID = " + userId, null);

		db.close();

	}

	public void updateWjodCleared() {
		int currentDate = AndroidUtil.getTodaysWjodId();
		long lastPlayedTime = System.currentTimeMillis();
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// Marks today's row as cleared and stamps WJOD_VIEWED_TIME, which getLastPlayedTime
			// reads.
			values.put("WJOD_VIEWED_TIME", lastPlayedTime);
			values.put("CLEARED_NOTIFICATION", 1);

			db.update("VOC_WJOD_DETAILS", values, "WJOD_ID = " + currentDate,
					null);
			db.close();
		} catch (Exception e) {
			Log.e(TAG,
					"Exception While Updating WJOD Notification Cleared Status",
					e);
		}

	}

	public void updateWjodDetails(String word, int currentWordId, int dayId) {
		SQLiteDatabase db = null;
		int currentDate = AndroidUtil.getTodaysWjodId();
		Log.d(TAG, "Inside updateWjodDetails :: DAY_ID" + dayId);
		long startedTime = Calendar.getInstance().getTimeInMillis();
		db = this.getWritableDatabase();

		// Records the chosen word and its id on today's row and resets completion, hints, coins,
		// time and the share flag to 0. Calling it after updateCompletedWjodDetails clears the
		// completed state.
		ContentValues values = new ContentValues();
		values.put("WORD", word);
		values.put("WORD_ID", currentWordId);
		values.put("WJOD_VIEWED_TIME", startedTime);
		values.put("OPENED_WJOD", 1);
		values.put("COMPLETED_WJOD", 0);
		values.put("CLEARED_NOTIFICATION", 0);
		values.put("USED_HINTS_COUNT", 0);
		values.put("COINS_EARNED", 0);
		values.put("TIME_TAKEN", 0);
		values.put("SHARED_IN_SOCIAL_MEDIA", 0);

		db.update("VOC_WJOD_DETAILS", values, "WJOD_ID = " + currentDate, null);
		Log.d(TAG, "updatinging WJOD Details :: WJODID - " + currentDate
				+ " :: Word ID - " + currentWordId);
		db.close();

	}

	public void updateWjodShared() {
		SQLiteDatabase db = null;
		try {
			int currentDate = AndroidUtil.getTodaysWjodId();
			db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			// Sets the share flag on today's row; getLastSevenWjodDetails adds it up over the
			// seven most recent rows.
			values.put("SHARED_IN_SOCIAL_MEDIA", 1);

			db.update("VOC_WJOD_DETAILS", values, "WJOD_ID = " + currentDate,
					null);
			db.close();
		} catch (Exception e) {
			Log.e(TAG, "Exception While Updating WJOD Shared Details", e);

		}

	}

}
