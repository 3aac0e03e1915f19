/*
 * Keeps an Android SDK's state in one SQLite database through a SQLiteOpenHelper subclass.
 * onCreate builds every table at schema version 1 and seeds the install time. Public methods reach
 * the database through db() and either write one or a few rows or read through small helpers that
 * bind every argument as text and turn NULL columns into 0 or "". Most writes are keyed upserts
 * (CONFLICT_REPLACE or INSERT OR IGNORE), so repeating a call with the same key leaves one row.
 * Upload flows follow one order: a read collects pending rows, and a matching update call marks
 * them afterwards. Session events and screen activities attach to the newest SESSIONS row, found
 * by currentSessionID.
 */
package com.bradenor.apertain.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradenor.apertain.device.AppInfo;
import com.bradenor.apertain.device.DeviceInfo;
import com.bradenor.apertain.fcm.CustomerOnboardInfo;
import com.bradenor.apertain.fcm.CustomerOnboardReportInfo;
import com.bradenor.apertain.fcm.NotificationInfo;
import com.bradenor.apertain.fcm.WelcomeReportInfo;
import com.bradenor.apertain.leaderboard.LeaderboardInfo;
import com.bradenor.apertain.ui.conversation.ConversationInfo;
import com.bradenor.apertain.util.ApertainUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The SDK's local store: key/value pairs, user data, device and app registration, sessions,
 * screens, experience and significant events, app and feedback configuration, rating status,
 * offline ratings, feedback, leaderboard, conversations and media, push and onboarding reports.
 * Every method opens the database as needed, so a handle may be used again after close(), and
 * nothing returns null: absent values read as "", 0, empty lists or empty info objects.
 */
public class ApertainDB extends SQLiteOpenHelper {

	/**
	 * File name and schema version handed to SQLiteOpenHelper; onCreate runs only when no database
	 * file of this name exists yet, and onUpgrade is called only if this number is raised later.
	 */
	private static final String DATABASE_NAME = "apertain.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Application context used for version, package, device-id and account lookups in ApertainUtil
	 * when feedback, ratings and leaderboard rows are built.
	 */
	private final Context context;

	public ApertainDB(Context context) {
		// The application context is passed to the helper and stored, so the database and the
		// stored context stay valid for the whole process rather than for the caller's component.
		super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context.getApplicationContext();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key/value tables (KEY_VALUE, USER_DATA, DEVICE_INFO, APP_CONFIG, FEEDBACK_CONFIG)
		// make key the primary key, which is what lets upsertPair's REPLACE keep exactly one row
		// per key.
		db.execSQL("CREATE TABLE KEY_VALUE (key TEXT PRIMARY KEY, value TEXT)");
		db.execSQL("CREATE TABLE USER_DATA (key TEXT PRIMARY KEY, value TEXT)");
		// COUNTERS holds named long values: appInstallTime, resetCounterSessionCount and
		// appResetTime are the names this class reads and writes.
		db.execSQL("CREATE TABLE COUNTERS (name TEXT PRIMARY KEY, value INTEGER)");
		db.execSQL("CREATE TABLE DEVICE_INFO (key TEXT PRIMARY KEY, value TEXT)");
		db.execSQL("CREATE TABLE DEVICE_REGISTRATION (deviceUniqueID TEXT PRIMARY KEY, registeredStatus INTEGER, updatedTime INTEGER)");
		db.execSQL("CREATE TABLE APP_REGISTRATION (deviceUniqueID TEXT, appUniqueID TEXT, appSignature TEXT, registeredStatus INTEGER, updatedTime INTEGER, PRIMARY KEY (deviceUniqueID, appUniqueID))");
		// AUTOINCREMENT ids start at 1 and only grow, so MAX(sessionID) is always the newest
		// session and a session id of 0 never names a real row.
		db.execSQL("CREATE TABLE SESSIONS (sessionID INTEGER PRIMARY KEY AUTOINCREMENT, sessionStartedTime INTEGER, lastResumedTime INTEGER, activeTime INTEGER, sessionEndedTime INTEGER, uploadedStatus INTEGER DEFAULT 0, uploadedTime INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE SESSION_EVENTS (sessionID INTEGER, event TEXT, eventTime INTEGER)");
		db.execSQL("CREATE TABLE SESSION_SUMMARY (id INTEGER PRIMARY KEY AUTOINCREMENT, sessionData TEXT, generatedTime INTEGER)");
		// counted defaults to 1 on insert; resetting experience counts flips it to 0 instead of
		// deleting, so the rows stay but drop out of the counts.
		db.execSQL("CREATE TABLE USER_XP (id INTEGER PRIMARY KEY AUTOINCREMENT, eventName TEXT, xpStatus INTEGER, loggedTime INTEGER, counted INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE SIGNIFICANT_EVENTS (eventName TEXT PRIMARY KEY, eventCount INTEGER, lastEventTime INTEGER)");
		db.execSQL("CREATE TABLE SCREENS (screenName TEXT PRIMARY KEY, registeredTime INTEGER)");
		db.execSQL("CREATE TABLE SCREEN_ACTIVITIES (id INTEGER PRIMARY KEY AUTOINCREMENT, sessionID INTEGER, screenName TEXT, action TEXT, actionTime INTEGER)");
		db.execSQL("CREATE TABLE APP_CONFIG (key TEXT PRIMARY KEY, value TEXT)");
		db.execSQL("CREATE TABLE FEEDBACK_CONFIG (key TEXT PRIMARY KEY, value TEXT)");
		// Keyed by rating type and app version code, so each new version starts with no recorded
		// answers and REPLACE overwrites an answer within the same version.
		db.execSQL("CREATE TABLE RATING_STATUS (ratingType TEXT, versionCode INTEGER, status INTEGER, updatedTime INTEGER, PRIMARY KEY (ratingType, versionCode))");
		db.execSQL("CREATE TABLE OFFLINE_RATING (id INTEGER PRIMARY KEY AUTOINCREMENT, ratedValue INTEGER, ratingTitle TEXT, ratingDescription TEXT, ratedTime INTEGER, versionCode INTEGER, uploadedStatus INTEGER DEFAULT 0)");
		// Only the columns set at posting time lack defaults; delivery, viewing and response
		// columns start at 0 or "" until later updates fill them.
		db.execSQL("CREATE TABLE FEEDBACK (feedbackID INTEGER PRIMARY KEY, deviceID TEXT, userName TEXT, mailID TEXT, versionCode TEXT, versionName TEXT, packageName TEXT, feedbackMessage TEXT, feedbackPostedTime INTEGER, feedbackDeliveredStatus INTEGER DEFAULT 0, feedbackDeliveredTime INTEGER DEFAULT 0, feedbackViewedStatus INTEGER DEFAULT 0, feedbackViewedTime INTEGER DEFAULT 0, responseMessage TEXT DEFAULT '', respondedTime INTEGER DEFAULT 0, respondedBy TEXT DEFAULT '', responseReceivedTime INTEGER DEFAULT 0, responseViewedStatus INTEGER DEFAULT 0, responseViewedTime INTEGER DEFAULT 0, replySentStatus INTEGER DEFAULT 0)");
		db.execSQL("CREATE TABLE LEADERBOARD (deviceUniqueID TEXT, appUniqueID TEXT, userName TEXT, userEMail TEXT, highScoreStatus INTEGER, highScore INTEGER, gameDurationTime INTEGER, gameEndedTime INTEGER, locationLocality TEXT, locationCity TEXT, locationState TEXT, locationCountry TEXT, zipCode TEXT, uploadStatus INTEGER DEFAULT 0, PRIMARY KEY (deviceUniqueID, appUniqueID, userName))");
		// The three conversation tables share the (appTicketId, conversationID) key, which is what
		// the LEFT JOINs in the conversation queries match on.
		db.execSQL("CREATE TABLE CONVERSATION_DETAILS (convGroupId INTEGER, appTicketId INTEGER, conversationID INTEGER, conversationType INTEGER, receiverType INTEGER, senderType INTEGER, conversationMessage TEXT, senderName TEXT, createdTime INTEGER, conversationStatus INTEGER, insertedTime INTEGER, mediaTicketStatus INTEGER, PRIMARY KEY (appTicketId, conversationID))");
		db.execSQL("CREATE TABLE CONVERSATION_READ_INFO (convGroupId INTEGER, appId INTEGER, appEntryId INTEGER, appTicketId INTEGER, appTicketStatus INTEGER, conversationID INTEGER, sentTime INTEGER, readTime INTEGER, readStatus INTEGER, readerStatus INTEGER, insertedTime INTEGER, PRIMARY KEY (appTicketId, conversationID))");
		db.execSQL("CREATE TABLE CONVERSATION_MEDIA (convGroupId INTEGER, appTicketId INTEGER, conversationID INTEGER, mediaTypeId INTEGER, mediaUrl TEXT, insertedTime INTEGER, mediaType INTEGER, mediaTypeExtension TEXT, contentLength INTEGER, mediaUploadByStatus INTEGER, uploadStatus INTEGER, mediaFileName TEXT, PRIMARY KEY (appTicketId, conversationID))");
		db.execSQL("CREATE TABLE MEDIA_PATH (checkSum TEXT PRIMARY KEY, mediaPath TEXT, mediaSize INTEGER)");
		db.execSQL("CREATE TABLE WELCOME_MESSAGE (welcomeConfigId INTEGER PRIMARY KEY, aptPushUniqueID TEXT, title TEXT, message TEXT, pushAfterMinutes INTEGER, status INTEGER, pushTime INTEGER)");
		// Both push report tables are keyed by aptPushUniqueID, so insertReport's REPLACE keeps
		// one report per pushed message.
		db.execSQL("CREATE TABLE WELCOME_REPORT (welcomeConfigId INTEGER, aptPushUniqueID TEXT PRIMARY KEY, pushedTime INTEGER, reactedTime INTEGER, clearedTime INTEGER, reactedStatus INTEGER, uploadStatus INTEGER)");
		db.execSQL("CREATE TABLE NEW_PUSH_MESSAGE_REPORT (onboardTextId INTEGER, aptPushUniqueID TEXT PRIMARY KEY, pushedTime INTEGER, reactedTime INTEGER, clearedTime INTEGER, reactedStatus INTEGER, uploadStatus INTEGER)");
		db.execSQL("CREATE TABLE CUSTOMER_ONBOARD_INFO (customerOnboardId INTEGER PRIMARY KEY, name TEXT, description TEXT, scheduleType INTEGER, scheduleTime TEXT, pushOrderType INTEGER, dripType INTEGER, pushDayOrder TEXT, dormantDays INTEGER, dormantUserStatus INTEGER, createdTime INTEGER, updatedTime INTEGER, status INTEGER)");
		db.execSQL("CREATE TABLE CUSTOMER_ONBOARD_TEXT_INFO (customerOnboardId INTEGER, onboardTextId INTEGER PRIMARY KEY, aptPushUniqueID TEXT, title TEXT, description TEXT, imageName TEXT, pushOrderNo INTEGER, updatedTime INTEGER, messageUpdatedTime INTEGER, serverStatus INTEGER, shownStatus INTEGER, pushedTime INTEGER)");
		// Onboarding reports are keyed by onboardTextId instead, one report per campaign message.
		db.execSQL("CREATE TABLE CUSTOMER_ONBOARD_REPORT (customerOnboardId INTEGER, onboardTextId INTEGER PRIMARY KEY, pushedTime INTEGER, reactedTime INTEGER, clearedTime INTEGER, reactedStatus INTEGER, uploadStatus INTEGER)");
		// Seeds appInstallTime once, when the database is first created; getAppInstallTime and
		// getAppResetTime read it back and it is not rewritten afterwards.
		ContentValues values = new ContentValues();
		values.put("name", "appInstallTime");
		values.put("value", ApertainUtil.getCurrentTimeMillis());
		db.insert("COUNTERS", null, values);
	}

	/**
	 * With the version fixed at 1 this body never runs; raising DATABASE_VERSION without adding
	 * steps here would leave an existing schema unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// ---------------------------------------------------------------- helpers

	private SQLiteDatabase db() {
		// getWritableDatabase opens the database on first use and hands back the same open handle
		// afterwards, so calling it per statement costs little.
		return getWritableDatabase();
	}

	/**
	 * Turns every argument into its String.valueOf form for rawQuery, e.g. (7L, "abc") becomes
	 * {"7", "abc"}; a null argument becomes the text "null". Comparisons against INTEGER columns
	 * still work because SQLite converts the text to a number for them.
	 */
	private static String[] args(Object... values) {
		String[] strings = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			strings[i] = String.valueOf(values[i]);
		}
		return strings;
	}

	/**
	 * Reads column 0 of the first row as a long; no row or a NULL value both give 0, so COUNT, MAX
	 * and single-value lookups share one zero default.
	 */
	private long longQuery(String sql, Object... values) {
		Cursor cursor = db().rawQuery(sql, args(values));
		try {
			// The finally block closes the cursor even when getLong throws, so no cursor is left
			// open.
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Same single-value read as longQuery, returning "" where that one returns 0.
	 */
	private String stringQuery(String sql, Object... values) {
		Cursor cursor = db().rawQuery(sql, args(values));
		try {
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	/**
	 * Collects column 0 of every row in cursor order; an empty result gives an empty list, never
	 * null.
	 */
	private List<Integer> intListQuery(String sql, Object... values) {
		List<Integer> list = new ArrayList<Integer>();
		Cursor cursor = db().rawQuery(sql, args(values));
		try {
			while (cursor.moveToNext()) {
				list.add(cursor.getInt(0));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private List<String> textListQuery(String sql, Object... values) {
		List<String> list = new ArrayList<String>();
		Cursor cursor = db().rawQuery(sql, args(values));
		try {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * CONFLICT_REPLACE deletes any row with the same key and inserts the new one; a null value is
	 * stored as NULL and later reads back as "" through pairValue.
	 */
	private void upsertPair(String table, String key, String value) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The table name is concatenated into the SQL, so only this class's fixed table names are
	 * passed here; the key itself is bound as an argument.
	 */
	private String pairValue(String table, String key) {
		return stringQuery("SELECT value FROM " + table + " WHERE key = ?", key);
	}

	/**
	 * An absent or NULL value reads as "" and yields 0; otherwise the text is parsed, e.g. "3"
	 * gives 3, while a value such as "3.5" makes Integer.parseInt throw NumberFormatException.
	 */
	private int intPairValue(String table, String key) {
		String value = pairValue(table, key);
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	/**
	 * An absent counter reads as 0, which lets callers add 1 to a counter that has never been set.
	 */
	private long counter(String name) {
		return longQuery("SELECT value FROM COUNTERS WHERE name = ?", name);
	}

	/**
	 * REPLACE on the name key creates the counter on first write and overwrites it afterwards.
	 */
	private void setCounter(String name, long value) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("value", value);
		db().insertWithOnConflict("COUNTERS", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * MAX over an empty SESSIONS table is NULL, which longQuery turns into 0; callers treat 0 as
	 * "no session yet".
	 */
	private long currentSessionID() {
		return longQuery("SELECT MAX(sessionID) FROM SESSIONS");
	}

	/**
	 * Copies one cursor row into a JSONObject under its column names, using the column aliases
	 * when the SQL gives them.
	 */
	private static JSONObject rowToJSON(Cursor cursor) throws JSONException {
		JSONObject object = new JSONObject();
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			// INTEGER columns go in as numbers; TEXT, REAL and NULL columns go in as strings, with
			// NULL becoming "" so every selected column appears as a key.
			if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
				object.put(cursor.getColumnName(i), cursor.getLong(i));
			} else {
				object.put(cursor.getColumnName(i), cursor.isNull(i) ? "" : cursor.getString(i));
			}
		}
		return object;
	}

	/**
	 * Builds one JSONObject per row for the upload payloads; the cursor is closed in finally
	 * whether or not a row fails.
	 */
	private JSONArray jsonRows(String sql, Object... values) {
		JSONArray array = new JSONArray();
		Cursor cursor = db().rawQuery(sql, args(values));
		try {
			while (cursor.moveToNext()) {
				array.put(rowToJSON(cursor));
			}
		} catch (JSONException e) {
			// a column name or value JSON cannot take: the rows read so far are returned
		} finally {
			cursor.close();
		}
		return array;
	}

	// ---------------------------------------------------------------- key/value and user data

	public void updateKeyValuePair(String key, String value) {
		upsertPair("KEY_VALUE", key, value);
	}

	public String getValueFromDB(String key) {
		return pairValue("KEY_VALUE", key);
	}

	/**
	 * Empties KEY_VALUE only; user data, counters and every other table keep their rows.
	 */
	public void clearAllValuesFromDb() {
		db().delete("KEY_VALUE", null, null);
	}

	public void updateUserDataKeyValuePair(String key, String value) {
		upsertPair("USER_DATA", key, value);
	}

	public String getValueUserDataKeyValue(String key) {
		return pairValue("USER_DATA", key);
	}

	/**
	 * Rows are read in key order; org.json drops a key whose value is null, so a NULL stored value
	 * leaves that key out of the result.
	 */
	public JSONObject getUserData() {
		JSONObject userData = new JSONObject();
		Cursor cursor = db().rawQuery("SELECT key, value FROM USER_DATA ORDER BY key", null);
		try {
			while (cursor.moveToNext()) {
				userData.put(cursor.getString(0), cursor.getString(1));
			}
		} catch (JSONException e) {
			// a null key: the pairs read so far are returned
		} finally {
			cursor.close();
		}
		return userData;
	}

	// ---------------------------------------------------------------- registration

	public boolean isDeviceRegistered(DeviceInfo deviceInfo) {
		// A device counts as registered only if its row holds a status above 0; a missing row
		// reads as 0 and so as not registered.
		return longQuery("SELECT registeredStatus FROM DEVICE_REGISTRATION WHERE deviceUniqueID = ?",
				deviceInfo.getDeviceUniqueID()) > 0;
	}

	/**
	 * Writes each device property under its ApertainUtil key, so calling this again refreshes
	 * every value while keeping one row per key.
	 */
	public void insertDeviceInfoKeyValuePair(DeviceInfo deviceInfo) {
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_UNIQUE_ID, deviceInfo.getDeviceUniqueID());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_ANDROID_VERSION, deviceInfo.getDeviceAndroidVersion());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_TIME_ZONE, deviceInfo.getDeviceTimeZone());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_TIME_ZONE_ID, deviceInfo.getDeviceTimeZoneID());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_MANUFACTURER, deviceInfo.getDeviceManufacturer());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_BRAND, deviceInfo.getDeviceBrand());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_MODEL, deviceInfo.getDeviceModel());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_SERIAL, deviceInfo.getDeviceSerial());
		upsertPair("DEVICE_INFO", ApertainUtil.DEVICE_CPUABI, deviceInfo.getDeviceCPUABI());
		upsertPair("DEVICE_INFO", ApertainUtil.USER_APP_SIGNATURE, deviceInfo.getUserAppSignature());
	}

	/**
	 * REPLACE on deviceUniqueID records the latest status and its time, overwriting any earlier
	 * registration row for that device.
	 */
	public void updateDeviceRegistered(String deviceUniqueID, int registeredStatus) {
		ContentValues values = new ContentValues();
		values.put("deviceUniqueID", deviceUniqueID);
		values.put("registeredStatus", registeredStatus);
		values.put("updatedTime", ApertainUtil.getCurrentTimeMillis());
		db().insertWithOnConflict("DEVICE_REGISTRATION", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Looks up the (device, app) pair; as with devices, no row or a status of 0 or less means not
	 * registered.
	 */
	public boolean isAppRegistered(AppInfo appInfo) {
		return longQuery("SELECT registeredStatus FROM APP_REGISTRATION WHERE deviceUniqueID = ? AND appUniqueID = ?",
				appInfo.getDeviceUniqueID(), appInfo.getAppUniqueID()) > 0;
	}

	/**
	 * REPLACE on the (deviceUniqueID, appUniqueID) key overwrites the signature, status and time
	 * stored for that pair.
	 */
	public void updateAppRegistered(String deviceUniqueID, String appUniqueID, String appSignature, int registeredStatus) {
		ContentValues values = new ContentValues();
		values.put("deviceUniqueID", deviceUniqueID);
		values.put("appUniqueID", appUniqueID);
		values.put("appSignature", appSignature);
		values.put("registeredStatus", registeredStatus);
		values.put("updatedTime", ApertainUtil.getCurrentTimeMillis());
		db().insertWithOnConflict("APP_REGISTRATION", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	// ---------------------------------------------------------------- sessions

	/** Starts a new session and counts it towards the rating condition. */
	public void updateAppSessionInfo() {
		// The new row becomes the current session because its autoincrement id is the new maximum;
		// the zero times are filled later by updateAppSessionTime.
		long now = ApertainUtil.getCurrentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("sessionStartedTime", now);
		values.put("lastResumedTime", 0);
		values.put("activeTime", 0);
		values.put("sessionEndedTime", 0);
		db().insert("SESSIONS", null, values);
		// The counter reads 0 when unset, so the first session ever sets it to 1;
		// resetSessionCounter puts it back to 0.
		setCounter("resetCounterSessionCount", counter("resetCounterSessionCount") + 1);
	}

	/** Records start, resume, pause or stop in the current session and sums its active time. */
	public void updateAppSessionTime(String event) {
		// Events before any session exist have no row to attach to and are dropped.
		long sessionID = currentSessionID();
		if (sessionID == 0) {
			return;
		}
		long now = ApertainUtil.getCurrentTimeMillis();
		ContentValues eventValues = new ContentValues();
		eventValues.put("sessionID", sessionID);
		eventValues.put("event", event);
		eventValues.put("eventTime", now);
		db().insert("SESSION_EVENTS", null, eventValues);

		// start and resume mark when active time begins; lastResumedTime above 0 means the session
		// is currently running.
		if ("start".equals(event) || "resume".equals(event)) {
			db().execSQL("UPDATE SESSIONS SET lastResumedTime = ? WHERE sessionID = ?", new Object[]{now, sessionID});
		} else if ("pause".equals(event) || "stop".equals(event)) {
			// Adds the run just ended to activeTime and clears lastResumedTime in one statement,
			// since SET expressions read the old values. Example: resumed at 1000, paused at 5000
			// adds 4000. The lastResumedTime > 0 guard keeps a second pause or a stop after a
			// pause from adding time twice.
			db().execSQL("UPDATE SESSIONS SET activeTime = activeTime + ? - lastResumedTime, lastResumedTime = 0"
					+ " WHERE sessionID = ? AND lastResumedTime > 0", new Object[]{now, sessionID});
			// Every pause and stop moves the end time forward, so sessionEndedTime holds the last
			// pause or stop of the session.
			db().execSQL("UPDATE SESSIONS SET sessionEndedTime = ? WHERE sessionID = ?", new Object[]{now, sessionID});
		}
	}

	public int getNoOfSessions() {
		// Counts every session row, uploaded or not, and including the one now running.
		return (int) longQuery("SELECT COUNT(*) FROM SESSIONS");
	}

	public int getTotalSessionCount() {
		return getNoOfSessions();
	}

	/** Time from the end of the previous session to now, 0 when there was none. */
	public long getLastSessionTimeDifference() {
		// Takes the newest session older than the current one. Example: current session 5, session
		// 4 ended at 10000, now is 70000: the result is 60000. With no older session, or one that
		// never paused, the end time is 0 and the method returns 0.
		long lastEnded = longQuery("SELECT sessionEndedTime FROM SESSIONS WHERE sessionID < ? ORDER BY sessionID DESC LIMIT 1",
				currentSessionID());
		return lastEnded > 0 ? ApertainUtil.getCurrentTimeMillis() - lastEnded : 0;
	}

	public long getAppInstallTime() {
		return counter("appInstallTime");
	}

	public int getResetCounterSessionCount() {
		return (int) counter("resetCounterSessionCount");
	}

	public void resetSessionCounter() {
		setCounter("resetCounterSessionCount", 0);
	}

	public void updateResetInfo() {
		setCounter("appResetTime", ApertainUtil.getCurrentTimeMillis());
	}

	/** The last reset of the rating conditions, else the install time. */
	public long getAppResetTime() {
		long resetTime = counter("appResetTime");
		// appResetTime is only written by updateResetInfo, so until then the counter reads 0 and
		// the install time is used.
		return resetTime > 0 ? resetTime : getAppInstallTime();
	}

	public long getCurrentSessionStartedTime() {
		// Falls back to the current time when there is no session or its start time is unset, so
		// callers never get 0.
		long started = longQuery("SELECT sessionStartedTime FROM SESSIONS WHERE sessionID = ?", currentSessionID());
		return started > 0 ? started : ApertainUtil.getCurrentTimeMillis();
	}

	/**
	 * The sessions before the current one not yet uploaded, with their events and screen
	 * activities: {"sessionCount":n,"sessions":[...]}.
	 */
	public JSONObject getSessionSummaryToBeUploaded() {
		JSONObject summary = new JSONObject();
		// sessionID < current leaves out the session still running. Example: sessions 1 to 4 with
		// 1 already uploaded and 4 current gives sessions 2 and 3.
		JSONArray sessions = jsonRows("SELECT sessionID, sessionStartedTime, sessionEndedTime, activeTime FROM SESSIONS"
				+ " WHERE uploadedStatus = 0 AND sessionID < ? ORDER BY sessionID", currentSessionID());
		try {
			for (int i = 0; i < sessions.length(); i++) {
				JSONObject session = sessions.getJSONObject(i);
				long sessionID = session.getLong("sessionID");
				// Each session gets its events in time order and its screen activities in insert
				// order, as nested arrays read with the same session id.
				session.put("events", jsonRows("SELECT event, eventTime FROM SESSION_EVENTS WHERE sessionID = ? ORDER BY eventTime", sessionID));
				session.put("screens", jsonRows("SELECT screenName, action, actionTime FROM SCREEN_ACTIVITIES WHERE sessionID = ? ORDER BY id", sessionID));
			}
			summary.put("sessionCount", sessions.length());
			summary.put("sessions", sessions);
		} catch (JSONException e) {
			// not reached: the keys are plain strings
		}
		return summary;
	}

	/**
	 * The id arrives as text but is compared with the integer primary key, which SQLite converts,
	 * so "12" marks session 12.
	 */
	public void updateSessionUploadedStatus(String sessionID, int uploadedStatus, long uploadedTime) {
		db().execSQL("UPDATE SESSIONS SET uploadedStatus = ?, uploadedTime = ? WHERE sessionID = ?",
				new Object[]{uploadedStatus, uploadedTime, sessionID});
	}

	/**
	 * Appends a text snapshot with its creation time; each call adds a new row.
	 */
	public void generateSessionValue(String sessionData) {
		ContentValues values = new ContentValues();
		values.put("sessionData", sessionData);
		values.put("generatedTime", ApertainUtil.getCurrentTimeMillis());
		db().insert("SESSION_SUMMARY", null, values);
	}

	// ---------------------------------------------------------------- experience and events

	public void logUserXp(String eventName, int xpStatus) {
		// Each call adds one row with counted left at its default of 1, so repeated events are
		// counted once per call.
		ContentValues values = new ContentValues();
		values.put("eventName", eventName);
		values.put("xpStatus", xpStatus);
		values.put("loggedTime", ApertainUtil.getCurrentTimeMillis());
		db().insert("USER_XP", null, values);
	}

	/** Positive experiences of the event ("" for any event) since the last reset. */
	public int getPositiveExperienceCount(String eventName) {
		return experienceCount(eventName, 1);
	}

	/** Negative experiences of the event ("" for any event) since the last reset. */
	public int getNegativeExperienceCount(String eventName) {
		return experienceCount(eventName, -1);
	}

	private int experienceCount(String eventName, int xpStatus) {
		// The event name is bound twice: "" makes the first test true and counts every event, any
		// other name counts only that event. Example: three +1 rows for "share" and two +1 rows
		// for "login" give 3 for "share" and 5 for "".
		return (int) longQuery("SELECT COUNT(*) FROM USER_XP WHERE xpStatus = ? AND counted = 1 AND (? = '' OR eventName = ?)",
				xpStatus, eventName, eventName);
	}

	/** The callers' flag changes nothing here. */
	public void resetPositiveExpCount(String eventName, boolean flag) {
		resetExperience(eventName, 1);
	}

	/** The callers' flag changes nothing here. */
	public void resetNegativeExpCount(String eventName, boolean flag) {
		resetExperience(eventName, -1);
	}

	/**
	 * Sets counted to 0 for matching rows of one sign only, so a positive reset leaves negative
	 * counts as they were; "" resets every event of that sign.
	 */
	private void resetExperience(String eventName, int xpStatus) {
		db().execSQL("UPDATE USER_XP SET counted = 0 WHERE xpStatus = ? AND (? = '' OR eventName = ?)",
				new Object[]{xpStatus, eventName, eventName});
	}

	public void updateSignificantEvent(String eventName) {
		long now = ApertainUtil.getCurrentTimeMillis();
		// INSERT OR IGNORE creates the row at count 0 only the first time, and the UPDATE then
		// raises it. Example: the first call leaves count 1, the third leaves 3.
		db().execSQL("INSERT OR IGNORE INTO SIGNIFICANT_EVENTS (eventName, eventCount, lastEventTime) VALUES (?, 0, ?)",
				new Object[]{eventName, now});
		db().execSQL("UPDATE SIGNIFICANT_EVENTS SET eventCount = eventCount + 1, lastEventTime = ? WHERE eventName = ?",
				new Object[]{now, eventName});
	}

	/** The callers' flag changes nothing here. */
	public void resetSignificantEventCount(String eventName, boolean flag) {
		// Only the count is zeroed; lastEventTime keeps the time of the last event. An unknown
		// name matches no row and changes nothing.
		db().execSQL("UPDATE SIGNIFICANT_EVENTS SET eventCount = 0 WHERE eventName = ?", new Object[]{eventName});
	}

	// ---------------------------------------------------------------- screens

	public void registerScreenName(String screenName) {
		// OR IGNORE keeps the first registration time when a screen name is registered again.
		db().execSQL("INSERT OR IGNORE INTO SCREENS (screenName, registeredTime) VALUES (?, ?)",
				new Object[]{screenName, ApertainUtil.getCurrentTimeMillis()});
	}

	public void trackScreenActivities(String screenName, String action, long actionTime) {
		ContentValues values = new ContentValues();
		// Ties the activity to the newest session; with no session the id is 0, which matches no
		// real session, so getSessionSummaryToBeUploaded never picks that row up.
		values.put("sessionID", currentSessionID());
		values.put("screenName", screenName);
		values.put("action", action);
		values.put("actionTime", actionTime);
		db().insert("SCREEN_ACTIVITIES", null, values);
	}

	// ---------------------------------------------------------------- app and feedback config

	public void insertLatestAppConfiguration(Map<String, String> configuration) {
		// Each entry is upserted on its own; keys not in the map keep their stored values.
		for (Map.Entry<String, String> entry : configuration.entrySet()) {
			upsertPair("APP_CONFIG", entry.getKey(), entry.getValue());
		}
	}

	public void insertFeedbackConfiguration(Map<String, String> configuration) {
		// Only negativeExpCounts is kept; if the map lacks it, NULL is stored and
		// getFeedbackConfigNegExpCount then reads 0.
		upsertPair("FEEDBACK_CONFIG", "negativeExpCounts", configuration.get("negativeExpCounts"));
	}

	public int getAppConfigSignificantEventCount() {
		// Like the other config getters, this reads 0 when the key was never stored.
		return intPairValue("APP_CONFIG", "noOfSignificantEvents");
	}

	public int getAppConfigSessionCount() {
		return intPairValue("APP_CONFIG", "noOfSessions");
	}

	public int getAppConfigNoOfDays() {
		return intPairValue("APP_CONFIG", "noOfDays");
	}

	/** 0 = OR, 1 = AND. */
	public int getSessionRelation() {
		return intPairValue("APP_CONFIG", "sessionRelation");
	}

	/** 0 = OR, 1 = AND. */
	public int getSignificantEventRelation() {
		return intPairValue("APP_CONFIG", "significantEventsRelation");
	}

	public int getFeedbackConfigNegExpCount() {
		return intPairValue("FEEDBACK_CONFIG", "negativeExpCounts");
	}

	// ---------------------------------------------------------------- rating

	/** Records the user's answer to a rating step (LOVE_APP, RATE_APP, SEND_FEEDBACK) for this version. */
	public void updateRatingStatus(String ratingType, boolean status) {
		ContentValues values = new ContentValues();
		values.put("ratingType", ratingType);
		// The version code is taken from the running app at write time, which ties each answer to
		// the current version.
		values.put("versionCode", ApertainUtil.GetAppVersionCode(context));
		values.put("status", status ? 1 : 0);
		values.put("updatedTime", ApertainUtil.getCurrentTimeMillis());
		db().insertWithOnConflict("RATING_STATUS", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Checks only the RATE_APP answer for the given version; a false answer (0) or no row both
	 * read as not done.
	 */
	public boolean isAppRatingDone(int versionCode) {
		return longQuery("SELECT status FROM RATING_STATUS WHERE ratingType = ? AND versionCode = ?",
				ApertainUtil.RATE_APP, versionCode) > 0;
	}

	public void insertRatedValue(int ratedValue, String ratingTitle, String ratingDescription) {
		ContentValues values = new ContentValues();
		values.put("ratedValue", ratedValue);
		values.put("ratingTitle", ratingTitle);
		values.put("ratingDescription", ratingDescription);
		values.put("ratedTime", ApertainUtil.getCurrentTimeMillis());
		values.put("versionCode", ApertainUtil.GetAppVersionCode(context));
		// Rows start with uploadedStatus 0 from the column default, which is what
		// getOfflineRatingDataToBeUploaded selects.
		db().insert("OFFLINE_RATING", null, values);
	}

	/** {"ratingCount":n,"ratings":[...]} of the ratings not yet uploaded. */
	public JSONObject getOfflineRatingDataToBeUploaded() {
		JSONObject data = new JSONObject();
		JSONArray ratings = jsonRows("SELECT id, ratedValue, ratingTitle, ratingDescription, ratedTime, versionCode"
				+ " FROM OFFLINE_RATING WHERE uploadedStatus = 0 ORDER BY id");
		try {
			data.put("ratingCount", ratings.length());
			data.put("ratings", ratings);
		} catch (JSONException e) {
			// not reached: the keys are plain strings
		}
		return data;
	}

	public void updateOfflineRatingUploadedStatus() {
		// Flips every row still at 0, with no id list, so it covers all ratings pending at the
		// time of the call.
		db().execSQL("UPDATE OFFLINE_RATING SET uploadedStatus = 1 WHERE uploadedStatus = 0");
	}

	// ---------------------------------------------------------------- feedback

	/** The id the next insertUserFeedback gives. */
	public int newFeedBackId() {
		// One past the largest id, or 1 when the table is empty through IFNULL. Example: ids 3, 7
		// and 9 give 10.
		return (int) longQuery("SELECT IFNULL(MAX(feedbackID), 0) + 1 FROM FEEDBACK");
	}

	public void insertUserFeedback(String feedbackMessage) {
		ContentValues values = new ContentValues();
		// The id is computed just before insert with the same MAX + 1 rule newFeedBackId uses, so
		// it matches what that method reported when nothing was inserted in between.
		values.put("feedbackID", newFeedBackId());
		values.put("deviceID", ApertainUtil.getDeviceUniqueIDFromDeviceInfo(context));
		values.put("userName", ApertainUtil.getCurrentUserNickName(context));
		values.put("mailID", ApertainUtil.getAllAccountNames(context));
		values.put("versionCode", String.valueOf(ApertainUtil.GetAppVersionCode(context)));
		values.put("versionName", ApertainUtil.GetVersionName(context));
		values.put("packageName", ApertainUtil.GetPackageName(context));
		values.put("feedbackMessage", feedbackMessage);
		values.put("feedbackPostedTime", ApertainUtil.getCurrentTimeMillis());
		db().insert("FEEDBACK", null, values);
	}

	/** Stores the feedback list the server sends, keeping rows already here. */
	public void insertFeedback(JSONArray feedbacks, boolean firstRequestFinished) {
		// Entries that are not JSON objects are skipped; missing fields fall back to
		// optInt/optLong 0 and optString "".
		for (int i = 0; i < feedbacks.length(); i++) {
			JSONObject feedback = feedbacks.optJSONObject(i);
			if (feedback == null) {
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("feedbackID", feedback.optInt("feedbackID"));
			values.put("deviceID", feedback.optString("deviceID"));
			values.put("userName", feedback.optString("userName"));
			values.put("mailID", feedback.optString("mailID"));
			values.put("versionCode", feedback.optString("versionCode"));
			values.put("versionName", feedback.optString("versionName"));
			values.put("packageName", feedback.optString("packageName"));
			values.put("feedbackMessage", feedback.optString("feedbackMessage"));
			values.put("feedbackPostedTime", feedback.optLong("feedbackPostedTime"));
			// Server rows are stored as delivered, using their posted time as the delivery time.
			values.put("feedbackDeliveredStatus", 1);
			values.put("feedbackDeliveredTime", feedback.optLong("feedbackPostedTime"));
			values.put("responseMessage", feedback.optString("response"));
			values.put("respondedTime", feedback.optLong("responseUpdatedTime"));
			values.put("respondedBy", feedback.optString("responseAuthor"));
			// CONFLICT_IGNORE keeps any row already stored under the same feedbackID, so local
			// viewed and reply state is not overwritten by the server copy.
			db().insertWithOnConflict("FEEDBACK", null, values, SQLiteDatabase.CONFLICT_IGNORE);
		}
	}

	public FeedbackInfo getUserFeedBackInfo(int feedbackID) {
		// An unknown id gives a freshly constructed FeedbackInfo rather than null.
		List<FeedbackInfo> list = feedbackList("SELECT * FROM FEEDBACK WHERE feedbackID = ?", feedbackID);
		return list.isEmpty() ? new FeedbackInfo() : list.get(0);
	}

	/**
	 * Relies on the SQL selecting every FEEDBACK column by name, as SELECT * does;
	 * getColumnIndexOrThrow throws IllegalArgumentException if one is missing.
	 */
	private List<FeedbackInfo> feedbackList(String sql, Object... values) {
		List<FeedbackInfo> list = new ArrayList<FeedbackInfo>();
		Cursor cursor = db().rawQuery(sql, args(values));
		try {
			while (cursor.moveToNext()) {
				FeedbackInfo info = new FeedbackInfo();
				info.setFeedbackID(cursor.getInt(cursor.getColumnIndexOrThrow("feedbackID")));
				info.setDeviceID(text(cursor, "deviceID"));
				info.setUserName(text(cursor, "userName"));
				info.setMailID(text(cursor, "mailID"));
				info.setVersionCode(text(cursor, "versionCode"));
				info.setVersionName(text(cursor, "versionName"));
				info.setPackageName(text(cursor, "packageName"));
				info.setFeedbackMessage(text(cursor, "feedbackMessage"));
				info.setFeedbackPostedTime(number(cursor, "feedbackPostedTime"));
				info.setFeedbackDeliveredStatus((int) number(cursor, "feedbackDeliveredStatus"));
				info.setFeedbackDeliveredTime(number(cursor, "feedbackDeliveredTime"));
				info.setFeedbackViewedStatus((int) number(cursor, "feedbackViewedStatus"));
				info.setFeedbackViewedTime(number(cursor, "feedbackViewedTime"));
				info.setResponseMessage(text(cursor, "responseMessage"));
				info.setRespondedTime(number(cursor, "respondedTime"));
				info.setRespondedBy(text(cursor, "respondedBy"));
				info.setResponseReceivedTime(number(cursor, "responseReceivedTime"));
				info.setResponseViewedStatus((int) number(cursor, "responseViewedStatus"));
				info.setResponseViewedTime(number(cursor, "responseViewedTime"));
				info.setReplySentStatus((int) number(cursor, "replySentStatus"));
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Reads a named column as text, turning NULL into "".
	 */
	private static String text(Cursor cursor, String column) {
		int index = cursor.getColumnIndexOrThrow(column);
		return cursor.isNull(index) ? "" : cursor.getString(index);
	}

	/**
	 * Reads a named column as a long, turning NULL into 0; LEFT JOIN columns with no matching row
	 * read this way too.
	 */
	private static long number(Cursor cursor, String column) {
		int index = cursor.getColumnIndexOrThrow(column);
		return cursor.isNull(index) ? 0 : cursor.getLong(index);
	}

	public List<Integer> getUnDeliveredFeedbackIDs() {
		return intListQuery("SELECT feedbackID FROM FEEDBACK WHERE feedbackDeliveredStatus = 0 ORDER BY feedbackID");
	}

	/** Delivered feedback still waiting for a response. */
	public List<Integer> getToBeFetchedFeedbackIDs() {
		// IFNULL treats a NULL response the same as "", so both count as still waiting.
		return intListQuery("SELECT feedbackID FROM FEEDBACK WHERE feedbackDeliveredStatus = 1"
				+ " AND IFNULL(responseMessage, '') = '' ORDER BY feedbackID");
	}

	/** Marks feedback as delivered to the server at deliveredTime. */
	public void updateFeedbackDeliveredTime(int feedbackID, long deliveredTime) {
		// Also covers rows already delivered; it then overwrites the stored delivery time.
		db().execSQL("UPDATE FEEDBACK SET feedbackDeliveredStatus = 1, feedbackDeliveredTime = ? WHERE feedbackID = ?",
				new Object[]{deliveredTime, feedbackID});
	}

	public int getUnreadResponseCount() {
		// Counts feedback with a non-empty response not yet marked viewed;
		// updateResponseViewedStatus and updateResponseOfPreviousFeedbacks lower this count.
		return (int) longQuery("SELECT COUNT(*) FROM FEEDBACK WHERE IFNULL(responseMessage, '') != '' AND responseViewedStatus = 0");
	}

	public void updateResponseViewedStatus(int feedbackID) {
		db().execSQL("UPDATE FEEDBACK SET responseViewedStatus = 1, responseViewedTime = ? WHERE feedbackID = ?",
				new Object[]{ApertainUtil.getCurrentTimeMillis(), feedbackID});
	}

	/** The newest count feedbacks, oldest first. */
	public List<FeedbackInfo> getLatestFeedbacks(int count) {
		// The query takes the newest rows first and the reverse restores oldest-first order.
		// Example: ids 1 to 10 with count 3 read 10, 9, 8 and return 8, 9, 10.
		List<FeedbackInfo> list = feedbackList("SELECT * FROM FEEDBACK ORDER BY feedbackID DESC LIMIT ?", count);
		Collections.reverse(list);
		return list;
	}

	/** Up to count feedbacks older than beforeID, newest first. */
	public List<FeedbackInfo> getPreviousFeedbacks(int beforeID, int count) {
		// Pages backwards from beforeID. Example: beforeID 8 and count 3 give 7, 6, 5.
		return feedbackList("SELECT * FROM FEEDBACK WHERE feedbackID < ? ORDER BY feedbackID DESC LIMIT ?", beforeID, count);
	}

	public int getFirstFeedbackID() {
		// 0 when there is no feedback, which is never a real id since ids start at 1.
		return (int) longQuery("SELECT IFNULL(MIN(feedbackID), 0) FROM FEEDBACK");
	}

	public String getPreviousFeedbackMessage(int feedbackID) {
		return stringQuery("SELECT feedbackMessage FROM FEEDBACK WHERE feedbackID = ?", feedbackID);
	}

	public void updateReplySentStatus(int feedbackID, int replySentStatus) {
		db().execSQL("UPDATE FEEDBACK SET replySentStatus = ? WHERE feedbackID = ?", new Object[]{replySentStatus, feedbackID});
	}

	/** The user has answered, so the response to this feedback counts as viewed. */
	public void updateResponseOfPreviousFeedbacks(int feedbackID) {
		// The extra conditions keep an earlier viewed time and skip feedback with no response yet.
		db().execSQL("UPDATE FEEDBACK SET responseViewedStatus = 1, responseViewedTime = ? WHERE feedbackID = ?"
				+ " AND responseViewedStatus = 0 AND IFNULL(responseMessage, '') != ''",
				new Object[]{ApertainUtil.getCurrentTimeMillis(), feedbackID});
	}

	public void updateUserFeedback(int viewedStatus, long viewedTime, String response, int feedbackID,
			long respondedTime, String respondedBy) {
		// responseReceivedTime is set to the current time on every call, apart from the
		// respondedTime the server sends.
		db().execSQL("UPDATE FEEDBACK SET feedbackViewedStatus = ?, feedbackViewedTime = ?, responseMessage = ?,"
				+ " respondedTime = ?, respondedBy = ?, responseReceivedTime = ? WHERE feedbackID = ?",
				new Object[]{viewedStatus, viewedTime, response, respondedTime, respondedBy,
						ApertainUtil.getCurrentTimeMillis(), feedbackID});
	}

	// ---------------------------------------------------------------- leaderboard

	/** Keeps the user's best score; a better one waits for upload again. */
	public void saveHighScore(String appUniqueID, String deviceUniqueID, String userName, int highScoreStatus,
			long highScore, long gameDuration, String locality, String city, String state, String country, String zipCode) {
		// Counts a stored score for the same user that is at least as high. Example: stored 120,
		// new 100 or 120 returns here; new 150 goes on to replace the row.
		long stored = longQuery("SELECT COUNT(*) FROM LEADERBOARD WHERE deviceUniqueID = ? AND appUniqueID = ? AND userName = ? AND highScore >= ?",
				deviceUniqueID, appUniqueID, userName, highScore);
		if (stored > 0) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("deviceUniqueID", deviceUniqueID);
		values.put("appUniqueID", appUniqueID);
		values.put("userName", userName);
		values.put("userEMail", ApertainUtil.getAllAccountNames(context));
		values.put("highScoreStatus", highScoreStatus);
		values.put("highScore", highScore);
		values.put("gameDurationTime", gameDuration);
		values.put("gameEndedTime", ApertainUtil.getCurrentTimeMillis());
		values.put("locationLocality", locality);
		values.put("locationCity", city);
		values.put("locationState", state);
		values.put("locationCountry", country);
		values.put("zipCode", zipCode);
		values.put("uploadStatus", 0);
		// REPLACE on (device, app, user) swaps in the better score and resets uploadStatus to 0,
		// so getUnDeliveredHighScores lists the user again.
		db().insertWithOnConflict("LEADERBOARD", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Users whose high score is not uploaded yet. */
	public List<String> getUnDeliveredHighScores(String deviceUniqueID, String appUniqueID) {
		// Only users on this device and app whose latest best score has not been marked by
		// updateLBUploadStatus.
		return textListQuery("SELECT userName FROM LEADERBOARD WHERE deviceUniqueID = ? AND appUniqueID = ? AND uploadStatus = 0",
				deviceUniqueID, appUniqueID);
	}

	/**
	 * With no matching row every field keeps the LeaderboardInfo default.
	 */
	public LeaderboardInfo getUserHighScoreInfo(String deviceUniqueID, String appUniqueID, String userName) {
		LeaderboardInfo info = new LeaderboardInfo();
		Cursor cursor = db().rawQuery("SELECT * FROM LEADERBOARD WHERE deviceUniqueID = ? AND appUniqueID = ? AND userName = ?",
				args(deviceUniqueID, appUniqueID, userName));
		try {
			if (cursor.moveToFirst()) {
				info.setDeviceUniqueID(text(cursor, "deviceUniqueID"));
				info.setAppUniqueID(text(cursor, "appUniqueID"));
				info.setUserName(text(cursor, "userName"));
				info.setUserEMail(text(cursor, "userEMail"));
				info.setHighScore(number(cursor, "highScore"));
				info.setGameDurationTime(number(cursor, "gameDurationTime"));
				info.setGameEndedTime(number(cursor, "gameEndedTime"));
				info.setLocationLocality(text(cursor, "locationLocality"));
				info.setLocationCity(text(cursor, "locationCity"));
				info.setLocationState(text(cursor, "locationState"));
				info.setLocationCountry(text(cursor, "locationCountry"));
				info.setZipCode(text(cursor, "zipCode"));
				info.setLeaderboardStatus((int) number(cursor, "highScoreStatus"));
			}
		} finally {
			cursor.close();
		}
		return info;
	}

	/** The users' high scores on this device and app, best first, ranked. */
	public List<LeaderboardInfo> getHighScores(String deviceUniqueID, String appUniqueID) {
		List<LeaderboardInfo> scores = new ArrayList<LeaderboardInfo>();
		// Names come out best score first, and each one is read again through
		// getUserHighScoreInfo, one query per user.
		for (String userName : textListQuery("SELECT userName FROM LEADERBOARD WHERE deviceUniqueID = ? AND appUniqueID = ?"
				+ " ORDER BY highScore DESC", deviceUniqueID, appUniqueID)) {
			LeaderboardInfo info = getUserHighScoreInfo(deviceUniqueID, appUniqueID, userName);
			// Rank is position in the sorted list, so ties get consecutive ranks. Example: scores
			// 90, 90, 70 rank 1, 2, 3.
			info.setLeaderboardRank(scores.size() + 1);
			scores.add(info);
		}
		return scores;
	}

	public void updateLBUploadStatus(String deviceUniqueID, String appUniqueID, String userName) {
		// Marks one user's row as uploaded; a later better score from saveHighScore sets it back
		// to 0.
		db().execSQL("UPDATE LEADERBOARD SET uploadStatus = 1 WHERE deviceUniqueID = ? AND appUniqueID = ? AND userName = ?",
				new Object[]{deviceUniqueID, appUniqueID, userName});
	}

	// ---------------------------------------------------------------- conversations

	public void insertConversationDetails(int convGroupId, long appTicketId, int conversationID, int conversationType,
			int receiverType, int senderType, String message, String senderName, long createdTime,
			int conversationStatus, long insertedTime, int mediaTicketStatus) {
		ContentValues values = new ContentValues();
		values.put("convGroupId", convGroupId);
		values.put("appTicketId", appTicketId);
		values.put("conversationID", conversationID);
		values.put("conversationType", conversationType);
		values.put("receiverType", receiverType);
		values.put("senderType", senderType);
		values.put("conversationMessage", message);
		values.put("senderName", senderName);
		values.put("createdTime", createdTime);
		values.put("conversationStatus", conversationStatus);
		values.put("insertedTime", insertedTime);
		values.put("mediaTicketStatus", mediaTicketStatus);
		// REPLACE on (appTicketId, conversationID) overwrites a conversation delivered again with
		// the same ids.
		db().insertWithOnConflict("CONVERSATION_DETAILS", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** A conversation sent from here before the server gave its id and time (id 0) gets them. */
	public void updateConversationDetails(long appTicketId, int conversationID, String createdTime, int convGroupId) {
		// The first message of a new conversation was stored under ticket 0 until the server gave its ticket.
		db().execSQL("UPDATE CONVERSATION_DETAILS SET appTicketId = ?, conversationID = ?, convGroupId = ? WHERE appTicketId IN (?, 0) AND conversationID = 0 AND createdTime = ?",
				new Object[]{appTicketId, conversationID, convGroupId, appTicketId, createdTime});
	}

	public void insertConversationReadInfo(int convGroupId, int appId, int appEntryId, long appTicketId, int appTicketStatus,
			int conversationID, long sentTime, long readTime, int readStatus, int readerStatus, long insertedTime) {
		ContentValues values = new ContentValues();
		values.put("convGroupId", convGroupId);
		values.put("appId", appId);
		values.put("appEntryId", appEntryId);
		values.put("appTicketId", appTicketId);
		values.put("appTicketStatus", appTicketStatus);
		values.put("conversationID", conversationID);
		values.put("sentTime", sentTime);
		values.put("readTime", readTime);
		values.put("readStatus", readStatus);
		values.put("readerStatus", readerStatus);
		values.put("insertedTime", insertedTime);
		db().insertWithOnConflict("CONVERSATION_READ_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateTicketConversationReadInfo(int convGroupId, int appId, int appEntryId, long appTicketId, int appTicketStatus,
			int conversationID, long sentTime, long readTime, int readStatus, int readerStatus, long insertedTime) {
		// Moves the placeholder read row (conversationID 0, ticket 0 or the given ticket) onto the
		// server's ids. If a row with the new (ticket, conversation) key already exists, the
		// update breaks the primary key and execSQL throws.
		db().execSQL("UPDATE CONVERSATION_READ_INFO SET appTicketId = ?, convGroupId = ?, appId = ?, appEntryId = ?, appTicketStatus = ?,"
				+ " conversationID = ?, sentTime = ?, readTime = ?, readStatus = ?, readerStatus = ?, insertedTime = ?"
				+ " WHERE appTicketId IN (?, 0) AND conversationID = 0",
				new Object[]{appTicketId, convGroupId, appId, appEntryId, appTicketStatus, conversationID, sentTime, readTime,
						readStatus, readerStatus, insertedTime, appTicketId});
	}

	public void insertConversationMediaInfo(int convGroupId, long appTicketId, int conversationID, int mediaTypeId,
			String mediaUrl, long insertedTime, int mediaType, String extension, long contentLength,
			int mediaUploadByStatus, int uploadStatus, String mediaFileName) {
		// Both media methods build the same values and REPLACE on (ticket, conversation), so
		// either one inserts or overwrites; this one takes a long length, the other an int.
		ContentValues values = mediaValues(convGroupId, appTicketId, conversationID, mediaTypeId, mediaUrl, insertedTime,
				mediaType, extension, contentLength, mediaUploadByStatus, uploadStatus, mediaFileName);
		db().insertWithOnConflict("CONVERSATION_MEDIA", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateConversationMediaInformation(int convGroupId, long appTicketId, int conversationID, int mediaTypeId,
			String mediaUrl, long insertedTime, int mediaType, String extension, int contentLength,
			int mediaUploadByStatus, int uploadStatus, String mediaFileName) {
		ContentValues values = mediaValues(convGroupId, appTicketId, conversationID, mediaTypeId, mediaUrl, insertedTime,
				mediaType, extension, contentLength, mediaUploadByStatus, uploadStatus, mediaFileName);
		db().insertWithOnConflict("CONVERSATION_MEDIA", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private static ContentValues mediaValues(int convGroupId, long appTicketId, int conversationID, int mediaTypeId,
			String mediaUrl, long insertedTime, int mediaType, String extension, long contentLength,
			int mediaUploadByStatus, int uploadStatus, String mediaFileName) {
		ContentValues values = new ContentValues();
		values.put("convGroupId", convGroupId);
		values.put("appTicketId", appTicketId);
		values.put("conversationID", conversationID);
		values.put("mediaTypeId", mediaTypeId);
		values.put("mediaUrl", mediaUrl);
		values.put("insertedTime", insertedTime);
		values.put("mediaType", mediaType);
		values.put("mediaTypeExtension", extension);
		values.put("contentLength", contentLength);
		values.put("mediaUploadByStatus", mediaUploadByStatus);
		values.put("uploadStatus", uploadStatus);
		values.put("mediaFileName", mediaFileName);
		return values;
	}

	/**
	 * Keyed by checksum, so the same content stored again replaces its path and size.
	 */
	public void insertMediaPathInfo(String checkSum, String mediaPath, long mediaSize) {
		ContentValues values = new ContentValues();
		values.put("checkSum", checkSum);
		values.put("mediaPath", mediaPath);
		values.put("mediaSize", mediaSize);
		db().insertWithOnConflict("MEDIA_PATH", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The latest conversation of the ticket (or of all tickets when ticketID is -1), with its
	 * media; updatedTime is its insert time, 0 when there is none.
	 */
	public ConversationInfo getDeviceAppTicketConvInfo(long appTicketId, int convGroupId) {
		// The CAST is needed because args binds -1 as text, and text never equals the integer -1
		// in SQLite; convGroupId -1 works as the same wildcard. LEFT JOINs keep conversations
		// without media or read rows, whose columns then read as 0 or "".
		List<ConversationInfo> list = conversationList("SELECT d.*, m.mediaTypeId, m.mediaUrl, m.mediaType, m.mediaTypeExtension,"
				+ " m.contentLength, m.mediaUploadByStatus, m.uploadStatus, m.mediaFileName, r.readStatus, r.readerStatus, r.appTicketStatus"
				+ " FROM CONVERSATION_DETAILS d LEFT JOIN CONVERSATION_MEDIA m ON m.appTicketId = d.appTicketId AND m.conversationID = d.conversationID"
				+ " LEFT JOIN CONVERSATION_READ_INFO r ON r.appTicketId = d.appTicketId AND r.conversationID = d.conversationID"
				+ " WHERE (CAST(? AS INTEGER) = -1 OR d.appTicketId = ?) AND (CAST(? AS INTEGER) = -1 OR d.convGroupId = ?) ORDER BY d.insertedTime DESC LIMIT 1",
				appTicketId, appTicketId, convGroupId, convGroupId);
		// An empty ConversationInfo when no conversation matches.
		return list.isEmpty() ? new ConversationInfo() : list.get(0);
	}

	/** Every conversation of the ticket, oldest first, with its media. */
	public List<ConversationInfo> getTicketConversations(long appTicketId, int convGroupId) {
		// createdTime orders the thread; insertedTime breaks ties between messages created at the
		// same time.
		return conversationList("SELECT d.*, m.mediaTypeId, m.mediaUrl, m.mediaType, m.mediaTypeExtension,"
				+ " m.contentLength, m.mediaUploadByStatus, m.uploadStatus, m.mediaFileName, r.readStatus, r.readerStatus, r.appTicketStatus"
				+ " FROM CONVERSATION_DETAILS d LEFT JOIN CONVERSATION_MEDIA m ON m.appTicketId = d.appTicketId AND m.conversationID = d.conversationID"
				+ " LEFT JOIN CONVERSATION_READ_INFO r ON r.appTicketId = d.appTicketId AND r.conversationID = d.conversationID"
				+ " WHERE d.appTicketId = ? AND d.convGroupId = ? ORDER BY d.createdTime, d.insertedTime", appTicketId, convGroupId);
	}

	/** One row per ticket: its latest conversation. */
	public List<ConversationInfo> getTicketsInfo() {
		// The subquery keeps each ticket's newest inserted rows, and GROUP BY folds rows sharing
		// that time into one per ticket. Example: ticket 5 with inserts at 100 and 300 yields its
		// row from 300; the list is newest ticket first.
		return conversationList("SELECT d.*, m.mediaTypeId, m.mediaUrl, m.mediaType, m.mediaTypeExtension,"
				+ " m.contentLength, m.mediaUploadByStatus, m.uploadStatus, m.mediaFileName, r.readStatus, r.readerStatus, r.appTicketStatus"
				+ " FROM CONVERSATION_DETAILS d LEFT JOIN CONVERSATION_MEDIA m ON m.appTicketId = d.appTicketId AND m.conversationID = d.conversationID"
				+ " LEFT JOIN CONVERSATION_READ_INFO r ON r.appTicketId = d.appTicketId AND r.conversationID = d.conversationID"
				+ " WHERE d.insertedTime = (SELECT MAX(x.insertedTime) FROM CONVERSATION_DETAILS x WHERE x.appTicketId = d.appTicketId)"
				+ " GROUP BY d.appTicketId ORDER BY d.insertedTime DESC");
	}

	/**
	 * Shared by the three conversation queries, so each must select d.* plus the aliased media and
	 * read columns named here.
	 */
	private List<ConversationInfo> conversationList(String sql, Object... values) {
		List<ConversationInfo> list = new ArrayList<ConversationInfo>();
		Cursor cursor = db().rawQuery(sql, args(values));
		try {
			while (cursor.moveToNext()) {
				ConversationInfo info = new ConversationInfo();
				info.setConvGroupId((int) number(cursor, "convGroupId"));
				info.setAppTicketId(number(cursor, "appTicketId"));
				info.setConversationID((int) number(cursor, "conversationID"));
				info.setConversationType((int) number(cursor, "conversationType"));
				info.setSenderType((int) number(cursor, "senderType"));
				// Content type is derived, not stored: a user sender gives the feedback type and
				// any other sender type gives the response type.
				info.setConversationContentType((int) number(cursor, "senderType") == ConversationInfo.SENDER_TYPE_USER
						? ConversationInfo.CONVERSATION_CONTENT_TYPE_FEEDBACK : ConversationInfo.CONVERSATION_CONTENT_TYPE_RESPONSE);
				info.setConversationMessage(text(cursor, "conversationMessage"));
				info.setSenderName(text(cursor, "senderName"));
				// The INTEGER createdTime is read back as text, the form updateConversationDetails
				// takes.
				info.setCreatedTime(text(cursor, "createdTime"));
				info.setConversationStatus((int) number(cursor, "conversationStatus"));
				info.setUpdatedTime(number(cursor, "insertedTime"));
				info.setMediaTicketStatus((int) number(cursor, "mediaTicketStatus"));
				info.setMediaTypeId((int) number(cursor, "mediaTypeId"));
				info.setMediaUrl(text(cursor, "mediaUrl"));
				info.setMediaType((int) number(cursor, "mediaType"));
				info.setMediaTypeExtension(text(cursor, "mediaTypeExtension"));
				info.setContentLength(number(cursor, "contentLength"));
				info.setMediaUploadByStatus((int) number(cursor, "mediaUploadByStatus"));
				info.setUploadStatus((int) number(cursor, "uploadStatus"));
				info.setMediaFileName(text(cursor, "mediaFileName"));
				info.setReadStatus((int) number(cursor, "readStatus"));
				info.setReaderStatus((int) number(cursor, "readerStatus"));
				info.setAppTicketStatus((int) number(cursor, "appTicketStatus"));
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	// ---------------------------------------------------------------- push and onboarding

	/** Rows in one of the push report tables (NEW_PUSH_MESSAGE_REPORT, CUSTOMER_ONBOARD_REPORT, CUSTOMER_ONBOARD_TEXT_INFO). */
	public int getsCount(String table) {
		// The table name goes straight into the count query, so an unknown name makes SQLite throw
		// instead of returning 0.
		return (int) DatabaseUtils.queryNumEntries(db(), table);
	}

	public List<Integer> checkAptPushUniqueID(int welcomeConfigId) {
		// Empty list when the config id is absent, otherwise that id once, since welcomeConfigId
		// is the primary key.
		return intListQuery("SELECT welcomeConfigId FROM WELCOME_MESSAGE WHERE welcomeConfigId = ?", welcomeConfigId);
	}

	public void insertWelcomeMessageTable(int welcomeConfigId, String aptPushUniqueID, String title, String message,
			int pushAfterMinutes, int status, long pushTime) {
		ContentValues values = new ContentValues();
		values.put("welcomeConfigId", welcomeConfigId);
		values.put("aptPushUniqueID", aptPushUniqueID);
		values.put("title", title);
		values.put("message", message);
		values.put("pushAfterMinutes", pushAfterMinutes);
		values.put("status", status);
		values.put("pushTime", pushTime);
		db().insertWithOnConflict("WELCOME_MESSAGE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateWelcomePushTable(String aptPushUniqueID, String title, String message, int pushAfterMinutes,
			int status, long pushTime) {
		// Matches on aptPushUniqueID, which is not a key here, so every welcome row with that push
		// id is rewritten; welcomeConfigId is left as stored.
		db().execSQL("UPDATE WELCOME_MESSAGE SET title = ?, message = ?, pushAfterMinutes = ?, status = ?, pushTime = ? WHERE aptPushUniqueID = ?",
				new Object[]{title, message, pushAfterMinutes, status, pushTime, aptPushUniqueID});
	}

	/** The latest welcome message, its push time as hour and minute. */
	public WelcomeReportInfo getWelcomePushReport() {
		WelcomeReportInfo info = new WelcomeReportInfo();
		// Latest means largest pushTime; with no row every field keeps the WelcomeReportInfo
		// default.
		Cursor cursor = db().rawQuery("SELECT * FROM WELCOME_MESSAGE ORDER BY pushTime DESC LIMIT 1", null);
		try {
			if (cursor.moveToFirst()) {
				info.setWelcomeConfigId((int) number(cursor, "welcomeConfigId"));
				info.setAptUniqueID(text(cursor, "aptPushUniqueID"));
				info.setWelcomePushTitleValue(text(cursor, "title"));
				info.setWelcomePushMessage(text(cursor, "message"));
				// Splits the stored milliseconds into hour and minute in the device's default time
				// zone, e.g. a time that is 09:30 local gives 9 and 30.
				Calendar pushTime = Calendar.getInstance();
				pushTime.setTimeInMillis(number(cursor, "pushTime"));
				info.setWelComePushhour(pushTime.get(Calendar.HOUR_OF_DAY));
				info.setWelComePushMinute(pushTime.get(Calendar.MINUTE));
			}
		} finally {
			cursor.close();
		}
		return info;
	}

	public void insertWelcomeReport(int welcomeConfigId, String aptPushUniqueID, long pushedTime, long reactedTime,
			long clearedTime, int reactedStatus, int uploadStatus) {
		// Shares insertReport with the new-push table; only the id column name differs.
		insertReport("WELCOME_REPORT", "welcomeConfigId", welcomeConfigId, aptPushUniqueID, pushedTime, reactedTime,
				clearedTime, reactedStatus, uploadStatus);
	}

	/** Updates the welcome push's report, or inserts it under its WELCOME_MESSAGE config id when there is none yet. */
	public void updateWelcomeReport(String aptPushUniqueID, long pushedTime, long reactedTime, long clearedTime,
			int reactedStatus, int uploadStatus) {
		// Update first; the count check then decides whether no report existed for this push id
		// yet.
		updateReport("WELCOME_REPORT", aptPushUniqueID, pushedTime, reactedTime, clearedTime, reactedStatus, uploadStatus);
		if (longQuery("SELECT COUNT(*) FROM WELCOME_REPORT WHERE aptPushUniqueID = ?", aptPushUniqueID) == 0) {
			// The config id comes from WELCOME_MESSAGE and reads 0 when no welcome message has
			// that push id.
			insertWelcomeReport((int) longQuery("SELECT welcomeConfigId FROM WELCOME_MESSAGE WHERE aptPushUniqueID = ?", aptPushUniqueID),
					aptPushUniqueID, pushedTime, reactedTime, clearedTime, reactedStatus, uploadStatus);
		}
	}

	public List<Integer> checkNewPushIdExist(int onboardTextId) {
		// Empty when no report exists for the message id, which lets callers choose between insert
		// and update.
		return intListQuery("SELECT onboardTextId FROM NEW_PUSH_MESSAGE_REPORT WHERE onboardTextId = ?", onboardTextId);
	}

	public void insertNewPushReport(int onboardTextId, String aptPushUniqueID, long pushedTime, long reactedTime,
			long clearedTime, int reactedStatus, int uploadStatus) {
		insertReport("NEW_PUSH_MESSAGE_REPORT", "onboardTextId", onboardTextId, aptPushUniqueID, pushedTime, reactedTime,
				clearedTime, reactedStatus, uploadStatus);
	}

	public void updateNewPushReport(String aptPushUniqueID, long pushedTime, long reactedTime, long clearedTime,
			int reactedStatus, int uploadStatus) {
		updateReport("NEW_PUSH_MESSAGE_REPORT", aptPushUniqueID, pushedTime, reactedTime, clearedTime, reactedStatus, uploadStatus);
	}

	/**
	 * idColumn names the table's own id column, welcomeConfigId or onboardTextId; REPLACE on
	 * aptPushUniqueID keeps one report per push.
	 */
	private void insertReport(String table, String idColumn, int id, String aptPushUniqueID, long pushedTime,
			long reactedTime, long clearedTime, int reactedStatus, int uploadStatus) {
		ContentValues values = new ContentValues();
		values.put(idColumn, id);
		values.put("aptPushUniqueID", aptPushUniqueID);
		values.put("pushedTime", pushedTime);
		values.put("reactedTime", reactedTime);
		values.put("clearedTime", clearedTime);
		values.put("reactedStatus", reactedStatus);
		values.put("uploadStatus", uploadStatus);
		db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private void updateReport(String table, String aptPushUniqueID, long pushedTime, long reactedTime, long clearedTime,
			int reactedStatus, int uploadStatus) {
		// The table name is concatenated, so only the two report tables with these columns are
		// passed; an unknown push id updates nothing.
		db().execSQL("UPDATE " + table + " SET pushedTime = ?, reactedTime = ?, clearedTime = ?, reactedStatus = ?, uploadStatus = ?"
				+ " WHERE aptPushUniqueID = ?",
				new Object[]{pushedTime, reactedTime, clearedTime, reactedStatus, uploadStatus, aptPushUniqueID});
	}

	/** The latest new-push report (its reacted time tells when the user last reacted). */
	public CustomerOnboardReportInfo getNewPushReport() {
		// The constant 0 AS customerOnboardId supplies the column reportInfo reads, since this
		// table has none; the latest report is the one with the largest reactedTime.
		return reportInfo("SELECT 0 AS customerOnboardId, onboardTextId, aptPushUniqueID, reactedTime FROM NEW_PUSH_MESSAGE_REPORT"
				+ " ORDER BY reactedTime DESC LIMIT 1");
	}

	public CustomerOnboardReportInfo getOnboardReport() {
		// The LEFT JOIN keeps reports whose message text row is gone, with IFNULL giving "" as
		// their push id.
		return reportInfo("SELECT r.customerOnboardId, r.onboardTextId, IFNULL(t.aptPushUniqueID, '') AS aptPushUniqueID, r.reactedTime"
				+ " FROM CUSTOMER_ONBOARD_REPORT r LEFT JOIN CUSTOMER_ONBOARD_TEXT_INFO t ON t.onboardTextId = r.onboardTextId"
				+ " ORDER BY r.reactedTime DESC LIMIT 1");
	}

	/**
	 * Both report queries must alias their columns to the four names read here; with no row the
	 * info keeps its defaults.
	 */
	private CustomerOnboardReportInfo reportInfo(String sql) {
		CustomerOnboardReportInfo info = new CustomerOnboardReportInfo();
		Cursor cursor = db().rawQuery(sql, null);
		try {
			if (cursor.moveToFirst()) {
				info.setCustomerOnboardID((int) number(cursor, "customerOnboardId"));
				info.setOnBoardTextId((int) number(cursor, "onboardTextId"));
				info.setAptPushUniqueID(text(cursor, "aptPushUniqueID"));
				info.setPushReactedTime(number(cursor, "reactedTime"));
			}
		} finally {
			cursor.close();
		}
		return info;
	}

	public List<Integer> checkCustomerOnboardIDExist() {
		// Every stored campaign id, in no set order.
		return intListQuery("SELECT customerOnboardId FROM CUSTOMER_ONBOARD_INFO");
	}

	public void insertOnboardDripCampignInfo(int customerOnboardId, String name, String description, int scheduleType,
			String scheduleTime, int pushOrderType, int dripType, String pushDayOrder, int dormantDays,
			int dormantUserStatus, long createdTime, long updatedTime, int status) {
		ContentValues values = new ContentValues();
		values.put("customerOnboardId", customerOnboardId);
		values.put("name", name);
		values.put("description", description);
		values.put("scheduleType", scheduleType);
		values.put("scheduleTime", scheduleTime);
		values.put("pushOrderType", pushOrderType);
		values.put("dripType", dripType);
		values.put("pushDayOrder", pushDayOrder);
		values.put("dormantDays", dormantDays);
		values.put("dormantUserStatus", dormantUserStatus);
		values.put("createdTime", createdTime);
		values.put("updatedTime", updatedTime);
		values.put("status", status);
		// REPLACE on customerOnboardId overwrites a campaign received again, createdTime included.
		db().insertWithOnConflict("CUSTOMER_ONBOARD_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateCustomerOnboardInfo(int customerOnboardId, String name, String description, int scheduleType,
			String scheduleTime, int pushOrderType, int dripType, String pushDayOrder, int dormantDays,
			int dormantUserStatus, long createdTime, long updatedTime, int status) {
		// createdTime stays as stored; the row is matched by campaign id and an unknown id changes
		// nothing.
		db().execSQL("UPDATE CUSTOMER_ONBOARD_INFO SET name = ?, description = ?, scheduleType = ?, scheduleTime = ?,"
				+ " pushOrderType = ?, dripType = ?, pushDayOrder = ?, dormantDays = ?, dormantUserStatus = ?,"
				+ " updatedTime = ?, status = ? WHERE customerOnboardId = ?",
				new Object[]{name, description, scheduleType, scheduleTime, pushOrderType, dripType, pushDayOrder,
						dormantDays, dormantUserStatus, updatedTime, status, customerOnboardId});
	}

	/** Message ids stored for the campaign. */
	public List<Integer> checkCustomerOnboardTextId(int customerOnboardId) {
		// Empty when the campaign has no stored messages, letting callers choose between
		// insertOnboardTextInfo and updateOnboardTextInfo.
		return intListQuery("SELECT onboardTextId FROM CUSTOMER_ONBOARD_TEXT_INFO WHERE customerOnboardId = ?", customerOnboardId);
	}

	public void insertOnboardTextInfo(int customerOnboardId, int onboardTextId, String aptPushUniqueID, String title,
			String description, String imageName, int pushOrderNo, long updatedTime, long messageUpdatedTime,
			int serverStatus, int shownStatus, long pushedTime) {
		ContentValues values = new ContentValues();
		values.put("customerOnboardId", customerOnboardId);
		values.put("onboardTextId", onboardTextId);
		values.put("aptPushUniqueID", aptPushUniqueID);
		values.put("title", title);
		values.put("description", description);
		values.put("imageName", imageName);
		values.put("pushOrderNo", pushOrderNo);
		values.put("updatedTime", updatedTime);
		values.put("messageUpdatedTime", messageUpdatedTime);
		values.put("serverStatus", serverStatus);
		values.put("shownStatus", shownStatus);
		values.put("pushedTime", pushedTime);
		// REPLACE on onboardTextId overwrites a message sent again, including its shown status.
		db().insertWithOnConflict("CUSTOMER_ONBOARD_TEXT_INFO", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateOnboardTextInfo(int onboardTextId, int pushOrderNo, String title, String description,
			String imageName, long messageUpdatedTime, int shownStatus) {
		// Leaves the campaign id, push id, serverStatus and pushedTime as they were.
		db().execSQL("UPDATE CUSTOMER_ONBOARD_TEXT_INFO SET pushOrderNo = ?, title = ?, description = ?, imageName = ?,"
				+ " messageUpdatedTime = ?, shownStatus = ? WHERE onboardTextId = ?",
				new Object[]{pushOrderNo, title, description, imageName, messageUpdatedTime, shownStatus, onboardTextId});
	}

	/** The active campaign most recently updated, 0 when there is none. */
	public int getCustomerOnboardIdTopush() {
		// Among campaigns with the active status, the latest updatedTime wins; none active reads
		// as 0.
		return (int) longQuery("SELECT customerOnboardId FROM CUSTOMER_ONBOARD_INFO WHERE status = ? ORDER BY updatedTime DESC LIMIT 1",
				ApertainUtil.CUSTOMER_ONBOARD_MESSAGETOPUSH_ACTIVE);
	}

	/**
	 * Only the id and schedule fields are copied; with no matching row the info stays at its
	 * defaults.
	 */
	public CustomerOnboardInfo getDripCampainSchedulePushTime(int customerOnboardId) {
		CustomerOnboardInfo info = new CustomerOnboardInfo();
		Cursor cursor = db().rawQuery("SELECT * FROM CUSTOMER_ONBOARD_INFO WHERE customerOnboardId = ?", args(customerOnboardId));
		try {
			if (cursor.moveToFirst()) {
				info.setCustomerOnboardId((int) number(cursor, "customerOnboardId"));
				info.setScheduleType((int) number(cursor, "scheduleType"));
				info.setScheduleTime(text(cursor, "scheduleTime"));
				info.setPushOrderType((int) number(cursor, "pushOrderType"));
				info.setDripType((int) number(cursor, "dripType"));
				info.setPushDayOrder(text(cursor, "pushDayOrder"));
				info.setDormantDays((int) number(cursor, "dormantDays"));
				info.setDormantUserStatus((int) number(cursor, "dormantUserStatus"));
			}
		} finally {
			cursor.close();
		}
		return info;
	}

	/** The first message not yet shown with this push order. */
	public NotificationInfo getPushMessageInfo(int pushOrderNo) {
		NotificationInfo info = new NotificationInfo();
		// Picks the unshown message with the lowest onboardTextId for this push order, across all
		// campaigns.
		Cursor cursor = db().rawQuery("SELECT * FROM CUSTOMER_ONBOARD_TEXT_INFO WHERE pushOrderNo = ? AND shownStatus = ?"
				+ " ORDER BY onboardTextId LIMIT 1", args(pushOrderNo, ApertainUtil.PUSH_MESSAGE_STATUS_BEFORE_SHOWN));
		try {
			if (cursor.moveToFirst()) {
				info.setCustomerOnboardId((int) number(cursor, "customerOnboardId"));
				info.setOnboardTextId((int) number(cursor, "onboardTextId"));
				info.setApertainPushUniqueID(text(cursor, "aptPushUniqueID"));
				info.setPushMessageTitle(text(cursor, "title"));
				info.setPushMessageDesc(text(cursor, "description"));
				info.setPushOrderNo((int) number(cursor, "pushOrderNo"));
				info.setDownLoadTime(number(cursor, "pushedTime"));
				info.setShownStatus((int) number(cursor, "shownStatus"));
			}
		} finally {
			cursor.close();
		}
		return info;
	}

	public void updateSentPushMessageStatus(int pushOrderNo) {
		// Marks every message with this push order as shown, in every campaign, so
		// getPushMessageInfo skips them afterwards.
		db().execSQL("UPDATE CUSTOMER_ONBOARD_TEXT_INFO SET shownStatus = ? WHERE pushOrderNo = ?",
				new Object[]{ApertainUtil.PUSH_MESSAGE_STATUS_AFTER_SHOWN, pushOrderNo});
	}

	/** Message ids with a report for the campaign. */
	public List<Integer> checkOnboardTextIDexist(int customerOnboardId) {
		// Empty when no report exists yet for any message of the campaign.
		return intListQuery("SELECT onboardTextId FROM CUSTOMER_ONBOARD_REPORT WHERE customerOnboardId = ?", customerOnboardId);
	}

	public void insertCustomerReportTable(int customerOnboardId, int onboardTextId, long pushedTime, long reactedTime,
			long clearedTime, int reactedStatus, int uploadStatus) {
		ContentValues values = new ContentValues();
		values.put("customerOnboardId", customerOnboardId);
		values.put("onboardTextId", onboardTextId);
		values.put("pushedTime", pushedTime);
		values.put("reactedTime", reactedTime);
		values.put("clearedTime", clearedTime);
		values.put("reactedStatus", reactedStatus);
		values.put("uploadStatus", uploadStatus);
		// REPLACE on onboardTextId keeps one report per campaign message.
		db().insertWithOnConflict("CUSTOMER_ONBOARD_REPORT", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void updateCustomerReportTable(int onboardTextId, long pushedTime, long reactedTime, long clearedTime,
			int reactedStatus, int uploadStatus) {
		// Matched by message id alone; an id with no report updates nothing.
		db().execSQL("UPDATE CUSTOMER_ONBOARD_REPORT SET pushedTime = ?, reactedTime = ?, clearedTime = ?, reactedStatus = ?,"
				+ " uploadStatus = ? WHERE onboardTextId = ?",
				new Object[]{pushedTime, reactedTime, clearedTime, reactedStatus, uploadStatus, onboardTextId});
	}

	public JSONArray getCustomerOnboardInfoToBeUploaded() {
		// Returns every pending report at once, unlike the welcome and new-push reads, which
		// return one.
		return jsonRows("SELECT customerOnboardId, onboardTextId, pushedTime, reactedTime, clearedTime, reactedStatus"
				+ " FROM CUSTOMER_ONBOARD_REPORT WHERE uploadStatus = ?", ApertainUtil.BEFORE_UPLOAD_STATUS);
	}

	public JSONObject newPushReportToUpload() {
		// At most one pending report per call; uploading and then marking it lets the next call
		// return the next one.
		JSONArray rows = jsonRows("SELECT onboardTextId, aptPushUniqueID, pushedTime, reactedTime, clearedTime, reactedStatus"
				+ " FROM NEW_PUSH_MESSAGE_REPORT WHERE uploadStatus = ? LIMIT 1", ApertainUtil.BEFORE_UPLOAD_STATUS);
		// An empty JSONObject signals that nothing is pending.
		return rows.length() > 0 ? rows.optJSONObject(0) : new JSONObject();
	}

	public JSONObject welComeReportToUpload() {
		// Same one-at-a-time pattern as newPushReportToUpload, for welcome reports.
		JSONArray rows = jsonRows("SELECT welcomeConfigId, aptPushUniqueID, pushedTime, reactedTime, clearedTime, reactedStatus"
				+ " FROM WELCOME_REPORT WHERE uploadStatus = ? LIMIT 1", ApertainUtil.BEFORE_UPLOAD_STATUS);
		return rows.length() > 0 ? rows.optJSONObject(0) : new JSONObject();
	}

	public void updateUploadStatusOfCustomerOnboardReport(int onboardTextId) {
		// Moves one campaign message's report out of the pending set read by
		// getCustomerOnboardInfoToBeUploaded.
		db().execSQL("UPDATE CUSTOMER_ONBOARD_REPORT SET uploadStatus = ? WHERE onboardTextId = ?",
				new Object[]{ApertainUtil.AFTER_UPLOAD_STATUS, onboardTextId});
	}

	public void updateUploadStatusOfWelcomeReport(int welcomeConfigId) {
		// Matched by welcomeConfigId, so every welcome report carrying that config id is marked.
		db().execSQL("UPDATE WELCOME_REPORT SET uploadStatus = ? WHERE welcomeConfigId = ?",
				new Object[]{ApertainUtil.AFTER_UPLOAD_STATUS, welcomeConfigId});
	}

	public void updateUploadStatusOfNewPushReport(String aptPushUniqueID) {
		// Matched by push id, the key of the new-push report table, so at most one row changes.
		db().execSQL("UPDATE NEW_PUSH_MESSAGE_REPORT SET uploadStatus = ? WHERE aptPushUniqueID = ?",
				new Object[]{ApertainUtil.AFTER_UPLOAD_STATUS, aptPushUniqueID});
	}
}
