/*
 * Maps the ORMLite table cityzone: a named zone with an alias and an ordering value, tied to its
 * city by a plain integer id rather than a foreign City.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "cityzone")
public class Cityzone extends BaseDomain {

	private static final long serialVersionUID = 1L;
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	@DatabaseField(columnName = "city_id", dataType = DataType.INTEGER)
	public int cityId;
	@DatabaseField(columnName = "name", dataType = DataType.STRING)
	public String name;
	@DatabaseField(columnName = "alias", dataType = DataType.STRING)
	public String alias;
	@DatabaseField(columnName = "seq", dataType = DataType.INTEGER)
	public int seq;
	
	/**
	 * isChoose and dName have no annotation, so they hold only in-memory state and reset on each
	 * load.
	 */
	public int isChoose;
	
	public String dName;
	
	public static final String NAME = "name";

}
