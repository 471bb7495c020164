/*
 * Maps a row of the ORMLite table broker_house, which ties a House to a holding User and to an
 * original User and adds status, timing and owner details. Three foreign fields are
 * auto-refreshed, so reading one row also runs queries for the linked Users and House. broker and
 * originalUserId have no annotation, so they exist only in memory.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "broker_house")
public class BrokerHouse extends BaseDomain {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key assigned by the caller, since generatedId is not set; the initializer leaves it
	 * at 0 until then.
	 */
	@DatabaseField(canBeNull = false, unique = false, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id = 0L;
	
	@DatabaseField(columnName = "user_id", foreign = true, foreignAutoRefresh = true)
	public User user;
	
	/**
	 * Stores the House id in house_info_id; foreignAutoRefresh loads the full House whenever this
	 * row is read.
	 */
	@DatabaseField(columnName = "house_info_id", foreign = true, foreignAutoRefresh = true)
	public House houseInfo;
	
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;
	
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;
	
	@DatabaseField(columnName = "house_type", dataType = DataType.INTEGER)
	public int houseType;
	
	@DatabaseField(columnName = "visit_time", dataType = DataType.STRING)
	public String visitTime;
	
	@DatabaseField(columnName = "status", dataType = DataType.INTEGER)
	public int status;
	
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;
	
	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;	

	/**
	 * A second User link kept beside user; it is also auto-refreshed, so each load can cost one
	 * more User query.
	 */
	@DatabaseField(columnName = "original_user_id", foreign = true, foreignAutoRefresh = true)
	public User originalUser;
	
	/**
	 * Not annotated, so ORMLite never stores or fills it; it is null on every loaded row until
	 * code sets it.
	 */
	public ClientBroker broker;

	/**
	 * An integer column rather than a boolean, so it can hold values other than 0 and 1.
	 */
	@DatabaseField(columnName = "is_dirty", dataType = DataType.INTEGER)
	public int isDirty;

	@DatabaseField(columnName = "is_open", dataType = DataType.BOOLEAN)
	public boolean isOpen;
	
	@DatabaseField(columnName = "inquery_count", dataType = DataType.INTEGER)
	public int inqueryCount;
	
	@DatabaseField(columnName = "invalid_date", dataType = DataType.LONG)
	public long invalidDate;
	
	@DatabaseField(columnName = "original_house_id", dataType = DataType.LONG)
	public long originalHouseId;
	
	@DatabaseField(columnName = "original_price", dataType = DataType.DOUBLE)
	public double originalPrice;
	
	@DatabaseField(columnName = "original_description", dataType = DataType.STRING)
	public String originalDescription;
	
	@DatabaseField(columnName = "is_client_delete", dataType = DataType.BOOLEAN)
	public boolean isClientDelete;
	
	/**
	 * The column name mixes case as clientLast_edit_date, and raw queries must match it exactly.
	 */
	@DatabaseField(columnName = "clientLast_edit_date", dataType = DataType.LONG)
	public long clientLastEditDate;
	
	@DatabaseField(columnName = "client_delete_date", dataType = DataType.LONG)
	public long clientDeleteDate;
	
	@DatabaseField(columnName = "l_id", dataType = DataType.LONG)
	public long lId;
	
	@DatabaseField(columnName = "receive_date", dataType = DataType.LONG)
	public long receiveDate;
	
	@DatabaseField(columnName = "remark", dataType = DataType.STRING)
	public String remark;
	
	@DatabaseField(columnName = "owner_name", dataType = DataType.STRING)
	public String ownerName;
	
	@DatabaseField(columnName = "owner_phone", dataType = DataType.STRING)
	public String ownerPhone;
	
	@DatabaseField(columnName = "open_start", dataType = DataType.LONG)
	public long openStart;
	
	@DatabaseField(columnName = "open_end", dataType = DataType.LONG)
	public long openEnd;
	
	/**
	 * In-memory only; unlike originalUser, it is never written to the table.
	 */
	public long originalUserId;
	
	/**
	 * Names for query building; they must match the user_id and house_info_id columns above.
	 */
	public final static String USER_ID = "user_id";	
	public final static String HOUSE_INFO_ID = "house_info_id";
	
}
