/*
 * ORMLite entity for the "phone" table: a phone number string linked to a user by a plain user_id
 * column. The static constants double as column names in the annotations.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 电话领域模型
 * 
 */
@DatabaseTable(tableName = "phone")
public class Phone extends BaseDomain {
	private static final long serialVersionUID = 1L;
	
	public static final String USER_ID = "user_id";
	
	public static final String MODIFICATION_DATE = "modification_date";

	public final static String PHONENUM = "phonenum";
	
	/**
	 * No-argument constructor needed by ORMLite for reads.
	 */
	public Phone() {
	}

	/** 主键ID */
	@DatabaseField(generatedId = true, columnName = "_id")
	public int id;

	/** 电话号码 */
	@DatabaseField(columnName = PHONENUM, dataType = DataType.STRING)
	public String phonenum;
	
	/** 所属账户 */
	@DatabaseField(columnName = USER_ID, dataType = DataType.LONG)
	public long userId;
	
	/** 修改时间 */
	@DatabaseField(columnName = MODIFICATION_DATE, dataType = DataType.LONG,canBeNull = false)
	public long modificationDate;
	
	/**
	 * Each value is prefixed with two spaces: phonenum "123" gives "  123", and a null phonenum
	 * gives "  null".
	 */
	@Override
	public String toString(){
		return "  " + this.phonenum;
	}

}
