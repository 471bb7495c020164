/*
 * ORMLite entity for the "photo_text_group" table: a described group of photos linked to a House
 * or an Account through foreign columns, which are loaded with only their ids. The pics collection
 * is filled eagerly from Pic rows whose photo_text_group_id holds this group's id. Because House
 * loads its groups eagerly too, reading a House also reads every Pic of every group. photos,
 * photoTypes and userId are not persisted.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

/**
 * 照片组（如 房间 、 客厅、 厨房 等）
 * 
 */
@DatabaseTable(tableName = "photo_text_group")
public class PhotoTextGroup extends BaseDomain {
	private static final long serialVersionUID = 1L;

	/**
	 * id = true makes this the primary key, assigned by the caller rather than generated.
	 */
	@DatabaseField(generatedId = false, id = true, columnName = "_id", dataType = DataType.LONG, canBeNull = false)
	public long id;

	/** 创建时间 */
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;
	
	/** 修改时间 */
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;
	
	/** 描述 */
	@DatabaseField(columnName = "description", dataType = DataType.STRING)
	public String description;
	
	/** 是否脏数据 */
	@DatabaseField(columnName = "is_dirty", dataType = DataType.INTEGER)
	public int isDirty;
	
	/** 对象类型 房屋、账户(头像)等  */
	@DatabaseField(columnName = "type", dataType = DataType.INTEGER)
	public int type;
	
	/** 关联对象ID 房屋或账户ID  */
	@DatabaseField(columnName = "object_id", dataType = DataType.LONG)
	public long objectId;
	
	/** 所属用户 */
	@DatabaseField(columnName = "user_id", foreign = true)
	public User user;
	/**
	 * Not persisted; the user_id column is taken from the user field's id.
	 */
	public long userId;
	
	/** 所属房屋 */
	@DatabaseField(columnName = "house_id", foreign = true)
	public House house;
	
	/** 所属账户 */
	@DatabaseField(columnName = "account_id", foreign = true)
	public Account account;
	
    /**
     * eager = true runs the child query as soon as the group is loaded, not on first access.
     */
    @ForeignCollectionField(eager = true)
    public Collection<Pic> pics;
    
    /** 临时字段，图片GUID*/
    public String photos;
    
    /**临时字断，图片类型 */
    public String photoTypes;
}
