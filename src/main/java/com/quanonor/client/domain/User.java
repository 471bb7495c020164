/*
 * Maps one row of the "users" table, keyed by a caller-assigned id. It holds profile data, a
 * unique phone, a password string, Sina Weibo credentials and sync bookkeeping columns. A cached
 * avatar File sits beside them in memory only. The constants repeat column names for queries, and
 * toString formats the name and phone for display.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;

@DatabaseTable(tableName = "users")
public class User extends BaseDomain {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "_id", generatedId = false, canBeNull = false, unique = true, dataType = DataType.LONG, id = true)
	public long id;

	/**
	 * usn is an int here, while several other tables map usn as a long.
	 */
	@DatabaseField(columnName = "usn", canBeNull = true, dataType = DataType.INTEGER)
	public int usn;

	@DatabaseField(columnName = "modification_date", canBeNull = true, dataType = DataType.LONG)
	public long modificationDate;

	@DatabaseField(columnName = "creation_date", canBeNull = true, dataType = DataType.LONG)
	public long creationDate;

	@DatabaseField(columnName = "is_delete", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean isDelete;

	@DatabaseField(columnName = "city_id", canBeNull = true, dataType = DataType.LONG)
	public long cityId;

	/**
	 * Unique at the database level, so inserting a second user with an equal phone value fails.
	 */
	@DatabaseField(columnName = "phone", canBeNull = true, unique = true, dataType = DataType.STRING)
	public String phone;

	@DatabaseField(columnName = "name", canBeNull = true, dataType = DataType.STRING)
	public String name;

	@DatabaseField(columnName = "id_number", canBeNull = true, dataType = DataType.STRING)
	public String idNumber;

	@DatabaseField(columnName = "gender", canBeNull = true, dataType = DataType.INTEGER)
	public int gender;

	@DatabaseField(columnName = "type", canBeNull = true, dataType = DataType.INTEGER)
	public int type;

	@DatabaseField(columnName = "signature", canBeNull = true, dataType = DataType.STRING)
	public String signature;

	@DatabaseField(columnName = "picture", canBeNull = true, dataType = DataType.STRING)
	public String picture;

	@DatabaseField(columnName = "id_photo", canBeNull = true, dataType = DataType.STRING)
	public String idPhoto;

	/**
	 * The SYS_AFTER_TIME constant below names this column.
	 */
	@DatabaseField(columnName = "monomial_sys_after_time", canBeNull = true, dataType = DataType.LONG)
	public long monomialSysAfterTime;

	@DatabaseField(columnName = "pinyin", canBeNull = true, dataType = DataType.STRING)
	public String pinyin;

	@DatabaseField(columnName = "status", canBeNull = true, dataType = DataType.INTEGER)
	public int status;

	@DatabaseField(columnName = "user_num", canBeNull = true, dataType = DataType.INTEGER)
	public int userNum;// 客源数

	@DatabaseField(columnName = "password", canBeNull = true, dataType = DataType.STRING)
	public String password;

	@DatabaseField(columnName = "sina_weibo_Uid", canBeNull = true, dataType = DataType.STRING)
	public String sinaWeiboUid;

	@DatabaseField(columnName = "sina_weibo_access_token", canBeNull = true, dataType = DataType.STRING)
	public String sinaWeiboAccessToken;

	@DatabaseField(columnName = "sina_weibo_token_expiration", canBeNull = true, dataType = DataType.LONG)
	public long sinaWeiboTokenExpiration;

	/**
	 * The initializer makes a User built in code start as true. Values read from a row replace it.
	 */
	@DatabaseField(columnName = "is_sync", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean isSync = true;

	//缓存的用户头像
	public File file;
	
	
	/**
	 * The constants ending in 2 still equal the plain column names "signature" and "gender".
	 */
	public static final String SIGNATURE2 = "signature";

	public static final String USN = "usn";

	public static final String PHONE = "phone";
	public static final String GENDER2 = "gender";

	public static final String SYS_AFTER_TIME = "monomial_sys_after_time";

	/**
	 * Builds six spaces, the name, two spaces, then the phone. For example, name "A" and phone
	 * "100" give "      A  100", and a null name prints as "null".
	 */
	@Override
	public String toString() {
		return "      " + name + "  " + phone;
	}

}
