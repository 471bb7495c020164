/*
 * Manages the app's SQLCipher database file. open calls openDatabaseFile, which first copies a
 * bundled raw resource into place when the file is missing. It then probes the file with a trial
 * open and close in databaseFileExists before the real open. Both opens use a passphrase decoded
 * through CustomBase64, and the resulting handle stays in a field until close.
 */
package com.quanonor.client.db;

import com.quanonor.client.R;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import com.quanonor.client.app.MCApplication;
import com.quanonor.client.http.ClientLog;
import com.quanonor.client.util.CustomBase64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens the encrypted database file, seeding it from a raw resource when no file exists.
 */
public class DatabaseFileManager {
	private final static String LOG_TAG = DatabaseFileManager.class
			.getSimpleName();

	/**
	 * Static decoder shared by both open calls to turn the stored passphrase string into bytes.
	 */
	private static CustomBase64 stringDecoder = new CustomBase64(0);
	private SQLiteDatabase database;

	/**
	 * The path is "/data" followed by the data directory's absolute path and the package's
	 * databases folder; with a data directory of /data this gives
	 * /data/data/com.quanonor.client/databases.
	 */
	public static final String DATABASE_DIR = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.quanonor.client/databases";
	public static final String DATABASE_FILE = DATABASE_DIR + "/" + "miju.db";
	
	/**
	 * SQLCipher's native libraries must be loaded here before any openDatabase call in this class.
	 */
	public DatabaseFileManager(Context context) {
		// init sqlcipher library
		SQLiteDatabase.loadLibs(context);
	}

	/**
	 * Returns null when the probe open fails or copying throws an IOException, so open can leave
	 * the database field null.
	 */
	private SQLiteDatabase openDatabaseFile(String databaseFile) {
		SQLiteDatabase database1 = null;
		try {
			// Only a missing file is seeded from the resource; a file that exists but cannot be
			// opened at the moment keeps the user's data.
			if (!new File(databaseFile).exists()) {
				copyDatabaseFromResources();
			}

			if (databaseFileExists()) {
				database1 = SQLiteDatabase.openDatabase(databaseFile,
						new String(stringDecoder.decode("IL@eSI8mInF=")), null,
						16);
				ClientLog.trace(LOG_TAG, "Open database success." + database1);
			}
		} catch (FileNotFoundException e) {
			Log.e(LOG_TAG, "File not found");
		} catch (IOException e) {
			Log.e(LOG_TAG, "IO exception");
		}
		return database1;
	}

	/**
	 * Creates DATABASE_DIR when it is absent so that FileOutputStream can create the file. It then
	 * copies the resource in 1024-byte chunks until read returns 0 or -1.
	 */
	private static void copyDatabaseFromResources() throws IOException {
		InputStream databaseInputStream = null;
		OutputStream databaseOutputStream = null;
		try {
			databaseInputStream = MCApplication.getInstance().getResources()
					.openRawResource(R.raw.miju);
			String outFileName = DATABASE_FILE;
			File f = new File(DATABASE_DIR);
			if (!f.exists()) {
				f.mkdirs();
			}
			databaseOutputStream = new FileOutputStream(outFileName);
			byte[] buff = new byte[1024];
			int length = 0;
			while ((length = databaseInputStream.read(buff)) > 0) {
				databaseOutputStream.write(buff, 0, length);
			}
			databaseOutputStream.flush();
			databaseOutputStream.close();
			databaseInputStream.close();
		} finally {
			if (databaseOutputStream != null) {
				databaseOutputStream.close();
			}
			if (databaseInputStream != null) {
				databaseInputStream.close();
			}
		}
	}

	/**
	 * Returns true only when the file exists and a trial open with the passphrase succeeds; the
	 * trial handle is closed at once. Any exception from the open is logged and gives false.
	 */
	private boolean databaseFileExists() {
		boolean success = false;
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DATABASE_FILE;
			File databaseFile = new File(DATABASE_FILE);
			if (!databaseFile.exists()) {
				return success;
			}
			checkDB = SQLiteDatabase.openDatabase(myPath,
					new String(stringDecoder.decode("IL@eSI8mInF=")), null,
					16);

		} catch (SQLiteException e) {
			ClientLog.info(LOG_TAG, e.getMessage());
			// database doesn't exist yet.

		} catch (Exception ex) {
			ClientLog.info(LOG_TAG, ex.getMessage());
		}
		if (checkDB != null) {
			checkDB.close();
		}
		// checkDB is non-null only when openDatabase returned without throwing.
		success = checkDB != null ? true : false;
		return success;
	}

	public void open() {
		database = openDatabaseFile(DATABASE_FILE);
	}

	/**
	 * The null check lets close run safely after a failed open, which leaves the field null.
	 */
	public void close() {
		if (database != null) {
			database.close();
		}
	}
}
