package com.quanonor.client.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.sqlcipher.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import com.quanonor.client.app.migration.SchemaMigrations;
import com.quanonor.client.util.CustomBase64;

import net.sqlcipher.database.SQLiteDatabase;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * The decoder is shared static state used only to turn the stored key text into the database
	 * password.
	 */
	private static CustomBase64 stringDecoder = new CustomBase64(0);
	private static final File CONFIG_FILE = null;

	// the database file, where DatabaseFileManager copies it ("miju.db" in the app's databases)
	private static final String DATABASE_NAME = DatabaseFileManager.DATABASE_FILE;
	// any time you make changes to your database objects, you may have to
	// increase the database version
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		// The decoded string is handed to the helper as the SQLCipher password, so it must match
		// the one used in the file manager.
		super(context, DATABASE_NAME, null, DATABASE_VERSION, CONFIG_FILE, new String(stringDecoder.decode("IL@eSI8mInF=")));
		// init sqlcipher library
		SQLiteDatabase.loadLibs(context);
	}

	/**
	 * ORMLite's object cache is turned off on every DAO, so each query returns fresh objects;
	 * EntityMerger's equality checks compare against re-read rows.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
		Dao<T, ?> newDao = super.getDao(clazz);
		// disable the object cache of this dao
		newDao.setObjectCache(false);
		return (D) newDao;
	} 
 
	@Override
	public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(Class<T> clazz) {
		RuntimeExceptionDao<T, ?> newDao = super.getRuntimeExceptionDao(clazz);
		// disable the object cache of this dao
		newDao.setObjectCache(false);
		return (D) newDao;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
	}

	/**
	 * Runs the statements for the old version only, so a jump of several versions applies one
	 * step's statements.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		List<String> statements = SchemaMigrations.getStatementsForVersion(oldVersion);
		
		for (String statement: statements) {
			db.execSQL(statement);
		}
	}
	
	
}
