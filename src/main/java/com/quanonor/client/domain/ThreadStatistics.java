/*
 * Binds MessageStatistics to the "message_statistics" table under the name ThreadStatistics,
 * adding no fields.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "message_statistics")
public class ThreadStatistics extends MessageStatistics {

	private static final long serialVersionUID = 1L;

}
