/*
 * Maps one conversation row of the "thread" table, keyed by a caller-assigned id. It links to an
 * owning user (required), a related user, the last message and a statistics row, and all of these
 * load automatically on read. Within this package the simple name Thread refers to this class, not
 * java.lang.Thread. Beside the mapped columns sit in-memory id copies and a loading flag. The
 * string constants repeat the column names that queries sort and filter on.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "thread")
public class Thread extends BaseDomain {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "_id", generatedId = false, canBeNull = false, unique = true, dataType = DataType.LONG, id = true)
	public long id;

	/**
	 * canBeNull is false, so a Thread must have a user whose id is set before it is written.
	 */
	@DatabaseField(columnName = "user_id", canBeNull = false, foreign = true, foreignAutoRefresh = true)
	public User user;

	@DatabaseField(columnName = "rel_user_id", foreign = true, foreignAutoRefresh = true)
	public User relUser;

	/**
	 * The column stores only the Message id. lastMessageDate below is a separate column, so
	 * sorting by date needs no join, but nothing here keeps the two in step.
	 */
	@DatabaseField(columnName = "last_message_id", foreign = true, foreignAutoRefresh = true)
	public Message lastMessage;

	/**
	 * The column is message_statistics_id, and ThreadStatistics maps the message_statistics table.
	 */
	@DatabaseField(columnName = "message_statistics_id", foreign = true, foreignAutoRefresh = true)
	public ThreadStatistics threadStatistics;

	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;

	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	@DatabaseField(columnName = "is_empty", dataType = DataType.BOOLEAN)
	public boolean isEmpty;

	@DatabaseField(columnName = "last_message_date", dataType = DataType.LONG)
	public long lastMessageDate;

	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;

	@DatabaseField(columnName = "object_type", dataType = DataType.INTEGER)
	public int objectType;

	@DatabaseField(columnName = "object_id", dataType = DataType.LONG)
	public long objectId;

	@DatabaseField(columnName = "is_advisory", dataType = DataType.BOOLEAN)
	public boolean isAdvisory;

	@DatabaseField(columnName = "readonly", dataType = DataType.BOOLEAN)
	public boolean readonly;

	/**
	 * topDate and isTop are independent columns. Code that pins or unpins a thread has to update
	 * both.
	 */
	@DatabaseField(columnName = "top_date", dataType = DataType.LONG)
	public long topDate;

	@DatabaseField(columnName = "is_top", dataType = DataType.BOOLEAN)
	public boolean isTop;

	public long userId;

	public long relUserId;

	public long lastMessageId;

	public long threadStatisticsId;

	/**
	 * In-memory only; it starts false on each new instance, including ones ORMLite builds when
	 * reading.
	 */
	public boolean waitLoading = false;

	/**
	 * Each constant equals the column name of the same meaning, for query builders.
	 */
	public static final String USER_ID = "user_id";

	public static final String TOP_DATE = "top_date";

	public static final String IS_TOP = "is_top";

	public static final String IS_DELETE = "is_delete";

	public static final String MODIFICATION_DATE = "modification_date";

}
