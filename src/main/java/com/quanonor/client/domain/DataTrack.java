/*
 * Maps the ORMLite table datatrack: each row holds one event name with start, end and interval
 * values, none of which may be null.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "datatrack")
public class DataTrack extends BaseDomain {

	private static final long serialVersionUID = 1L;
	
	/**
	 * generatedId lets the database assign the key on create, and the boxed Integer stays null
	 * until then.
	 */
	@DatabaseField(generatedId = true, dataType = DataType.INTEGER_OBJ, columnName = "_id")
	public Integer id;
	@DatabaseField(canBeNull = false, dataType = DataType.STRING, columnName = "event")
	public String event;
	/**
	 * A boxed Long in a column marked NOT NULL, so a missing value is rejected when written
	 * instead of being stored as 0.
	 */
	@DatabaseField(canBeNull = false, dataType = DataType.LONG_OBJ, columnName = "start_time")
	public Long startTime;
	@DatabaseField(canBeNull = false, dataType = DataType.LONG_OBJ, columnName = "end_time")
	public Long endTime;
	@DatabaseField(canBeNull = false, dataType = DataType.LONG_OBJ, columnName = "interval_time")
	public Long intervalTime;
}
