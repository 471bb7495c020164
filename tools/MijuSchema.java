/*
 * Writes to the file named by the first argument, one per line and ending in ';', the SQL that ORMLite (with the Android SQLite database type of
 * ormlite-android) uses to create the tables of the given @DatabaseTable classes. Two classes mapped to the
 * same table (ThreadStatistics extends MessageStatistics on message_statistics) must give the same
 * statements; the table is written once. (ORMLite logs to standard output, so the SQL goes to a file.)
 * Run by tools/make-miju-db.sh.
 */
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.db.SqliteAndroidDatabaseType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MijuSchema {

	/** Gives ORMLite the database type; making statements needs no connection. */
	static class SchemaOnlyConnectionSource implements ConnectionSource {
		private final DatabaseType databaseType = new SqliteAndroidDatabaseType();

		public DatabaseType getDatabaseType() {
			return databaseType;
		}

		public DatabaseConnection getReadOnlyConnection() {
			throw new UnsupportedOperationException("no database");
		}

		public DatabaseConnection getReadWriteConnection() {
			throw new UnsupportedOperationException("no database");
		}

		public void releaseConnection(DatabaseConnection connection) {
		}

		public boolean saveSpecialConnection(DatabaseConnection connection) {
			return false;
		}

		public void clearSpecialConnection(DatabaseConnection connection) {
		}

		public DatabaseConnection getSpecialConnection() {
			return null;
		}

		public void close() {
		}

		public void closeQuietly() {
		}

		public boolean isOpen() {
			return true;
		}
	}

	public static void main(String[] args) throws Exception {
		ConnectionSource connectionSource = new SchemaOnlyConnectionSource();
		Map<String, List<String>> tables = new HashMap<String, List<String>>();
		// The first argument names the output file, which is written anew; the rest are class
		// names, so with only one argument the file ends up empty.
		PrintWriter out = new PrintWriter(args[0], "UTF-8");
		for (int i = 1; i < args.length; i++) {
			String className = args[i];
			// Classes are loaded by name, so they and ORMLite must be on the class path.
			Class<?> clazz = Class.forName(className);
			// A class without @DatabaseTable stops the run here with a NullPointerException.
			String table = clazz.getAnnotation(DatabaseTable.class).tableName();
			List<String> statements = TableUtils.getCreateTableStatements(connectionSource, clazz);
			List<String> earlier = tables.get(table);
			// A later class on a table already written must give the same statements in the same
			// order, and is then skipped.
			if (earlier != null) {
				if (!earlier.equals(statements)) {
					throw new IllegalStateException("table " + table + " differs for " + className);
				}
				continue;
			}
			tables.put(table, statements);
			for (String sql : statements) {
				out.println(sql + ";");
			}
		}
		out.close();
	}
}
