package com.bradenor.games.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;

import com.bradenor.apertain.util.ApertainUtil;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers and constants shared by the game's screens: world ids, product ids, preference
 * keys, display and memory figures, connectivity, the daily word id and the casual-mode purchase
 * gate.
 */
public class AndroidUtil {

	private static final String TAG = "AndroidUtil";

	public static final int CHRISTMAS_WORLD_ID = 0;
	public static final int WORLD_ONE_WORLD_ID = 1;
	public static final int WORLD_TWO_WORLD_ID = 2;
	public static final int OCEAN_WORLD_ID = 3;
	public static final int OSCAR_WORLD_ID = 4;
	public static final int EASTER_WORLD_ID = 5;
	public static final int T20_WORLD_ID = 6;
	public static final int FOOTBALL_WORLD_ID = 7;
	public static final int CRICKET_WORLD_ID = 8;

	/** The upgrade, written elsewhere as the literal "upgrade". */
	public static final String SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE = "upgrade";
	public static final String SKU_CHRISTMAS_THEME = "christmas_theme";
	public static final String SKU_OCEAN_THEME = "ocean_theme";
	public static final String SKU_OSCAR_THEME = "oscar_theme";
	public static final String SKU_EASTER_THEME = "easter_theme";
	public static final String SKU_IPL_THEME = "ipl_theme";
	public static final String SKU_FOOTBALL_THEME = "football_theme";
	public static final String SKU_CRICKET_THEME = "cricket_theme";

	/** Coin packs: the product id is the number of coins. */
	public static final String SHORT_CHANGE = "1000";
	public static final String BIG_CHANGE = "3000";
	public static final String HUGE_CHANGE = "8000";
	public static final String STACK = "15000";
	public static final String BIG_STACK = "25000";
	public static final String HUGE_STACK = "50000";
	public static final String TREASURE_STACK = "100000";

	public static final String IS_FULL_VERSION = "isFullVersion";
	public static final String IS_CASUAL_MODE_UNLOCKED = "isCasualModeUnlocked";
	public static final String IS_CHRISTMAS_THEME_PURCHASED = "isChristmasThemePurchased";
	public static final String IS_OCEAN_THEME_PURCHASED = "isOceanThemePurchased";
	public static final String IS_OSCAR_THEME_PURCHASED = "isOscarThemePurchased";
	public static final String IS_EASTER_THEME_PURCHASED = "isEasterThemePurchased";
	public static final String IS_IPL_THEME_PURCHASED = "isIplThemePurchased";
	public static final String IS_FOOTBALL_THEME_PURCHASED = "isFootballThemePurchased";
	public static final String IS_CRICKET_THEME_PURCHASED = "isCricketThemePurchased";
	public static final String LAST_WJOD_REQUESTED_TIME = "lastWjodRequestedTime";

	public static final String LOAD_WJOD_DAILY = "daily";
	public static final String LOAD_WJOD_WEEKLY = "weekly";

	public static final String MOBILE_DATA_ENABLED = ApertainUtil.MOBILE_DATA_ENABLED;
	public static final String WIFI_ENABLED = ApertainUtil.WIFI_ENABLED;

	public static final String PACKAGE_NAME = "com.bradenor.games.vocabul.jumble";

	/** Build flag: false makes the launch check the upgrade product's availability. */
	public static final boolean IS_INCLUDE_FULLVERSION = false;

	/** In casual mode, levels up to this id of each world are played without a purchase. */
	private static final int FREE_CASUAL_LEVELS = 5;

	/** The encrypted word databases, opened with the key their readers use. */
	private static final String[] ENCRYPTED_DATABASES = { "VOC_ENC_WKB_NEW.db", "VOC_XMAS_WKB.db",
			"VOC_OSCAR_WKB.db", "VOC_OCEAN_WKB.db", "VOC_EASTER_WKB.db", "VOC_IPL_WKB.db",
			"VOC_FIFA_WKB.db", "VOC_CRICKET_WKB.db" };
	private static final String DATABASE_KEY = "DATABASE_KEY_PLACEHOLDER";

	private static final String KVP_DB_NAME = "VOC_JUMBLE_KVP.db";
	private static final String KVP_QUERY = "SELECT KVP_VALUE FROM VOC_JUMBLE_KVP WHERE KVP_KEY = ?";

	private static boolean isDebugEnabled = false;

	public static int GetDisplayWidth(Display display) {
		return ApertainUtil.GetDisplayWidth(display);
	}

	public static int GetDisplayHeight(Display display) {
		return ApertainUtil.GetDisplayHeight(display);
	}

	public static double GetScreenInches(Display display) {
		return ApertainUtil.GetScreenInches(display);
	}

	/** Total memory in MB, from the MemTotal line of /proc/meminfo; 0 when it can't be read. */
	public static double getTotalRAM() {
		try (RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r")) {
			String line = reader.readLine();
			return Double.parseDouble(line.replaceAll("[^0-9]", "")) / 1024;
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "Error while reading memory info", e);
			return 0;
		}
	}

	public static String getAvailabeMemory(Context context) {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
		return (memoryInfo.availMem / (1024 * 1024)) + " MB";
	}

	public static boolean isOnline(Context context) {
		return ApertainUtil.isOnline(context);
	}

	public static boolean isDebug() {
		return isDebugEnabled;
	}

	public static String getConnectivityStatusString(Context context) {
		return ApertainUtil.getConnectivityStatusString(context);
	}

	/** The analytics event goes to the log; the analytics service itself only tracks screens. */
	public static void trackEvent(String category, String action, String label) {
		Log.i(TAG, "Event :: " + category + " :: " + action + " :: " + label);
	}

	/** The daily word's id: today's date as yyyyMMdd, so each calendar day has a larger id. */
	public static int getTodaysWjodId() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime()));
	}

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/**
	 * The casual-mode purchase gate. Nothing is required once the full version is bought; worlds I
	 * and II need the casual-mode unlock (bought, or paid with coins) past the free levels, and each
	 * theme world needs its theme past them.
	 */
	public static boolean isPurchaseRequiredToContinue(Context context, int worldId, int levelId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getBoolean(IS_FULL_VERSION, false) || levelId <= FREE_CASUAL_LEVELS) {
			return false;
		}
		return !prefs.getBoolean(purchaseKey(worldId), false);
	}

	private static String purchaseKey(int worldId) {
		switch (worldId) {
		case CHRISTMAS_WORLD_ID:
			return IS_CHRISTMAS_THEME_PURCHASED;
		case OCEAN_WORLD_ID:
			return IS_OCEAN_THEME_PURCHASED;
		case OSCAR_WORLD_ID:
			return IS_OSCAR_THEME_PURCHASED;
		case EASTER_WORLD_ID:
			return IS_EASTER_THEME_PURCHASED;
		case T20_WORLD_ID:
			return IS_IPL_THEME_PURCHASED;
		case FOOTBALL_WORLD_ID:
			return IS_FOOTBALL_THEME_PURCHASED;
		case CRICKET_WORLD_ID:
			return IS_CRICKET_THEME_PURCHASED;
		default:
			return IS_CASUAL_MODE_UNLOCKED;
		}
	}

	public static boolean isCasualModeUnlockedUsingVirtualCoins(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_CASUAL_MODE_UNLOCKED, false);
	}

	public static String getThemeName(int worldId) {
		switch (worldId) {
		case CHRISTMAS_WORLD_ID:
			return "Christmas";
		case WORLD_ONE_WORLD_ID:
			return "World I";
		case WORLD_TWO_WORLD_ID:
			return "World II";
		case OCEAN_WORLD_ID:
			return "Ocean";
		case OSCAR_WORLD_ID:
			return "Oscar";
		case EASTER_WORLD_ID:
			return "Easter";
		case T20_WORLD_ID:
			return "IPL";
		case FOOTBALL_WORLD_ID:
			return "Football";
		case CRICKET_WORLD_ID:
			return "Cricket";
		default:
			return "";
		}
	}

	/** The first Google account's address, or "" when there is none. */
	public static String getPrimaryMailID(Context context) {
		try {
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			return accounts.length > 0 ? accounts[0].name : "";
		} catch (SecurityException e) {
			Log.e(TAG, "No access to the accounts", e);
			return "";
		}
	}

	public static String GetInstallerPackageName(Context context) {
		return context.getPackageManager().getInstallerPackageName(context.getPackageName());
	}

	public static int getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static boolean isGooglePlayStorePackageInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** The first column of the query's first row, or null when it gives no row. */
	public static String singleValueFromQuery(SQLiteDatabase database, String query) {
		Cursor cursor = database.rawQuery(query, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** Migrates each installed encrypted word database to the cipher's current format. */
	public static void checkEncrypetedDatabases(Context context) {
		SQLiteDatabase.loadLibs(context);
		for (String name : ENCRYPTED_DATABASES) {
			File file = context.getDatabasePath(name);
			if (!file.exists()) {
				continue;
			}
			try {
				SQLiteDatabase.openOrCreateDatabase(file.getPath(), DATABASE_KEY, null, new SQLiteDatabaseHook() {
					@Override
					public void preKey(SQLiteDatabase database) {
					}

					@Override
					public void postKey(SQLiteDatabase database) {
						Log.d(TAG, "cipher_migrate :: " + singleValueFromQuery(database, "PRAGMA cipher_migrate"));
					}
				}).close();
			} catch (Exception e) {
				Log.e(TAG, "Error while migrating " + name, e);
			}
		}
	}

	/** A value of the key/value asset database (copied by DatabaseHandler), or "" if absent. */
	public static String getKeyValueFromDB(String key, Context context) {
		android.database.sqlite.SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = android.database.sqlite.SQLiteDatabase.openDatabase(context.getDatabasePath(KVP_DB_NAME).getPath(),
					null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
			cursor = database.rawQuery(KVP_QUERY, new String[] { key });
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} catch (Exception e) {
			Log.e(TAG, "Error while reading " + key + " from the KVP database", e);
			return "";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (database != null) {
				database.close();
			}
		}
	}
}
