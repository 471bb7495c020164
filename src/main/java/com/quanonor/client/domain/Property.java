/*
 * Maps one row of the "property" table through ORMLite annotations. Rows are keyed by an id that
 * the caller assigns, and most columns are stored as text or numbers with no checks applied here.
 * Three foreign columns (city, city zone, district) store only the related row's id, and ORMLite
 * loads each related object whenever a Property is read. The few fields without annotations live
 * only in memory. The two string constants repeat column names so query builders can refer to
 * them.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "property")
public class Property extends BaseDomain {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is not generated, so it must be set before the first create. Two objects with the
	 * same id map to the same row, and a second create with that id fails the unique primary key.
	 */
	@DatabaseField(columnName = "_id", generatedId = false, canBeNull = false, unique = true, dataType = DataType.LONG, id = true)
	public long id;

	/**
	 * The column holds only the City's id. Because foreignAutoRefresh is on, each Property read
	 * triggers a further query to fill the whole City, so loading many properties costs one extra
	 * lookup per reference.
	 */
	@DatabaseField(columnName = "city_id", canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public City city;

	@DatabaseField(columnName = "cityzone_id", canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public Cityzone cityzone;

	/**
	 * The Java field is district, but the column is property_district_id, so query builders must
	 * use the column name.
	 */
	@DatabaseField(columnName = "property_district_id", canBeNull = true, foreign = true, foreignAutoRefresh = true)
	public District district;

	@DatabaseField(columnName = "pinyin", canBeNull = true, dataType = DataType.STRING)
	public String pinyin;

	@DatabaseField(columnName = "name", canBeNull = true, dataType = DataType.STRING)
	public String name;

	@DatabaseField(columnName = "alias", canBeNull = true, dataType = DataType.STRING)
	public String alias;

	@DatabaseField(columnName = "address", canBeNull = true, dataType = DataType.STRING)
	public String address;

	/**
	 * Primitive doubles cannot hold null, so a Property built in code without coordinates carries
	 * 0.0 and writes 0.0 rather than NULL, despite canBeNull.
	 */
	@DatabaseField(columnName = "location_x", canBeNull = true, dataType = DataType.DOUBLE)
	public double locationX;

	@DatabaseField(columnName = "location_y", canBeNull = true, dataType = DataType.DOUBLE)
	public double locationY;

	@DatabaseField(columnName = "property_type", canBeNull = true, dataType = DataType.STRING)
	public String propertyType;

	@DatabaseField(columnName = "property_type_name", canBeNull = true, dataType = DataType.STRING)
	public String propertyTypeName;

	@DatabaseField(columnName = "building_type", canBeNull = true, dataType = DataType.INTEGER)
	public int buildingType;

	@DatabaseField(columnName = "property_right", canBeNull = true, dataType = DataType.STRING)
	public String propertyRight;
	
	/**
	 * The column name is spelled packs_detial, and the field follows that spelling. Renaming
	 * either one breaks the mapping to existing tables.
	 */
	@DatabaseField(columnName = "packs_detial", canBeNull = true, dataType = DataType.STRING)
	public String packsDetial;
	
	@DatabaseField(columnName = "outviews", canBeNull = true, dataType = DataType.STRING)
	public String outviews;

	@DatabaseField(columnName = "indoor_photos", canBeNull = true, dataType = DataType.STRING)
	public String indoorPhotos;

	@DatabaseField(columnName = "building_name", canBeNull = true, dataType = DataType.STRING)
	public String buildingName;

	/**
	 * As with the other primitive numbers, an unset price is 0, which cannot be told apart from a
	 * real zero.
	 */
	@DatabaseField(columnName = "average_price", canBeNull = true, dataType = DataType.INTEGER)
	public int averagePrice;

	@DatabaseField(columnName = "year_to_year", canBeNull = true, dataType = DataType.FLOAT)
	public float yearToYear;

	@DatabaseField(columnName = "month_to_month", canBeNull = true, dataType = DataType.FLOAT)
	public float monthToMonth;

	@DatabaseField(columnName = "property_fee", canBeNull = true, dataType = DataType.STRING)
	public String propertyFee;

	@DatabaseField(columnName = "manage_company_name", canBeNull = true, dataType = DataType.STRING)
	public String manageCompanyName;

	/**
	 * Field and column are both spelled mamagement, and they must stay matched to the stored
	 * schema.
	 */
	@DatabaseField(columnName = "mamagement_tel", canBeNull = true, dataType = DataType.STRING)
	public String mamagementTel;

	@DatabaseField(columnName = "management_address", canBeNull = true, dataType = DataType.STRING)
	public String managementAddress;

	@DatabaseField(columnName = "capacity", canBeNull = true, dataType = DataType.STRING)
	public String capacity;

	@DatabaseField(columnName = "summary", canBeNull = true, dataType = DataType.STRING)
	public String summary;

	@DatabaseField(columnName = "building_structure", canBeNull = true, dataType = DataType.STRING)
	public String buildingStructure;

	@DatabaseField(columnName = "electricity_supply", canBeNull = true, dataType = DataType.STRING)
	public String electricitySupply;

	@DatabaseField(columnName = "gas_supply", canBeNull = true, dataType = DataType.STRING)
	public String gasSupply;

	@DatabaseField(columnName = "water_supply", canBeNull = true, dataType = DataType.STRING)
	public String waterSupply;

	@DatabaseField(columnName = "heating_supply", canBeNull = true, dataType = DataType.STRING)
	public String heatingSupply;

	@DatabaseField(columnName = "building_info", canBeNull = true, dataType = DataType.STRING)
	public String buildingInfo;

	@DatabaseField(columnName = "communication_info", canBeNull = true, dataType = DataType.STRING)
	public String communicationInfo;

	@DatabaseField(columnName = "greenary_rate", canBeNull = true, dataType = DataType.STRING)
	public String greenaryRate;

	@DatabaseField(columnName = "health_service", canBeNull = true, dataType = DataType.STRING)
	public String healthService;

	/**
	 * Stored as a raw long; the code here sets no unit or epoch.
	 */
	@DatabaseField(columnName = "finish_date", canBeNull = true, dataType = DataType.LONG)
	public long finishDate;

	@DatabaseField(columnName = "floorplans", canBeNull = true, dataType = DataType.STRING)
	public String floorplans;

	@DatabaseField(columnName = "developer_name", canBeNull = true, dataType = DataType.STRING)
	public String developerName;

	/**
	 * The column name security_managemen is kept exactly as the table defines it.
	 */
	@DatabaseField(columnName = "security_managemen", canBeNull = true, dataType = DataType.STRING)
	public String securityManagemen;

	@DatabaseField(columnName = "default_img", canBeNull = true, dataType = DataType.STRING)
	public String defaultImg;

	@DatabaseField(columnName = "soufun_property_type", canBeNull = true, dataType = DataType.STRING)
	public String soufunPropertyType;

	@DatabaseField(columnName = "building_area", canBeNull = true, dataType = DataType.DOUBLE)
	public double buildingArea;

	@DatabaseField(columnName = "picture", canBeNull = true, dataType = DataType.STRING)
	public String picture;

	@DatabaseField(columnName = "total_house", canBeNull = true, dataType = DataType.INTEGER)
	public int totalHouse;

	public long propertyDistrictId;

	public long cityId;

	public long cityzoneId;

	/**
	 * Only in memory, and 0 unless some caller sets it.
	 */
	public int houseCount;

	/**
	 * Same string as the pinyin column name, for use in where or orderBy clauses.
	 */
	public static final String PINYIN = "pinyin";

	public static final String NAME = "name";

}
