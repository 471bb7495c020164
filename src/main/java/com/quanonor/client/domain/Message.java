/*
 * ORMLite entity for the "message" table. The static column-name constants also serve as the
 * annotation column names, so queries built with them track the mapping. The user and relUser
 * fields auto-refresh on read. The thread field is foreign without auto-refresh, so a loaded
 * message carries only the thread's id there. The fields relUserId, broker, houseSending, threadId
 * and msgStateType have no annotation and are not stored, so they must be filled in by other code
 * after a load.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quanonor.client.constant.SendState;

import java.io.Serializable;

/**
 * 消息领域模型
 * 
 */
@DatabaseTable(tableName = "message")
public class Message extends BaseDomain {
	private static final long serialVersionUID = 1L;

	/** 所属用户 */
	public static final String USER_ID = "user_id";

	/** 关联用户ID */
	public static final String REL_USER_ID = "rel_user_id";

	/** 线程ID */
	public static final String THREAD_ID = "thread_id";

	/** 创建时间 */
	public static final String CREATION_DATE = "creation_date";

	/**
	 * The field initializer runs on every construction, including ORMLite's reads, so every loaded
	 * message starts with msgStateType set to HAS_SENDED, whatever its real state.
	 */
	public Message() {
	}

	/**
	 * The primary key comes from the caller and is not generated by the database.
	 */
	@DatabaseField(generatedId = false, id = true, columnName = "_id", dataType = DataType.LONG, unique = true, canBeNull = false)
	public long id;

	/** 创建时间 */
	@DatabaseField(columnName = CREATION_DATE, dataType = DataType.LONG)
	public long creationDate;

	/** 修改时间 */
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	/** 是否删除 */
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;

	/** 类型 */
	@DatabaseField(columnName = "type", dataType = DataType.INTEGER)
	public int type;

	/** 内容 */
	@DatabaseField(columnName = "body", dataType = DataType.STRING)
	public String body;

	/** 所属用户ID */
	@DatabaseField(columnName = USER_ID, foreign = true, foreignAutoRefresh = true)
	public User user;

	/** 关联用户ID */
	public long relUserId;

	/** 关联用户 */
	@DatabaseField(columnName = REL_USER_ID, foreign = true, foreignAutoRefresh = true)
	public User relUser;

	/** 是否已读 */
	@DatabaseField(columnName = "is_read", dataType = DataType.BOOLEAN)
	public boolean isRead;

	/** 标题 */
	@DatabaseField(columnName = "subject", dataType = DataType.STRING)
	public String subject;

	/** 版本号 */
	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;

	/** 多媒体格式 */
	@DatabaseField(columnName = "media_type", dataType = DataType.INTEGER)
	public int mediaType;

	/** 关联数据(json) */
	@DatabaseField(columnName = "rel_data", dataType = DataType.STRING)
	public String relData;

	/** 关联用户 */
	public Broker broker;
	
	/** 传递房源数据 */
	public ClientHousesending houseSending;

	/** 线程ID */
	public long threadId;

	/** 线程ID */
	@DatabaseField(columnName = THREAD_ID, foreign = true)
	public Thread thread;

	/** 是否是系统通知 */
	@DatabaseField(columnName = "is_system", dataType = DataType.BOOLEAN)
	public boolean isSystem;

	/** 消息发送状态 */
	public SendState msgStateType = SendState.HAS_SENDED;

	/** 消息方向 */
	@DatabaseField(columnName = "direction", dataType = DataType.INTEGER)
	public int direction;

	/** 申请委托关联数据 */
	public static class DelegateRelData implements Serializable {
		/**
		 * DelegateRelData has DelegateRelData fields that RelData also has, plus delegateApplyId.
		 * The two classes are not related by inheritance.
		 */
		private static final long serialVersionUID = 1L;

		/** 房源ID */
		public long objectId;

		/** 房源类型 */
		public int objectType;

		/** 申请委托ID */
		public long delegateApplyId;
	}

	/** 普通关联数据 */
	public static class RelData implements Serializable {
		private static final long serialVersionUID = 1L;

		/** 房源ID */
		public long objectId;

		/** 房源类型 */
		public int objectType;
	}

	/** 经纪人信息 */
	public class Broker {
		/**
		 * Broker is a non-static inner class, so creating one needs an enclosing Message, e.g.
		 * message.new Broker().
		 */
		public long relUserId;
		public Account brokerInfo;
	}
}
