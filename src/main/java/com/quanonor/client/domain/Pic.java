/*
 * ORMLite entity for the "pic" table: metadata for one stored image file, identified by guid,
 * which cannot be null. attachId and attachType point to an owning object of any kind. The foreign
 * photoTextGroup column, loaded with only its id, is the link that PhotoTextGroup's eager pics
 * collection queries on. The deletion flag uses the column name is_deleted, so queries must not
 * use the is_delete spelling of Message and MessageStatistics.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 图片领域模型
 * 
 */
@DatabaseTable(tableName = "pic")
public class Pic extends BaseDomain {
	private static final long serialVersionUID = 1L;

	/**
	 * No-argument constructor used by ORMLite to build each loaded row.
	 */
	public Pic() {
	}

	/** 主键ID */
	@DatabaseField(generatedId = false, id = true, columnName = "_id", dataType = DataType.LONG, unique = true, canBeNull = false)
	public long id;

	/** 创建日期 */
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	/** 修改日期 */
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	/** 是否删除 */
	@DatabaseField(columnName = "is_deleted", dataType = DataType.BOOLEAN)
	public boolean isDeleted;

	/** 图片类型 */
	@DatabaseField(columnName = "type", dataType = DataType.INTEGER)
	public int type;

	/** 支持多个类型 */
	@DatabaseField(columnName = "types", dataType = DataType.INTEGER)
	public int types;

	/** 是否脏数据 */
	@DatabaseField(columnName = "is_dirty", dataType = DataType.INTEGER)
	public int isDirty;
	
	/** 用户ID */
	@DatabaseField(columnName = "user_id", dataType = DataType.LONG)
	public long userId;

	/** 关联对象ID */
	@DatabaseField(columnName = "attach_id", dataType = DataType.LONG)
	public long attachId;

	/** 关联对象类型 */
	@DatabaseField(columnName = "attach_type", dataType = DataType.INTEGER)
	public int attachType;

	/** 文件大小 */
	@DatabaseField(columnName = "volume", dataType = DataType.INTEGER)
	public int volume;

	/** 文件标识 */
	@DatabaseField(columnName = "guid", dataType = DataType.STRING, canBeNull = false)
	public String guid;

	/** 文件名 */
	@DatabaseField(columnName = "file_name", dataType = DataType.STRING)
	public String fileName;
	
	/**
	 * Persisted as the title column; the value may be null.
	 */
	@DatabaseField(columnName = "title", dataType = DataType.STRING)
	public String title;
	
    /** 照片归属的照片组 */
    @DatabaseField(columnName = "photo_text_group_id", foreign = true)
    public PhotoTextGroup photoTextGroup;

	/** 是否是类型的默认图片 */
	@DatabaseField(columnName = "is_type_default", dataType = DataType.BOOLEAN)
	public boolean isTypeDefault;
}
