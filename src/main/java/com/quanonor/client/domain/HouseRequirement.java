/*
 * ORMLite entity for the "house_requirement" table, tying a user id to one House row. houseInfo is
 * a foreign column, so only the House id is stored and foreignAutoRefresh loads the House on read.
 * houseId has no annotation, so it is never saved and stays 0 after a load. Unlike House, userId
 * here is a persisted plain long column.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The _id value is supplied by the caller, not generated, so it must be set before create.
 */
@DatabaseTable(tableName = "house_requirement")
public class HouseRequirement extends BaseDomain {
	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor required by ORMLite to build instances when reading rows.
	 */
	public HouseRequirement() {
	}

	/** 主键 */
	@DatabaseField(generatedId = false, id = true, columnName = "_id", dataType = DataType.LONG, unique = true, canBeNull = false)
	public long id;

	/** 创建时间 */
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	/** 上次编辑时间 */
	@DatabaseField(columnName = "last_edit_date", dataType = DataType.LONG)
	public long lastEditDate;

	/** 修改时间 */
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	/** 是否删除 */
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;

	/** 经济人 ID */
	@DatabaseField(columnName = "user_id", dataType = DataType.LONG)
	public long userId;

	/** 房屋 ID */
	public long houseId;

	/** 房屋信息 */
	@DatabaseField(columnName = "house_info_id", foreign = true, foreignAutoRefresh = true)
	public House houseInfo;

	/** 同步号 */
	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;

	/** 已申请委托 */
	@DatabaseField(columnName = "delegate_apply_count", dataType = DataType.INTEGER)
	public int delegateApplyCount;

	/** 开盘日期 */
	@DatabaseField(columnName = "open_date", dataType = DataType.LONG)
	public long openDate;

}
