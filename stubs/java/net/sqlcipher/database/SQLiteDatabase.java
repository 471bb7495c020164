/*
 * A replacement for SQLCipher's net.sqlcipher.database.SQLiteDatabase (served only as an Android aar with
 * native code), handing on to Android's own android.database.sqlite.SQLiteDatabase. It does not encrypt:
 * the password is accepted and ignored, so the database is a plain SQLite file. Only the members the app
 * calls are here.
 */
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
	private final android.database.sqlite.SQLiteDatabase database;

	public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
		this.database = database;
	}

	/** SQLCipher loads its native libraries here; Android's SQLite needs nothing loaded. */
	public static void loadLibs(Context context) {
	}

	public static SQLiteDatabase openDatabase(String path, String password,
			android.database.sqlite.SQLiteDatabase.CursorFactory factory, int flags) {
		return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags));
	}

	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	public void close() {
		database.close();
	}
}
