/*
 * Maps per-user privacy and visibility switches in the table named "User_settting", keyed by a
 * caller-set id. The owning User loads automatically on read, and sync columns (usn, dates, delete
 * flag) sit beside the three booleans. userId is in memory only, and USER_ID repeats the foreign
 * column name for queries.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "User_settting")
public class UserSettting extends BaseDomain {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "_id", generatedId = false, canBeNull = false, unique = true, dataType = DataType.LONG, id = true)
	public long id;

	/**
	 * Auto-refresh means each settings read also queries the User row.
	 */
	@DatabaseField(columnName = "user_id", canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public User user;

	@DatabaseField(columnName = "requirement_visible", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean requirementVisible;

	/**
	 * The three switches are primitive booleans, so an unset one reads as false.
	 */
	@DatabaseField(columnName = "usn", canBeNull = true, dataType = DataType.INTEGER)
	public int usn;

	@DatabaseField(columnName = "allow_phone_search", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean allowPhoneSearch;

	@DatabaseField(columnName = "allow_requirement_search", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean allowRequirementSearch;

	@DatabaseField(columnName = "modification_date", canBeNull = true, dataType = DataType.LONG)
	public long modificationDate;

	@DatabaseField(columnName = "creation_date", canBeNull = true, dataType = DataType.LONG)
	public long creationDate;

	@DatabaseField(columnName = "is_delete", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean isDelete;

	/**
	 * Not mapped; queries on the owner must use the user_id column through USER_ID.
	 */
	public long userId;

	public static final String USER_ID = "user_id";

}
