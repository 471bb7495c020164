/*
 * Maps one row of the ORMLite table account to public fields, links it to its User through a
 * foreign key and pulls in related PhotoTextGroup rows. ORMLite DAOs read and write the annotated
 * fields, while districtCompNames and choiceHouse have no annotation, so they live only in memory
 * and are empty after every load. The string constants repeat column names so callers can build
 * where-clauses without retyping them. Each one must stay equal to its field's columnName.
 */
package com.quanonor.client.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(tableName = "account")
public class Account extends BaseDomain {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key without generatedId, so the caller must set it before create; unsaved accounts
	 * all start at 0 and would share one key.
	 */
	@DatabaseField(canBeNull = false, unique = true, columnName = "_id", id = true, dataType = DataType.LONG)
	public long id;
	
	/**
	 * Only the user's id goes into user_id; foreignAutoRefresh makes ORMLite fetch the whole User
	 * each time an Account is loaded.
	 */
	@DatabaseField(columnName = "user_id", foreign = true, foreignAutoRefresh = true)	
	public User user;
	
	@DatabaseField(columnName = "apply_status", dataType = DataType.INTEGER)	
	public int applyStatus;
	
	@DatabaseField(columnName = "approve_date", dataType = DataType.LONG)	
	public long approveDate;
	
	@DatabaseField(columnName = "company_id", dataType = DataType.LONG)	
	public long companyId;
	
	@DatabaseField(columnName = "company_name", dataType = DataType.STRING)	
	public String companyName;
	
	@DatabaseField(columnName = "creation_date", dataType = DataType.LONG)
	public long creationDate;
	
	@DatabaseField(columnName = "modification_date", dataType = DataType.LONG)
	public long modificationDate;
	
	@DatabaseField(columnName = "status_modification_date", dataType = DataType.LONG)
	public long statusModificationDate;
	
	/**
	 * Stored under the column office_add_ress, so raw queries must use that exact spelling; no
	 * constant below names it.
	 */
	@DatabaseField(columnName = "office_add_ress", dataType = DataType.STRING)	
	public String officeAddress;
	
	/**
	 * Ids and names are each kept as one plain string per column; nothing here splits them or
	 * keeps the id and name columns aligned.
	 */
	@DatabaseField(columnName = "familiar_property_ids", dataType = DataType.STRING)
	public String familiarPropertyIds;
	
	@DatabaseField(columnName = "familiar_property_names", dataType = DataType.STRING)
	public String familiarPropertyNames;
	
	@DatabaseField(columnName = "property_district_ids", dataType = DataType.STRING)
	public String propertyDistrictIds;
	
	@DatabaseField(columnName = "property_district_names", dataType = DataType.STRING)
	public String propertyDistrictNames;
	
	@DatabaseField(columnName = "zone_ids", dataType = DataType.STRING)
	public String zoneIds;
	
	@DatabaseField(columnName = "zone_names", dataType = DataType.STRING)
	public String zoneNames;
	
	@DatabaseField(columnName = "store_name", dataType = DataType.STRING)
	public String storeName;
	
	@DatabaseField(columnName = "apply_date", dataType = DataType.LONG)
	public long applyDate;
	
	@DatabaseField(columnName = "is_delete", dataType = DataType.BOOLEAN)
	public boolean isDelete;
	
	@DatabaseField(columnName = "usn", dataType = DataType.INTEGER)
	public int usn;
	
	/**
	 * Eager foreign collection: loading an Account also loads every PhotoTextGroup row whose
	 * foreign field points back at it.
	 */
	@ForeignCollectionField(eager = true)
	public Collection<PhotoTextGroup> photoTextList;
	
	public String districtCompNames;
	
	public ArrayList<BrokerHouse> choiceHouse;
	
	public static final String USER_ID = "user_id";
	public static final String STORE_NAME = "store_name";
	public static final String COMPANY_NAME = "company_name";
	public static final String COMPANY_ID = "company_id";
	public static final String FAMILIAR_PROPERTY_IDS = "familiar_property_ids";
	public static final String FAMILIAR_PROPERTY_NAMES = "familiar_property_names";
	public static final String PROPERTY_DISTRICT_IDS = "property_district_ids";
	public static final String PROPERTY_DISTRICT_NAMES = "property_district_names";
	public static final String ZONE_IDS = "zone_ids";
	public static final String ZONE_NAMES = "zone_names";
	public static final String APPLY_STATUS = "apply_status";
}
