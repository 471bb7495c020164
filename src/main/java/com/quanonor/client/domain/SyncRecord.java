/*
 * Logs each sync attempt in "sync_record" with a generated id, the user, the time, a success flag
 * and a message.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sync_record")
public class SyncRecord extends BaseDomain {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "_id", generatedId = true)
	public int id;

	/**
	 * Foreign without auto-refresh, so a SyncRecord read back holds a User with only its id filled
	 * in.
	 */
	@DatabaseField(columnName = "user_id", foreign = true)
	public User user;

	@DatabaseField(columnName = "sync_date", dataType = DataType.LONG)
	public long syncDate;

	@DatabaseField(columnName = "is_success", dataType = DataType.BOOLEAN)
	public boolean isSuccess;

	@DatabaseField(columnName = "msg", dataType = DataType.STRING)
	public String msg;

}
