/*
 * Maps the ORMLite table company with name, alias, pinyin and type, and prints a company by its
 * alias instead of BaseDomain's JSON.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "company")
public class Company extends BaseDomain {

	private static final long serialVersionUID = 1L;
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	@DatabaseField(columnName = "name", dataType = DataType.STRING)
	public String name;
	@DatabaseField(columnName = "alias", dataType = DataType.STRING)
	public String alias;
	@DatabaseField(columnName = "pinyin", dataType = DataType.STRING)
	public String pinyin;
	@DatabaseField(columnName = "type", dataType = DataType.INTEGER)
	public int type;

	/**
	 * Returns alias as is, so a company whose alias is unset prints as null.
	 */
	public String toString() {
		return alias;
	}
}
