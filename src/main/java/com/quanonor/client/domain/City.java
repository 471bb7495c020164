/*
 * Maps the ORMLite table city to a caller-assigned primary key and a name; toString comes from
 * BaseDomain as JSON.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "city")
public class City extends BaseDomain {

	private static final long serialVersionUID = 1L;
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	@DatabaseField(columnName = "name", dataType = DataType.STRING)
	public String name;

}
