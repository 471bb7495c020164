/*
 * Maps per-user counters in "user_statistics", keyed by a caller-set id and linked to a required
 * User, which is not auto-loaded. It holds current and total house and delegation counts, level,
 * points, coin amounts, sign-in time, liveness and flags, all as plain columns with no relations
 * computed here.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_statistics")
public class UserStatistics extends BaseDomain {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "_id", generatedId = false, canBeNull = false, unique = true, dataType = DataType.LONG, id = true)
	public long id;

	/**
	 * Required, but without auto-refresh a read fills only the User's id.
	 */
	@DatabaseField(columnName = "user_id", canBeNull = false, foreign = true)
	public User user;

	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;

	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;

	@DatabaseField(columnName = "is_online", dataType = DataType.BOOLEAN)
	public boolean isOnline;

	/**
	 * These column names are camelCase, unlike the snake_case columns above, so raw queries must
	 * match them exactly.
	 */
	@DatabaseField(columnName = "advertisingCount", dataType = DataType.INTEGER)
	public int advertisingCount;

	@DatabaseField(columnName = "saleHouseCount", dataType = DataType.INTEGER)
	public int saleHouseCount;

	@DatabaseField(columnName = "rentHouseCount", dataType = DataType.INTEGER)
	public int rentHouseCount;

	@DatabaseField(columnName = "delegatingUserCount", dataType = DataType.INTEGER)
	public int delegatingUserCount;

	/**
	 * The total counts and the current counts are stored separately, and nothing here keeps either
	 * one in step with the other.
	 */
	@DatabaseField(columnName = "totalDelegatingUserCount", dataType = DataType.INTEGER)
	public int totalDelegatingUserCount;

	@DatabaseField(columnName = "totalSaleHouseCount", dataType = DataType.INTEGER)
	public int totalSaleHouseCount;

	@DatabaseField(columnName = "totalRentHouseCount", dataType = DataType.INTEGER)
	public int totalRentHouseCount;

	@DatabaseField(columnName = "level", dataType = DataType.INTEGER)
	public int level;

	@DatabaseField(columnName = "point", dataType = DataType.INTEGER)
	public int point;

	@DatabaseField(columnName = "coinBuy", dataType = DataType.INTEGER)
	public int coinBuy;

	@DatabaseField(columnName = "coinFree", dataType = DataType.INTEGER)
	public int coinFree;

	/**
	 * Stored on its own, not computed from coinBuy and coinFree. Changing one coin field leaves
	 * the balance as it was.
	 */
	@DatabaseField(columnName = "coinBalance", dataType = DataType.INTEGER)
	public int coinBalance;

	/**
	 * The column name mixes cases as lastSign_time, and it must be matched exactly.
	 */
	@DatabaseField(columnName = "lastSign_time", dataType = DataType.LONG)
	public long lastSignTime;

	@DatabaseField(columnName = "liveness", dataType = DataType.INTEGER)
	public int liveness;

	/**
	 * The column name is is_firstLogin; the primitive reads as false when unset.
	 */
	@DatabaseField(columnName = "is_firstLogin", dataType = DataType.BOOLEAN)
	public boolean isFirstLogin;

}
