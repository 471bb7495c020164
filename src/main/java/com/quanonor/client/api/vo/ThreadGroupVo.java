/*
 * Conversation group row that ORMLite maps to columns such as _id, body, unread_count, is_top and
 * media_type, and that is also Java-serializable. Every field except slideView carries
 * @DatabaseField, so slideView is kept only in memory alongside the row.
 */
package com.quanonor.client.api.vo;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.quanonor.client.domain.BaseDomain;
import com.quanonor.client.ui.fragment.SlideView;

import java.io.Serializable;

public class ThreadGroupVo extends BaseDomain implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key stored in the "_id" column: it must be non-null and unique, so a second row with
	 * the same id clashes with the existing one.
	 */
	@DatabaseField(canBeNull = false, id = true, unique = true, dataType = DataType.LONG, columnName = "_id")
	public long id;
	@DatabaseField(dataType = DataType.STRING, columnName = "body")
	public String body;
	@DatabaseField(dataType = DataType.INTEGER, columnName = "type")
	public int type;
	@DatabaseField(dataType = DataType.INTEGER, columnName = "unread_count")
	public int unreadCount;
	@DatabaseField(dataType = DataType.LONG, columnName = "rel_user_id")
	public long relUserId;
	@DatabaseField(dataType = DataType.LONG, columnName = "modification_date")
	public long modificationDate;
	@DatabaseField(dataType = DataType.LONG, columnName = "object_id")
	public long objectId;
	@DatabaseField(dataType = DataType.BOOLEAN, columnName = "is_top")
	public boolean isTop;
	@DatabaseField(dataType = DataType.LONG, columnName = "top_date")
	public long topDate;
	@DatabaseField(dataType = DataType.INTEGER, columnName = "media_type")
	public int mediaType;
	
	
	public SlideView slideView;
}
