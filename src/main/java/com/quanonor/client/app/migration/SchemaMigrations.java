/*
 * Supplies the SQL statements for upgrading from a schema version; each call returns a new, empty
 * list.
 */
package com.quanonor.client.app.migration;

import java.util.ArrayList;
import java.util.List;

public class SchemaMigrations {
	public static List<String> getStatementsForVersion(int version) {
		return new ArrayList<>();
	}
}
