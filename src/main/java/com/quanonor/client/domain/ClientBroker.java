/*
 * Maps the ORMLite table client_broker: one link between a User and a related User, with flags and
 * dates for delegation, following, blacklisting, starring and applying, plus the related broker
 * Account. Three foreign fields are auto-refreshed, so reading a row also queries both Users and
 * the Account. relUserId and body have no annotation and are never stored.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "client_broker")
public class ClientBroker extends BaseDomain {

	private static final long serialVersionUID = 1L;

	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;

	@DatabaseField(columnName = "user_id", foreign = true, foreignAutoRefresh = true)
	public User user;
	
	/**
	 * A plain id held only in memory; the stored link is relUser below, and nothing here keeps the
	 * two in step.
	 */
	public long relUserId;

	@DatabaseField(columnName = "rel_user_id", foreign = true, foreignAutoRefresh = true)
	public User relUser;
	
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;
	
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	/**
	 * The column name has a capital D as undelegate_Date, and raw queries must match it.
	 */
	@DatabaseField(columnName = "undelegate_Date", dataType = DataType.LONG)
	public long undelegateDate;

	@DatabaseField(columnName = "delegate_date", dataType = DataType.LONG)
	public long delegateDate;
	
	@DatabaseField(columnName = "blacklist", dataType = DataType.BOOLEAN)
	public boolean blacklist;

	@DatabaseField(columnName = "being_blacklist", dataType = DataType.BOOLEAN)
	public boolean beingBlacklist;
	
	@DatabaseField(columnName = "star", dataType = DataType.BOOLEAN)
	public boolean star;

	@DatabaseField(columnName = "follow", dataType = DataType.BOOLEAN)
	public boolean follow;
	
	@DatabaseField(columnName = "being_follow", dataType = DataType.BOOLEAN)
	public boolean beingFollow;
	
	@DatabaseField(columnName = "follow_date", dataType = DataType.LONG)
	public long followDate;
	
	@DatabaseField(columnName = "unfollow_date", dataType = DataType.LONG)
	public long unfollowDate;
	
	@DatabaseField(columnName = "being_follow_date", dataType = DataType.LONG)
	public long beingFollowDate;
	
	@DatabaseField(columnName = "being_unfollow_date", dataType = DataType.LONG)
	public long beingUnfollowDate;
	
	@DatabaseField(columnName = "ad", dataType = DataType.BOOLEAN)
	public boolean ad;
	
	public String body;

	@DatabaseField(columnName = "usn", dataType = DataType.INTEGER)
	public int usn;

	@DatabaseField(columnName = "apply", dataType = DataType.BOOLEAN)
	public boolean apply;
	
	@DatabaseField(columnName = "delegate", dataType = DataType.BOOLEAN)
	public boolean delegate;
	
	/**
	 * Stores the Account id in broker_info; foreignAutoRefresh loads that Account whenever this
	 * row is read.
	 */
	@DatabaseField(columnName = "broker_info", foreign = true, foreignAutoRefresh = true)
	public Account brokerInfo;
	
	@DatabaseField(columnName = "distance", dataType = DataType.INTEGER)
	public int distance;
	
	@DatabaseField(columnName = "history", dataType = DataType.BOOLEAN)
	public boolean history;
	
	public static final String USER_ID = "user_id";
}
