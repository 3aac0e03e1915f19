/*
 * STAND-IN for SQLCipher's net.sqlcipher.database.SQLiteDatabase: its native libraries cannot load
 * on the JVM. This stand-in does NOT encrypt: it hands every call on to android.database.sqlite on
 * a plain SQLite file. The passphrase is accepted and not used. "PRAGMA cipher_migrate" answers
 * 0, which is what SQLCipher answers when a database needs no migration. Only the members the
 * code calls are here.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public class SQLiteDatabase {

	public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
	public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;
	public static final int NO_LOCALIZED_COLLATORS = android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS;
	public static final int CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY;

	private final android.database.sqlite.SQLiteDatabase db;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
		this.db = db;
	}

	/** SQLCipher loads its native libraries here; plain SQLite needs none. */
	public static void loadLibs(Context context) {
	}

	public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
		return openDatabase(path, password, factory, flags, null);
	}

	public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory) {
		return openDatabase(path, password, factory, CREATE_IF_NECESSARY, null);
	}

	public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory,
			SQLiteDatabaseHook hook) {
		return openDatabase(path, password, factory, CREATE_IF_NECESSARY, hook);
	}

	private static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags,
			SQLiteDatabaseHook hook) {
		SQLiteDatabase database = new SQLiteDatabase(
				android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
		if (hook != null) {
			hook.preKey(database);
			hook.postKey(database);
		}
		return database;
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		if (sql.trim().equalsIgnoreCase("PRAGMA cipher_migrate")) {
			MatrixCursor result = new MatrixCursor(new String[] { "cipher_migrate" });
			result.addRow(new Object[] { "0" });
			return result;
		}
		return db.rawQuery(sql, selectionArgs);
	}

	public void rawExecSQL(String sql) {
		db.execSQL(sql);
	}

	public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
		return db.insertOrThrow(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(table, values, whereClause, whereArgs);
	}

	public void close() {
		db.close();
	}
}
