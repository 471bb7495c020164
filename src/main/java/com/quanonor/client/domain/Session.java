/*
 * Maps the "session" table, one row per uid, holding a token with its creation time and
 * expiration, a code number and a Wi-Fi sync flag. uid is the caller-set primary key, so create on
 * an existing uid fails, while ORMLite's createOrUpdate replaces that uid's row.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "session")
public class Session extends BaseDomain {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "uid", generatedId = false, canBeNull = false, unique = true, dataType = DataType.LONG, id = true)
	public long uid;

	@DatabaseField(columnName = "create_token_time", canBeNull = true, dataType = DataType.LONG)
	public long createTokenTime;

	/**
	 * A raw long; its unit relative to createTokenTime is not fixed here.
	 */
	@DatabaseField(columnName = "expiration", canBeNull = true, dataType = DataType.LONG)
	public long expiration;

	@DatabaseField(columnName = "token", canBeNull = true, dataType = DataType.STRING)
	public String token;

	@DatabaseField(columnName = "code_number", canBeNull = true, dataType = DataType.INTEGER)
	public int codeNumber;

	@DatabaseField(columnName = "is_wifi_sync", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean isWifiSync;

}
