/*
 * A replacement for ORMLite's SQLCipher helper com.j256.ormlite.sqlcipher.android.apptools.OrmLiteSqliteOpenHelper
 * (not served), handing on to ormlite-android's OrmLiteSqliteOpenHelper over Android's SQLite. It does not
 * encrypt: the password is ignored. Subclasses get the database as SQLCipher's SQLiteDatabase type (the
 * replacement in stubs/java/net/sqlcipher), wrapping Android's.
 */
package com.j256.ormlite.sqlcipher.android.apptools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.j256.ormlite.support.ConnectionSource;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class OrmLiteSqliteOpenHelper extends com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper {

	public OrmLiteSqliteOpenHelper(Context context, String databaseName, CursorFactory factory,
			int databaseVersion, File configFile, String password) {
		super(context, databaseName, factory, databaseVersion, configFile);
	}

	public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

	public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion);

	@Override
	public void onCreate(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource) {
		onCreate(new SQLiteDatabase(database), connectionSource);
	}

	@Override
	public void onUpgrade(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		onUpgrade(new SQLiteDatabase(database), connectionSource, oldVersion, newVersion);
	}
}
