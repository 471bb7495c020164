/*
 * Maps a row of the ORMLite table broker_housesending_statistics_with_client, which holds ad and
 * free counts for one user against another user's id, with dates, a delete flag and usn.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "broker_housesending_statistics_with_client")
public class BrokerHousesendingStatisticsWithClient extends BaseDomain {

	private static final long serialVersionUID = 1L;
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	/**
	 * Foreign but not auto-refreshed, so a loaded row's User carries only its id until it is
	 * refreshed through its DAO.
	 */
	@DatabaseField(columnName = "user_id", foreign = true)
	public User user;
	/**
	 * The other user is a bare long rather than a foreign User, so reading the row runs no extra
	 * query for it.
	 */
	@DatabaseField(columnName = "rel_user_id", dataType = DataType.LONG)
	public long relUserId;
	@DatabaseField(columnName = "ad_count", dataType = DataType.INTEGER)
	public int adCount;
	@DatabaseField(columnName = "free_count", dataType = DataType.INTEGER)
	public int freeCount;
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;
	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;
}
