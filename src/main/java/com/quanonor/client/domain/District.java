/*
 * Maps the ORMLite table district: a named district linked by plain integer ids to a city and a
 * cityzone, and printed by its name.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "district")
public class District extends BaseDomain {

	private static final long serialVersionUID = 1L;
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	@DatabaseField(columnName = "city_id", dataType = DataType.INTEGER)
	public int cityId;
	@DatabaseField(columnName = "cityzone_id", dataType = DataType.INTEGER)
	public int cityzoneId;
	@DatabaseField(columnName = "name", dataType = DataType.STRING)
	public String name;
	
	/**
	 * isChecked and isEnable have no annotation, so they hold only in-memory state and read false
	 * after each load.
	 */
	public boolean isChecked;
	
	public boolean isEnable;

	public String toString() {
		return name;
	}
}
