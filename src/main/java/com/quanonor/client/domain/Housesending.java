/*
 * ORMLite entity for the "housesending" table, recording one House sent to another User with a
 * send type and send time. The house and relUser fields store only ids and auto-refresh on read.
 * relUserId is not persisted.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 我发出去的传递房源实体
 * 
 */
@DatabaseTable(tableName = "housesending")
public class Housesending extends BaseDomain {
	private static final long serialVersionUID = 1L;

	/**
	 * The primary key is assigned by the caller rather than generated, and two rows with the same
	 * id cannot be inserted.
	 */
	@DatabaseField(generatedId = false, id = true, columnName = "_id", dataType = DataType.LONG, unique = true, canBeNull = false)
	public long id;
	
	/** 原始房屋ID */
	@DatabaseField(columnName = "original_house_id", dataType = DataType.LONG)
	public long originalHouseId;
	
	/** 发送日期 */
	@DatabaseField(columnName = "send_date", dataType = DataType.LONG)
	public long sendDate;
	
	/** 传递给谁的 用户ID */
	public long relUserId;
	/** 传递给谁的 用户 */

	@DatabaseField(columnName = "rel_user_id", foreign = true, foreignAutoRefresh = true)
	public User relUser;
	
	/** 房屋 */
	@DatabaseField(columnName = "house_id", foreign = true, foreignAutoRefresh = true)
	public House house;
	
	
	/** 传递类型 */
	@DatabaseField(columnName = "sent_type", dataType = DataType.INTEGER)
	public int sentType;
}
