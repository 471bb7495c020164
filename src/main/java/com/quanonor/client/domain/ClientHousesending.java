/*
 * Maps the ORMLite table client_housesending: a user's record of one Housesending from a related
 * User, with interest, favorite, employed, read and delete flags and a remark. Its three foreign
 * fields are auto-refreshed, so each loaded row also loads two Users and the Housesending.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "client_housesending")
public class ClientHousesending extends BaseDomain{

	private static final long serialVersionUID = 1L;
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	@DatabaseField(columnName = "user_id", foreign = true, foreignAutoRefresh = true)
    public User user;
	@DatabaseField(columnName = "is_intrested", dataType = DataType.BOOLEAN)
	public boolean isIntrested;
	@DatabaseField(columnName = "is_favorite", dataType = DataType.BOOLEAN)
	public boolean isFavorite;
	@DatabaseField(columnName = "favorite_date", dataType = DataType.LONG)
	public long favoriteDate;
	@DatabaseField(columnName = "is_employed", dataType = DataType.BOOLEAN)
	public boolean isEmployed;
	@DatabaseField(columnName = "rel_user_id", foreign = true, foreignAutoRefresh = true)
    public User relUser;
	@DatabaseField(columnName = "house_sending", foreign = true, foreignAutoRefresh = true)
    public Housesending houseSending;
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;
	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;
	@DatabaseField(columnName = "remark", dataType = DataType.STRING)
	public String remark;
	@DatabaseField(columnName = "is_read", dataType = DataType.BOOLEAN)
	public boolean isRead;
	
	/**
	 * houseSendingId and relUserId are in-memory ids with no annotation; nothing here copies them
	 * from houseSending or relUser, so they stay 0 after a load.
	 */
	public long houseSendingId;
	public long relUserId;
}
