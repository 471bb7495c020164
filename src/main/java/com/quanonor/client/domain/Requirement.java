/*
 * Maps one row of the "requirement" table through ORMLite, keyed by a caller-assigned id. Unlike
 * Property, it links to its owner with a plain long user id rather than a foreign object, so
 * reading a Requirement runs no extra queries. Lists of district ids, names, city zone ids and
 * followed properties are each stored in one string column. Prices and areas are kept as min/max
 * double pairs. usn, modification and creation dates, and the delete and empty flags sit beside
 * the requirement data.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "requirement")
public class Requirement extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/**
	 * Not generated; the caller must supply a unique id before create.
	 */
	@DatabaseField(columnName = "_id", generatedId = false, canBeNull = false, unique = true, dataType = DataType.LONG, id = true)
	public long id;

	/**
	 * A plain column, not a foreign reference, so no User is loaded or checked against this value.
	 */
	@DatabaseField(columnName = "user_id", dataType = DataType.LONG)
	public long userId;

	/**
	 * Several ids share one string. The separator and format come from whoever writes the value,
	 * and nothing here keeps it in step with propertyDistrictNames.
	 */
	@DatabaseField(columnName = "property_district_ids", canBeNull = true, dataType = DataType.STRING)
	public String propertyDistrictIds;

	@DatabaseField(columnName = "property_district_names", canBeNull = true, dataType = DataType.STRING)
	public String propertyDistrictNames;

	@DatabaseField(columnName = "cityzone_ids", canBeNull = true, dataType = DataType.STRING)
	public String cityzoneIds;

	@DatabaseField(columnName = "sale_rent_type", canBeNull = true, dataType = DataType.INTEGER)
	public int saleRentType;

	/**
	 * Nothing here enforces priceMin <= priceMax (or areaMin <= areaMax below). An unset bound
	 * reads as 0.0.
	 */
	@DatabaseField(columnName = "price_min", canBeNull = true, dataType = DataType.DOUBLE)
	public double priceMin;

	@DatabaseField(columnName = "price_max", canBeNull = true, dataType = DataType.DOUBLE)
	public double priceMax;

	@DatabaseField(columnName = "property_type", canBeNull = true, dataType = DataType.INTEGER)
	public int propertyType;

	@DatabaseField(columnName = "remark", canBeNull = true, dataType = DataType.STRING)
	public String remark;

	@DatabaseField(columnName = "tags", canBeNull = true, dataType = DataType.STRING)
	public String tags;

	@DatabaseField(columnName = "integrity_degree", canBeNull = true, dataType = DataType.INTEGER)
	public int integrityDegree;

	/**
	 * A flag column; setting it changes one value and does not remove the row.
	 */
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;

	@DatabaseField(columnName = "usn", dataType = DataType.LONG)
	public long usn;

	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;

	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;

	@DatabaseField(columnName = "following_property_names", canBeNull = true, dataType = DataType.STRING)
	public String followingPropertyNames;

	@DatabaseField(columnName = "following_property_ids", canBeNull = true, dataType = DataType.STRING)
	public String followingPropertyIds;

	@DatabaseField(columnName = "bedrooms", canBeNull = true, dataType = DataType.STRING)
	public String bedrooms;

	@DatabaseField(columnName = "area_min", canBeNull = true, dataType = DataType.DOUBLE)
	public double areaMin;

	@DatabaseField(columnName = "area_max", canBeNull = true, dataType = DataType.DOUBLE)
	public double areaMax;

	@DatabaseField(columnName = "payment_type", canBeNull = true, dataType = DataType.INTEGER)
	public int paymentType;

	@DatabaseField(columnName = "other_requirement", canBeNull = true, dataType = DataType.STRING)
	public String otherRequirement;

	@DatabaseField(columnName = "is_empty", canBeNull = true, dataType = DataType.BOOLEAN)
	public boolean isEmpty;

}
