/*
 * Maps the ORMLite table client_house_requirement_statistics: for one user and one house
 * requirement id, it keeps total and unread delegate-apply counts with dates, a delete flag and
 * usn.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "client_house_requirement_statistics")
public class ClientHouseRequirementStatistics extends BaseDomain {

	private static final long serialVersionUID = 1L;
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	@DatabaseField(columnName = "user_id", foreign = true, foreignAutoRefresh = true)
	public User user;
	/**
	 * Not annotated, so it is never saved or filled on load; the stored link is the foreign user
	 * field above.
	 */
	public long userId;
	/**
	 * A plain long rather than a foreign object, so reading the row runs no extra query for the
	 * requirement.
	 */
	@DatabaseField(columnName = "house_requirement_id", dataType = DataType.LONG)
	public long houseRequirementId;
	@DatabaseField(columnName = "total_delegate_apply", dataType = DataType.INTEGER)
	public int totalDelegateApply;
	@DatabaseField(columnName = "unread_delegate_apply", dataType = DataType.INTEGER)
	public int unreadDelegateApply;
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;
	@DatabaseField(columnName = "usn", dataType = DataType.INTEGER)
	public int usn;

}
