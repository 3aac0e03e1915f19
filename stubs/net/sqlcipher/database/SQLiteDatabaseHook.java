/*
 * STAND-IN for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook (its native libraries cannot
 * load on the JVM). The stand-in SQLiteDatabase calls preKey and then postKey on the opened
 * database; nothing is keyed or encrypted.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
	void preKey(SQLiteDatabase database);

	void postKey(SQLiteDatabase database);
}
