/*
 * ORMLite entity for the "message_statistics" table, holding received, sent and unread counters
 * for one thread of one user. The user and thread fields are foreign without auto-refresh, so
 * loaded rows carry only their ids. threadId is not persisted. isDirty is stored as an integer
 * column, not a boolean.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 消息（每个消息线程的）统计实体 消息指的是： 留言，私信，通知等
 * 
 */
@DatabaseTable(tableName = "message_statistics")
public class MessageStatistics extends BaseDomain {
	private static final long serialVersionUID = 1L;

	/**
	 * Also used as the thread field's columnName, so it always matches the stored column.
	 */
	public static final String THREAD_ID = "thread_id";

	/**
	 * The primary key is supplied by the caller; it is not generated.
	 */
	@DatabaseField(generatedId = false, id = true, columnName = "_id", dataType = DataType.LONG, unique = true, canBeNull = false)
	public long id;

	/** 创建时间 */
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	/** 修改日期 */
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	/** 是否删除 */
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;

	/** 所属用户ID */
	@DatabaseField(columnName = "user_id", foreign = true)
	public User user;

	/** 线程ID */
	public long threadId;

	/** 线程ID */
	@DatabaseField(columnName = THREAD_ID, foreign = true)
	public Thread thread;

	/** 接收数 */
	@DatabaseField(columnName = "receipt_count", dataType = DataType.INTEGER)
	public int receiptCount;

	/** 发送数 */
	@DatabaseField(columnName = "sent_count", dataType = DataType.INTEGER)
	public int sentCount;

	/** 未读数 */
	@DatabaseField(columnName = "unread_count", dataType = DataType.INTEGER)
	public int unreadCount;

	/** 是否脏数据 */
	@DatabaseField(columnName = "is_dirty", dataType = DataType.INTEGER)
	public int isDirty;

	/** 版本号 */
	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;
}
